/*
 * Part of the stand-in backend: the news tab (unit user_news): tags and pages of stored news.
 */
package standin.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.Reply;
import standin.Store;

public class User_news {

    static final int PAGE = 10;

    public static JSONObject init(Store store, JSONObject param) {
        return Reply.ok(null);
    }

    public static JSONObject get_news_tags(Store store, JSONObject param) {
        JSONObject d = new JSONObject();
        d.put("data", store.table("news_tags"));
        return Reply.ok(d);
    }

    /**
     * {"tag_id", "type":"up"|"down", "last_id"}: the tag's newest page ("up"), or the page after
     * last_id ("down"); [] when none are left.
     */
    public static JSONObject get_news_list(Store store, JSONObject param) {
        String tag = param.getString("tag_id");
        if (store.find("news_tags", "id", tag) == null) {
            return Reply.fail("栏目不存在");
        }
        String lastId = "down".equals(param.getString("type")) ? param.getString("last_id") : null;
        boolean started = lastId == null;
        JSONArray page = new JSONArray();
        for (Object o : store.table("news")) {
            JSONObject item = (JSONObject) o;
            if (!tag.equals(item.getString("tag_id"))) {
                continue;
            }
            if (started && page.size() < PAGE) {
                page.add(item);
            }
            if (item.getString("id").equals(lastId)) {
                started = true;
            }
        }
        JSONObject d = new JSONObject();
        d.put("data", page);
        return Reply.ok(d);
    }
}
