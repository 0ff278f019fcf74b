/*
 * Part of the stand-in backend: a small class's detail (unit user_small_class_details) and the
 * classroom's member look-up.
 */
package standin.units;

import com.alibaba.fastjson.JSONObject;

import standin.Reply;
import standin.Store;

public class User_small_class_details {

    /**
     * {sc_id} → {userid, usersig, info{title, summary, time, hour, teacher}, room:[days]}.
     */
    public static JSONObject init(Store store, JSONObject param) {
        JSONObject cls = store.find("small_class", "sc_id", param.getString("sc_id"));
        String refusal = Lessons.refusal(store, cls);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        JSONObject info = new JSONObject();
        for (String k : new String[]{"title", "summary", "time", "hour", "teacher"}) {
            info.put(k, cls.get(k));
        }
        JSONObject d = Lessons.login(store);
        d.put("info", info);
        d.put("room", Lessons.byDay(store, cls));
        return Lessons.ok(store, d);
    }

    /**
     * Who a classroom member is: a teacher ("t" + the key of p.teacher), an account (by its id or
     * its classroom id "u" + id) or a classmate.
     */
    public static JSONObject get_user_info(Store store, JSONObject param) {
        String id = param.getString("id");
        JSONObject teachers = store.data.getJSONObject("p").getJSONObject("teacher");
        if (id != null && id.startsWith("t") && teachers != null && teachers.containsKey(id.substring(1))) {
            JSONObject t = teachers.getJSONObject(id.substring(1));
            return Reply.ok(user(id, t.getString("name"), t.getString("portrait")));
        }
        JSONObject u = store.find("users", "id", id);
        if (u == null && id != null && id.startsWith("u")) {
            u = store.find("users", "id", id.substring(1));
        }
        if (u != null) {
            JSONObject profile = u.getJSONObject("profile");
            return Reply.ok(user(id, profile.getString("nickname"), profile.getString("portrait")));
        }
        JSONObject mate = store.find("classmates", "id", id);
        if (mate == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok(user(id, mate.getString("name"), mate.getString("portrait")));
    }

    private static JSONObject user(String id, String name, String portrait) {
        JSONObject d = new JSONObject();
        d.put("id", id);
        d.put("name", name);
        d.put("portrait", portrait);
        return d;
    }
}
