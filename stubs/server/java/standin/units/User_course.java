// Stand-in server: actions of unit "user_course" (the course detail).
package standin.units;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import standin.Reply;
import standin.Store;

/**
 * get_small_class lists a course's small-class rooms, grouped by day, for a user who may take the
 * course: it is free, in the user's virtual goods, or qualified through p.user.qualification.
 * Rooms live in the table course_room; each has a day offset from today.
 */
public class User_course {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static JSONObject get_small_class(Store store, JSONObject param) {
        JSONObject user = store.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String no = param == null ? null : param.getString("no");
        JSONObject courses = store.data.getJSONObject("p").getJSONObject("course");
        if (no == null || courses == null || !courses.containsKey(no)) {
            return Reply.fail("课程不存在");
        }
        if (!mayTake(courses, user, no)) {
            return Reply.fail("请先购买课程");
        }
        String userId = user.getString("id");
        JSONObject self = new JSONObject();
        self.put("id", userId);
        self.put("name", user.getJSONObject("profile").getString("nickname"));
        self.put("portrait", user.getJSONObject("profile").getString("portrait"));

        Map<Integer, JSONArray> days = new LinkedHashMap<>();
        for (Object o : store.table("course_room")) {
            JSONObject row = (JSONObject) o;
            if (!no.equals(row.getString("course"))) continue;
            JSONObject room = JSON.parseObject(row.toJSONString());
            room.remove("course");
            room.remove("day");
            JSONArray students = room.getJSONArray("student");
            if (!students.contains(self)) {
                students.add(self);
            }
            days.computeIfAbsent(row.getIntValue("day"), k -> new JSONArray()).add(room);
        }
        JSONArray list = new JSONArray();
        days.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(e -> {
            Calendar c = day(e.getKey());
            JSONObject day = new JSONObject();
            day.put("datetime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()));
            day.put("dateweek", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
            day.put("room", e.getValue());
            list.add(day);
        });
        JSONObject d = new JSONObject();
        d.put("userid", userId);
        // The classroom service is a stand-in, so the signature only has to be non-empty.
        d.put("usersig", "sig-" + userId);
        d.put("room", list);
        return Reply.ok(d);
    }

    static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    /**
     * The app's own rule (CourseListFragment): a free course; a course in the user's virtual goods
     * (an identity course is claimed into them); any other course once qualified through the
     * associated_no chain.
     */
    static boolean mayTake(JSONObject courses, JSONObject user, String no) {
        String usability = courses.getJSONObject(no).getString("usability");
        JSONArray goods = user.getJSONObject("virtual_goods").getJSONArray("course");
        return "free".equals(usability) || goods != null && goods.contains(no)
                || !"identity".equals(usability) && qualified(courses, user, "course", no);
    }

    private static boolean qualified(JSONObject courses, JSONObject user, String group, String no) {
        JSONObject course = no == null ? null : courses.getJSONObject(no);
        if (course == null) {
            return false;
        }
        String usability = course.getString("usability");
        switch (usability) {
            case "free":
                return true;
            case "product":
                JSONArray owned = user.getJSONObject("qualification").getJSONArray(group);
                return owned != null && owned.contains(no);
            case "course":
            case "identity":
                return qualified(courses, user, usability, course.getString("associated_no"));
            default:
                return false;
        }
    }
}
