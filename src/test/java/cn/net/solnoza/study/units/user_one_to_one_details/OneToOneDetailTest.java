/*
 * Robolectric tests of the one-to-one detail page that a row of the one-to-one timetable opens.
 * detail() seeds the user's bought hours in StandInServer.store before tapping the row, so the
 * page loads with them. The tests check the counts and header, the buy command, classroom entry
 * with a lesson's own teacher, the replay and file pages, and the refusal when the teacher record
 * is gone. SmallClassTimetableTest's helpers record a click's command without running it (ran,
 * constructParam), wait for a started intent (started) and find a view in a row by its text
 * (inRow).
 */
package cn.net.solnoza.study.units.user_one_to_one_details;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.UserFlow;
import cn.net.solnoza.study.tic.demo.activities.TICClassMainActivity;
import cn.net.solnoza.study.units.user_one_to_one_details.page.CourseFileActivity;
import cn.net.solnoza.study.units.user_small_class_details.page.PlayVideoActivity;
import standin.StandInServer;

import static cn.net.solnoza.study.UserFlow.see;
import static cn.net.solnoza.study.UserFlow.tap;
import static cn.net.solnoza.study.units.user_one_to_one.OneToOneTimetableTest.timetable;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.constructParam;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.inRow;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.ran;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OneToOneDetailTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    /** The detail that the one-to-one timetable's row opens, for a user who bought hours of it. */
    private static Activity detail(int boughtHours) throws Exception {
        Activity table = timetable();
        // class_hours is set after timetable() returns but before the tap, so the detail reads it
        // on load; detail(5) later shows tv_count "1" and tv_remain "4".
        StandInServer.store.user().put("class_hours", JSON.parseObject("{\"21\":" + boughtHours + "}"));
        tap(table, "数学一对一（高考冲刺）");
        Activity a = UserFlow.next();
        // Waiting for the third lesson's title means the lesson list has loaded before callers
        // look up rows.
        see(a, "第3次 模拟卷");
        return a;
    }

    @Test
    public void showsHoursTeachersAndLessonsAndBuyRunsWithTheCourseNumber() throws Exception {
        Activity a = detail(5);
        String texts = TestEnv.texts(a);
        assertTrue(texts, texts.contains("一对一详情") && texts.contains("数学一对一（高考冲刺）") && texts.contains("按需预约，名师答疑"));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("4", ((TextView) a.findViewById(R.id.tv_remain)).getText().toString());
        // The header frame must hold exactly two child views after loading.
        assertEquals(2, ((FrameLayout) a.findViewById(R.id.fl_head)).getChildCount());

        // ran() swaps in a recording Pdu.cmd, so this click's openUnit is captured without
        // running; its constructParam must carry the course no "oto_math".
        assertEquals("oto_math", constructParam(ran(a.findViewById(R.id.tv_buy))).getString("no"));
        // A real tap then runs the buy command, which ends in the toast.
        tap(a, "购买课时");
        UserFlow.toast("暂未开放");
    }

    @Test
    public void lessonsEnterWithTheirOwnTeacherPlayTheReplayAndOpenFiles() throws Exception {
        Activity a = detail(5);
        // The second lesson's detail pill starts the classroom with room 3002 and that lesson's
        // teacher t14, not another lesson's teacher.
        inRow(a, "第2次 专题突破", R.id.tv_detail).performClick();
        Intent in = started(a);
        assertEquals(TICClassMainActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(3002, in.getIntExtra("USER_ROOM", 0));
        assertEquals("t14", in.getStringExtra("teacher"));
        // The classroom login answers later, so the log text is polled until it reports the room
        // was entered.
        Activity room = TestEnv.launch(TICClassMainActivity.class, in);
        TestEnv.waitFor(() -> ((TextView) room.findViewById(R.id.tv_log)).getText().toString().contains("进入课堂成功:3002"));

        // On the first lesson the detail pill opens the replay player and the files pill opens the
        // course files page.
        inRow(a, "第1次 错题讲解", R.id.tv_detail).performClick();
        assertEquals(PlayVideoActivity.class.getName(), started(a).getComponent().getClassName());
        inRow(a, "第1次 错题讲解", R.id.tv_files).performClick();
        assertEquals(CourseFileActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void aLiveLessonWithoutTeacherRecordIsRefused() throws Exception {
        Activity a = detail(5);
        // Emptying p.teacher in the data pool leaves the page with no teacher record, so a live
        // lesson must toast and start no activity.
        Pdu.dp.set("p.teacher", new JSONObject());
        inRow(a, "第2次 专题突破", R.id.tv_detail).performClick();
        assertEquals("获取教师信息失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
