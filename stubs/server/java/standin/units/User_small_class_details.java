/*
 * Part of the stand-in backend: the small-class detail unit's actions.
 */
package standin.units;

import com.alibaba.fastjson.JSONObject;

import standin.Reply;
import standin.Store;

public class User_small_class_details {

    /**
     * Who a classroom member is: a teacher ("t" + the key of p.teacher) or an account.
     */
    public static JSONObject get_user_info(Store store, JSONObject param) {
        String id = param.getString("id");
        JSONObject teachers = store.data.getJSONObject("p").getJSONObject("teacher");
        if (id != null && id.startsWith("t") && teachers != null && teachers.containsKey(id.substring(1))) {
            JSONObject t = teachers.getJSONObject(id.substring(1));
            return Reply.ok(user(id, t.getString("name"), t.getString("portrait")));
        }
        JSONObject u = store.find("users", "id", id);
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        JSONObject profile = u.getJSONObject("profile");
        return Reply.ok(user(id, profile.getString("nickname"), profile.getString("portrait")));
    }

    private static JSONObject user(String id, String name, String portrait) {
        JSONObject d = new JSONObject();
        d.put("id", id);
        d.put("name", name);
        d.put("portrait", portrait);
        return d;
    }
}
