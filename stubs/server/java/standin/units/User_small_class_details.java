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
     * {id} → {id, name, portrait} of a classroom member: a teacher ("t" + teacher id), the user or
     * a classmate.
     */
    public static JSONObject get_user_info(Store store, JSONObject param) {
        String id = param.getString("id");
        JSONObject member = null;
        if (id != null && id.startsWith("t")) {
            JSONObject t = store.data.getJSONObject("p").getJSONObject("teacher").getJSONObject(id.substring(1));
            if (t != null) {
                member = new JSONObject();
                member.put("name", t.getString("name"));
                member.put("portrait", t.getString("portrait"));
            }
        } else if (store.user() != null && Lessons.login(store).getString("userid").equals(id)) {
            member = new JSONObject();
            member.put("name", store.user().getJSONObject("profile").getString("nickname"));
            member.put("portrait", store.user().getJSONObject("profile").getString("portrait"));
        } else {
            JSONObject mate = store.find("classmates", "id", id);
            member = mate == null ? null : (JSONObject) mate.clone();
        }
        if (member == null) {
            return Reply.fail("用户不存在");
        }
        member.put("id", id);
        return Reply.ok(member);
    }
}
