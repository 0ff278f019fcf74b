/*
 * Part of the stand-in backend: a question set's shopping guide. Coupons as in picture search;
 * a set is handed out only to a user it is free for or who holds its identity or product.
 */
package standin.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.Reply;
import standin.Store;

public class User_question_set {

    /**
     * The page's construct call: the set as stored.
     */
    public static JSONObject init(Store store, JSONObject param) {
        String no = param.getString("no");
        JSONObject set = store.data.getJSONObject("p").getJSONObject("question_set").getJSONObject(no);
        if (set == null) {
            return Reply.fail("题库不存在");
        }
        return Reply.dp(Reply.ok(null), "p.question_set." + no, set);
    }

    public static JSONObject submit_buy_coupon(Store store, JSONObject param) {
        return Picture_search.submit_buy_coupon(store, param);
    }

    /**
     * Adds set no to the user's virtual goods when the user qualifies for it; nothing is bought.
     */
    public static JSONObject submit_user_virtual_goods(Store store, JSONObject param) {
        String no = param.getString("no");
        JSONObject user = store.user();
        JSONObject set = store.data.getJSONObject("p").getJSONObject("question_set").getJSONObject(no);
        if (user == null || set == null) {
            return Reply.fail("题库不存在");
        }
        String usability = set.getString("usability");
        JSONObject qualification = user.getJSONObject("qualification");
        boolean ok = "free".equals(usability)
                || ("identity".equals(usability) && holds(qualification, "identity", set.getString("associated_no")))
                || ("product".equals(usability) && holds(qualification, "question_set", no));
        if (!ok) {
            return Reply.fail("请先购买");
        }
        JSONObject goods = user.getJSONObject("virtual_goods");
        JSONArray sets = goods.getJSONArray("question_set");
        if (sets == null) {
            sets = new JSONArray();
            goods.put("question_set", sets);
        }
        if (!sets.contains(no)) {
            sets.add(no);
        }
        JSONObject d = new JSONObject();
        d.put("msg", "领取成功");
        return Reply.dp(Reply.ok(d), "p.user.virtual_goods", goods);
    }

    private static boolean holds(JSONObject qualification, String type, String no) {
        JSONArray list = qualification == null ? null : qualification.getJSONArray(type);
        return list != null && list.contains(no);
    }
}
