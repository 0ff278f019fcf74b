// Stand-in server: actions of unit "user_course_center" (the course centre tab).
package standin.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

import standin.Reply;
import standin.Store;

/**
 * init (the tab's construct call) needs no payload: the tab builds itself from p. get_in_live_info
 * names the courses with a room live now (status 1 in table course_class) and counts each course's
 * participants: its rooms' students plus the accounts that hold it.
 */
public class User_course_center {

    public static JSONObject init(Store store, JSONObject param) {
        return Reply.ok(null);
    }

    public static JSONObject get_in_live_info(Store store, JSONObject param) {
        JSONObject courses = store.data.getJSONObject("p").getJSONObject("course");
        JSONArray live = new JSONArray();
        JSONObject participants = new JSONObject();
        for (String no : courses.keySet()) {
            Set<String> people = new HashSet<>();
            JSONObject cls = store.find("course_class", "course", no);
            for (Object o : cls == null ? new JSONArray() : cls.getJSONArray("room")) {
                JSONObject room = (JSONObject) o;
                if (room.getIntValue("status") == 1 && !live.contains(no)) {
                    live.add(no);
                }
                for (Object s : room.getJSONArray("student")) {
                    people.add((String) s);
                }
            }
            for (Object o : store.table("users")) {
                JSONObject user = (JSONObject) o;
                if (User_course.holds(user, "virtual_goods", "course", no) || User_course.holds(user, "qualification", "course", no)) {
                    people.add(user.getString("id"));
                }
            }
            participants.put(no, String.valueOf(people.size()));
        }
        JSONObject d = new JSONObject();
        d.put("live", live);
        d.put("participants", participants);
        return Reply.ok(d);
    }
}
