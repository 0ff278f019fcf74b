/*
 * Part of the stand-in backend: a one-to-one course's detail (unit user_one_to_one_details).
 */
package standin.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.Reply;
import standin.Store;

public class User_one_to_one_details {

    /**
     * {sc_id} → {userid, usersig, info{title, summary, user_hour, buy_hour, course_no,
     * teachers:[portrait]}, room:[days, each room with its teacher]}.
     */
    public static JSONObject init(Store store, JSONObject param) {
        JSONObject cls = store.find("one_to_one", "sc_id", param.getString("sc_id"));
        String refusal = Lessons.refusal(store, cls);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        JSONObject info = info(store, cls);
        info.put("course_no", cls.getString("course"));
        JSONObject d = Lessons.login(store);
        d.put("info", info);
        d.put("room", Lessons.byDay(store, cls));
        return Lessons.ok(store, d);
    }

    /** A lesson's summary: used hours, hours left and its teachers' portraits. */
    static JSONObject info(Store store, JSONObject cls) {
        JSONObject info = new JSONObject();
        info.put("sc_id", cls.getString("sc_id"));
        info.put("title", cls.getString("title"));
        info.put("summary", cls.getString("summary"));
        info.put("user_hour", Lessons.text(Lessons.usedHours(cls)));
        info.put("buy_hour", Lessons.text(Lessons.remainingHours(store, cls)));
        JSONArray portraits = new JSONArray();
        JSONObject teachers = store.data.getJSONObject("p").getJSONObject("teacher");
        for (Object id : cls.getJSONArray("teachers")) {
            JSONObject t = teachers.getJSONObject((String) id);
            if (t != null) {
                portraits.add(t.getString("portrait"));
            }
        }
        info.put("teachers", portraits);
        return info;
    }
}
