// Stand-in server: actions of unit "user_course" (the course detail).
package standin.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.Reply;
import standin.Store;

/**
 * get_small_class lists the rooms of a course's classes (tables course_class, small_class and
 * one_to_one), grouped by day as the small-class detail has them, for a user who may take the
 * course: it is free, in the user's virtual goods, or qualified through p.user.qualification.
 */
public class User_course {

    public static JSONObject get_small_class(Store store, JSONObject param) {
        JSONObject user = store.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String no = param == null ? null : param.getString("no");
        JSONObject courses = store.data.getJSONObject("p").getJSONObject("course");
        if (no == null || !courses.containsKey(no)) {
            return Reply.fail("课程不存在");
        }
        if (!mayTake(courses, user, no)) {
            return Reply.fail("请先购买课程");
        }
        JSONObject d = Lessons.login(store);
        List<JSONObject> classes = new ArrayList<>();
        for (String table : new String[]{"course_class", "small_class", "one_to_one"}) {
            for (Object o : store.table(table)) {
                if (no.equals(((JSONObject) o).getString("course"))) {
                    classes.add((JSONObject) o);
                }
            }
        }
        d.put("room", Lessons.byDay(store, classes));
        return Lessons.ok(store, d);
    }

    /**
     * The app's own rule (CourseListFragment): a free course; a course in the user's virtual goods
     * (an identity course is claimed into them); any other course once qualified through the
     * associated_no chain.
     */
    static boolean mayTake(JSONObject courses, JSONObject user, String no) {
        String usability = courses.getJSONObject(no).getString("usability");
        return "free".equals(usability) || holds(user, "virtual_goods", "course", no)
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
                return holds(user, "qualification", group, no);
            case "course":
            case "identity":
                return qualified(courses, user, usability, course.getString("associated_no"));
            default:
                return false;
        }
    }

    /** Whether the user's node (virtual_goods or qualification) lists no under group. */
    static boolean holds(JSONObject user, String node, String group, String no) {
        JSONObject goods = user.getJSONObject(node);
        JSONArray list = goods == null ? null : goods.getJSONArray(group);
        return list != null && list.contains(no);
    }
}
