/*
 * Robolectric tests of the small-class detail page, which is reached by tapping a room row in the
 * small-class timetable built by timetable() from SmallClassTimetableTest. Each test resets the
 * environment, opens the detail and then checks its texts, the intents its buttons and room rows
 * start, the reload after a return from the classroom, or the toast for a course the user has not
 * bought. The data comes from StandInServer.store, and some tests edit the store before they act
 * so that the page sees the change.
 */
package cn.net.solnoza.study.units.user_small_class_details;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.UserFlow;
import cn.net.solnoza.study.tic.demo.activities.TICClassMainActivity;
import cn.net.solnoza.study.units.user_one_to_one_details.page.CourseFileActivity;
import cn.net.solnoza.study.units.user_small_class_details.page.PlayVideoActivity;
import standin.StandInServer;

import static cn.net.solnoza.study.UserFlow.see;
import static cn.net.solnoza.study.UserFlow.tap;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.inRow;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.started;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.timetable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on a 360 by 1600 dp screen, far taller than a phone, so the long detail list has more
 * height to lay out its rows in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SmallClassDetailTest {

    @Before
    public void setUp() throws Exception {
        // The tests below change StandInServer.store (the bought courses, a room's status), so
        // each test starts from a fresh environment.
        TestEnv.reset();
    }

    /** The detail that the small-class timetable's room row opens. */
    private static Activity detail(String room, String shows) throws Exception {
        // Opens the timetable, taps the row titled room and takes the activity it started; shows
        // is a text the detail is expected to show before it is returned.
        tap(timetable(), room);
        Activity a = UserFlow.next();
        see(a, shows);
        return a;
    }

    /**
     * The label the page gives a day: today plus offset as month-day, two spaces, then 周 and the
     * weekday character. getDayOfWeek() runs from 1 (Monday) to 7 (Sunday), so for a Wednesday the
     * value 3 becomes index 2 and picks 三.
     */
    private static String day(int offset) {
        LocalDate d = LocalDate.now().plusDays(offset);
        return d.format(DateTimeFormatter.ofPattern("MM-dd")) + "  周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
    }

    @Test
    public void showsTheClassItsTeacherAndRoomsByDayAndDialsTheTeacher() throws Exception {
        Activity a = detail("第2讲 函数的性质", "第3讲 导数");
        String texts = TestEnv.texts(a);
        assertTrue(texts, texts.contains("小班课详情") && texts.contains("数学冲刺小班课（周一班）") && texts.contains("函数与导数专题")
                && texts.contains("每周一、三 19:00") && texts.contains("王老师"));
        // Two days ago must show, and before today, so rooms are grouped by day in date order; the
        // lectures within those days keep their numbered order.
        assertTrue(texts, texts.indexOf(day(-2)) >= 0 && texts.indexOf(day(-2)) < texts.indexOf(day(0))
                && texts.indexOf("第1讲 集合与函数") < texts.indexOf("第2讲 函数的性质"));

        // The top-bar button dials the teacher; the intent must be ACTION_DIAL with the teacher's
        // number as a tel: URI.
        a.findViewById(R.id.iv_topbar_right).performClick();
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-88886666", dial.getDataString());
    }

    @Test
    public void roomsEnterTheClassroomPlayTheReplayAndOpenFiles() throws Exception {
        Activity a = detail("第2讲 函数的性质", "第3讲 导数");
        // Lecture 2 is live, so its button enters the classroom with room number 1002 and teacher
        // id t12 as extras.
        inRow(a, "第2讲 函数的性质", R.id.tv_detail).performClick();
        Intent in = started(a);
        assertEquals(TICClassMainActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(1002, in.getIntExtra("USER_ROOM", 0));
        assertEquals("t12", in.getStringExtra("teacher"));

        // Lecture 1 is over: its button plays the replay and its files button opens the course
        // files.
        inRow(a, "第1讲 集合与函数", R.id.tv_detail).performClick();
        assertEquals(PlayVideoActivity.class.getName(), started(a).getComponent().getClassName());
        inRow(a, "第1讲 集合与函数", R.id.tv_files).performClick();
        assertEquals(CourseFileActivity.class.getName(), started(a).getComponent().getClassName());
        inRow(a, "第3讲 导数", R.id.tv_detail).performClick();
        // Lecture 3 has not started, so its tap queues no activity at all.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void returningFromTheClassroomReloads() throws Exception {
        Activity a = detail("第2讲 函数的性质", "第3讲 导数");
        inRow(a, "第2讲 函数的性质", R.id.tv_detail).performClick();
        Intent in = started(a);
        // The second room of class 7 is lecture 2; its status is set to 3 before the classroom
        // returns, so that the reload has new data to show.
        JSONObject room = StandInServer.store.find("small_class", "sc_id", "7").getJSONArray("room").getJSONObject(1);
        room.put("status", 3);
        // Replays the classroom's RESULT_OK; the page must fetch again, which the wait sees once
        // the live label 进行中 is gone and the row reads 看回放.
        shadowOf(a).receiveResult(in, Activity.RESULT_OK, null);
        TestEnv.waitFor(() -> !TestEnv.texts(a).contains("进行中"));
        assertEquals("看回放", ((android.widget.TextView) inRow(a, "第2讲 函数的性质", R.id.tv_detail)).getText().toString());
    }

    @Test
    public void aTeacherWithoutPhoneGetsNoDialButton() throws Exception {
        // This class's teacher, 李老师, gives the top bar no icon and no click listener, so there is
        // nothing to dial.
        Activity a = detail("第1讲 长难句", "李老师");
        assertNull(((ImageView) a.findViewById(R.id.iv_topbar_right)).getDrawable());
        assertFalse(a.findViewById(R.id.iv_topbar_right).hasOnClickListeners());
    }

    @Test
    public void aClassNotBoughtIsRefused() throws Exception {
        // The course list is cleared only after the timetable has loaded, so the row is still
        // there to tap; the detail then opens but refuses with a toast.
        Activity table = timetable();
        StandInServer.store.user().getJSONObject("virtual_goods").getJSONArray("course").clear();
        tap(table, "第2讲 函数的性质");
        see(UserFlow.next(), "小班课详情");
        TestEnv.waitFor(() -> "您还没有购买该课程".equals(ShadowToast.getTextOfLatestToast()));
    }
}
