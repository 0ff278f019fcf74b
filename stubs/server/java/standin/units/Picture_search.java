/*
 * Part of the stand-in backend: picture search. Searches the store's questions for the recognised
 * lines, counts the user's searches, takes photos of unfound questions, and hands out coupons.
 */
package standin.units;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import standin.Reply;
import standin.Store;

public class Picture_search {

    private static final String[] TABS = {"解答一", "解答二", "解答三", "解答四", "解答五"};

    /**
     * keywords: a JSON array text of recognised lines. Questions sharing the most words (two
     * letters or more) with them come first, five at most.
     */
    public static JSONObject init(Store store, JSONObject param) {
        JSONObject user = store.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        Set<String> words = new HashSet<>();
        for (Object line : JSON.parseArray(param.getString("keywords"))) {
            words.addAll(words(String.valueOf(line)));
        }
        List<JSONObject> found = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (Object o : store.table("search_questions")) {
            JSONObject q = (JSONObject) o;
            Set<String> common = words(q.getString("content"));
            common.retainAll(words);
            if (!common.isEmpty()) {
                int i = 0;
                while (i < scores.size() && scores.get(i) >= common.size()) {
                    i++;
                }
                found.add(i, q);
                scores.add(i, common.size());
            }
        }
        JSONArray questons = new JSONArray();
        JSONArray tabs = new JSONArray();
        for (int i = 0; i < found.size() && i < TABS.length; i++) {
            questons.add(found.get(i));
            tabs.add(TABS[i]);
        }
        int searchNum = user.getIntValue("search_num") + 1;
        user.put("search_num", searchNum);
        JSONObject d = new JSONObject();
        d.put("search_num", searchNum);
        d.put("submit_picture_num", submitted(store, user));
        d.put("questons", questons);
        d.put("questons_num", tabs);
        return Reply.ok(d);
    }

    static Set<String> words(String text) {
        Set<String> set = new HashSet<>();
        for (String w : String.valueOf(text).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (w.length() >= 2) {
                set.add(w);
            }
        }
        return set;
    }

    private static int submitted(Store store, JSONObject user) {
        int n = 0;
        for (Object o : store.table("picture_submits")) {
            if (user.getString("id").equals(((JSONObject) o).getString("user"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * True while the user has photo submissions left.
     */
    public static JSONObject check_submit_num(Store store, JSONObject param) {
        JSONObject user = store.user();
        if (user == null || submitted(store, user) >= store.data.getJSONObject("picture_search").getIntValue("submit_quota")) {
            return Reply.fail("提交次数已用完");
        }
        return Reply.ok(null);
    }

    /**
     * Stores the uploaded photo's url for the teachers.
     */
    public static JSONObject submit_picture_search(Store store, JSONObject param) {
        JSONObject fail = check_submit_num(store, param);
        if (!fail.getJSONObject("rt").getBooleanValue("s")) {
            return fail;
        }
        JSONObject row = new JSONObject();
        row.put("user", store.user().getString("id"));
        row.put("url", param.getString("url"));
        store.table("picture_submits").add(row);
        JSONObject d = new JSONObject();
        d.put("msg", "提交成功，老师会尽快解答");
        return Reply.ok(d);
    }

    /**
     * Gives the user coupon code, at most its stored limit; the user's coupons come back in dp.
     */
    public static JSONObject submit_buy_coupon(Store store, JSONObject param) {
        JSONObject user = store.user();
        JSONObject coupon = store.find("coupons", "no", param.getString("code"));
        if (user == null || coupon == null) {
            return Reply.fail("优惠券不存在");
        }
        JSONArray held = user.getJSONArray("coupon");
        int n = 0;
        for (Object o : held) {
            if (coupon.getString("no").equals(((JSONObject) o).getString("tid"))) {
                n++;
            }
        }
        if (n >= Math.max(1, coupon.getIntValue("limit"))) {
            return Reply.fail("您已领取过该优惠券");
        }
        JSONObject got = JSON.parseObject(coupon.toJSONString());
        got.remove("no");
        got.put("tid", coupon.getString("no"));
        held.add(got);
        JSONObject d = new JSONObject();
        d.put("msg", "领取成功");
        return Reply.dp(Reply.ok(d), "p.user.coupon", held);
    }
}
