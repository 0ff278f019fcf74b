/*
 * Part of the stand-in backend: the one-to-one timetable (unit user_one_to_one).
 */
package standin.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import standin.Reply;
import standin.Store;

public class User_one_to_one {

    /**
     * The days on which the user has one-to-one lessons: [{date, datetime, dateweek, room:[lesson
     * {sc_id, title, summary, user_hour, buy_hour, teachers:[portrait]}]}], by date.
     */
    public static JSONObject init(Store store, JSONObject param) {
        if (store.user() == null) {
            return Reply.fail("请先登录");
        }
        Map<LocalDate, JSONObject> days = new TreeMap<>();
        for (JSONObject cls : Lessons.joined(store, "one_to_one")) {
            JSONObject lesson = User_one_to_one_details.info(store, cls);
            for (Object o : cls.getJSONArray("room")) {
                LocalDate date = Lessons.date((JSONObject) o);
                JSONObject day = days.get(date);
                if (day == null) {
                    day = new JSONObject();
                    day.put("date", date.toString());
                    day.put("datetime", date.format(DateTimeFormatter.ofPattern("MM-dd")));
                    day.put("dateweek", Lessons.week(date));
                    day.put("room", new JSONArray());
                    days.put(date, day);
                }
                if (!day.getJSONArray("room").contains(lesson)) {
                    day.getJSONArray("room").add(lesson);
                }
            }
        }
        return Lessons.ok(store, new JSONArray(new ArrayList<>(days.values())));
    }
}
