/*
 * Part of the stand-in backend: the small classes and one-to-one lessons of the store's
 * "small_class" and "one_to_one" tables, as the timetable and detail pages read them. A class
 * belongs to a user who owns its course (p.user.virtual_goods.course); a room's "day" is its
 * offset in days from today. A live room (status 1) has its classroom open: in place of the
 * teacher's own app (another program), the teacher's IM session here has made the room's group.
 */
package standin.units;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMManager;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import standin.Reply;
import standin.Store;

class Lessons {

    /** Status colours: 0 not started, 1 live, 2 ended, 3 replay, 4/5 cancelled. */
    private static final String[] COLORS = {"999999", "FF6600", "999999", "3F8CFF", "CCCCCC", "CCCCCC"};
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** The teachers' own app is another program: here each teacher's IM session, by IM id. */
    private static final Map<String, TIMManager> teachers = new HashMap<>();
    private static final Set<String> opened = new HashSet<>();

    static boolean owns(JSONObject user, String courseNo) {
        JSONObject goods = user.getJSONObject("virtual_goods");
        JSONArray courses = goods == null ? null : goods.getJSONArray("course");
        return courses != null && courses.contains(courseNo);
    }

    /** The classes of table whose course the user owns. */
    static List<JSONObject> joined(Store store, String table) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.table(table)) {
            JSONObject cls = (JSONObject) o;
            if (owns(store.user(), cls.getString("course"))) {
                list.add(cls);
            }
        }
        return list;
    }

    /** Why the user may not see cls, or null when it may. */
    static String refusal(Store store, JSONObject cls) {
        if (store.user() == null) {
            return "请先登录";
        }
        if (cls == null) {
            return "课程不存在";
        }
        return owns(store.user(), cls.getString("course")) ? null : "您还没有购买该课程";
    }

    /** The classroom login of the user: its id and a signature derived from it. */
    static JSONObject login(Store store) {
        String id = "u" + store.user().getString("id");
        JSONObject d = new JSONObject();
        d.put("userid", id);
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((id + ":classroom").getBytes(StandardCharsets.UTF_8));
            StringBuilder sig = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sig.append(String.format("%02x", h[i]));
            }
            d.put("usersig", sig.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return d;
    }

    static LocalDate date(JSONObject room) {
        return LocalDate.now().plusDays(room.getIntValue("day"));
    }

    static String week(LocalDate date) {
        return WEEK[date.getDayOfWeek().getValue() - 1];
    }

    /**
     * A room as the pages read it: no day, its status colour, its teacher (or the class's), and
     * its students with the user first.
     */
    static JSONObject room(Store store, JSONObject room, String teacher) {
        JSONObject r = JSON.parseObject(room.toJSONString());
        r.remove("day");
        int status = r.getIntValue("status");
        r.put("color", status >= 0 && status < COLORS.length ? COLORS[status] : COLORS[0]);
        if (!r.containsKey("teacher")) {
            r.put("teacher", teacher);
        }
        if (status == 1) {
            open("t" + r.getString("teacher"), r.getString("room_id"));
        }
        JSONObject profile = store.user().getJSONObject("profile");
        JSONObject self = new JSONObject();
        self.put("id", login(store).getString("userid"));
        self.put("name", profile.getString("nickname"));
        self.put("portrait", profile.getString("portrait"));
        JSONArray students = new JSONArray();
        students.add(self);
        for (Object id : room.getJSONArray("student")) {
            JSONObject mate = store.find("classmates", "id", id);
            if (mate != null) {
                students.add(mate);
            }
        }
        r.put("student", students);
        return r;
    }

    /** A live room's classroom is open with its teacher in it, as the teacher's app leaves it. */
    static void open(String teacherId, String roomId) {
        if (opened.add(roomId)) {
            TIMManager t = teachers.get(teacherId);
            if (t == null) {
                t = TIMManager.newSession();
                t.login(teacherId, "teacher", null);
                teachers.put(teacherId, t);
            }
            t.createGroup(roomId, null);
        }
    }

    /** The rooms of a class grouped by day: [{datetime "MM-dd", dateweek, room:[…]}], by date. */
    static JSONArray byDay(Store store, JSONObject cls) {
        return byDay(store, Collections.singletonList(cls));
    }

    /** The rooms of several classes grouped by day, as for one class. */
    static JSONArray byDay(Store store, List<JSONObject> classes) {
        Map<LocalDate, JSONObject> days = new TreeMap<>();
        for (JSONObject cls : classes) {
            for (Object o : cls.getJSONArray("room")) {
                JSONObject room = (JSONObject) o;
                LocalDate date = date(room);
                JSONObject day = days.get(date);
                if (day == null) {
                    day = new JSONObject();
                    day.put("datetime", date.format(DateTimeFormatter.ofPattern("MM-dd")));
                    day.put("dateweek", week(date));
                    day.put("room", new JSONArray());
                    days.put(date, day);
                }
                day.getJSONArray("room").add(room(store, room, cls.getString("teacher")));
            }
        }
        return new JSONArray(new ArrayList<>(days.values()));
    }

    /** Hours of the rooms already held (ended or replayable). */
    static BigDecimal usedHours(JSONObject cls) {
        BigDecimal used = BigDecimal.ZERO;
        for (Object o : cls.getJSONArray("room")) {
            JSONObject room = (JSONObject) o;
            int status = room.getIntValue("status");
            if (status == 2 || status == 3) {
                used = used.add(room.getBigDecimal("hour"));
            }
        }
        return used;
    }

    /** Hours the user bought for a class and has not used yet; none unless bought. */
    static BigDecimal remainingHours(Store store, JSONObject cls) {
        JSONObject bought = store.user().getJSONObject("class_hours");
        BigDecimal b = bought == null || bought.getBigDecimal(cls.getString("sc_id")) == null
                ? BigDecimal.ZERO : bought.getBigDecimal(cls.getString("sc_id"));
        return b.subtract(usedHours(cls)).max(BigDecimal.ZERO);
    }

    static String text(BigDecimal n) {
        return n.stripTrailingZeros().toPlainString();
    }

    /** An ok reply with d that also refreshes the teachers the pages look up. */
    static JSONObject ok(Store store, Object d) {
        return Reply.dp(Reply.ok(d), "p.teacher", store.data.getJSONObject("p").getJSONObject("teacher"));
    }
}
