/*
 * Part of the stand-in backend: the small-class timetable (unit user_small_class).
 */
package standin.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import standin.Reply;
import standin.Store;

public class User_small_class {

    /**
     * The days on which the user's small classes meet: [{date "yyyy-MM-dd", userid, usersig,
     * room:[room + classes{sc_id,title}]}], by date.
     */
    public static JSONObject init(Store store, JSONObject param) {
        if (store.user() == null) {
            return Reply.fail("请先登录");
        }
        JSONObject login = Lessons.login(store);
        Map<LocalDate, JSONObject> days = new TreeMap<>();
        for (JSONObject cls : Lessons.joined(store, "small_class")) {
            JSONObject classes = new JSONObject();
            classes.put("sc_id", cls.getString("sc_id"));
            classes.put("title", cls.getString("title"));
            for (Object o : cls.getJSONArray("room")) {
                JSONObject room = (JSONObject) o;
                LocalDate date = Lessons.date(room);
                JSONObject day = days.get(date);
                if (day == null) {
                    day = new JSONObject();
                    day.put("date", date.toString());
                    day.putAll(login);
                    day.put("room", new JSONArray());
                    days.put(date, day);
                }
                JSONObject r = Lessons.room(store, room, cls.getString("teacher"));
                r.put("room_id", String.valueOf(room.getIntValue("room_id")));
                r.put("classes", classes);
                day.getJSONArray("room").add(r);
            }
        }
        return Lessons.ok(store, new JSONArray(new ArrayList<>(days.values())));
    }
}
