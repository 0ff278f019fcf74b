// Stand-in server: actions of unit "user_course_live" (a course's live lessons).
package standin.units;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.format.DateTimeFormatter;

import standin.Reply;
import standin.Store;

/**
 * init lists the live lessons (table course_live) of the course constructParam.no, in stored
 * order, with the day offset turned into a date and the user's watched share of each replay
 * (p.user.process.course_live.&lt;id&gt;, a percentage) as vod_lastaction.
 */
public class User_course_live {

    public static JSONObject init(Store store, JSONObject param) {
        String no = param == null ? null : param.getString("no");
        JSONObject user = store.user();
        JSONObject process = user == null ? null : user.getJSONObject("process");
        JSONObject watched = process == null ? null : process.getJSONObject("course_live");
        JSONArray list = new JSONArray();
        for (Object o : store.table("course_live")) {
            JSONObject row = (JSONObject) o;
            if (no != null && !no.equals(row.getString("course"))) continue;
            JSONObject lesson = JSON.parseObject(row.toJSONString());
            lesson.remove("course");
            lesson.remove("day");
            String date = Lessons.date(row).format(DateTimeFormatter.ofPattern("MM-dd"));
            lesson.put("time", date + " " + row.getString("time"));
            lesson.put("vod_lastaction", watched == null ? 0 : watched.getIntValue(row.getString("id")));
            list.add(lesson);
        }
        JSONObject d = new JSONObject();
        d.put("list", list);
        return Reply.ok(d);
    }
}
