/*
 * Tests of the course detail unit user_course, opened through SmallClassTimetableTest.open with a
 * course number and a text to wait for. setUp creates a new user in StandInServer.store and puts
 * that user's data into Pdu.dp under p. Tests that need a bought course add its number to
 * qualification.course before opening the page. The checks cover the header and schedule order,
 * the Intent each lesson row starts (classroom, replay or files), the reload after the classroom
 * returns, a course without rooms and the folding notice.
 */
package cn.net.solnoza.study.units.user_course;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.tic.demo.activities.TICClassMainActivity;
import cn.net.solnoza.study.tic.demo.model.UserBean;
import cn.net.solnoza.study.units.user_one_to_one_details.page.CourseFileActivity;
import cn.net.solnoza.study.units.user_small_class_details.page.PlayVideoActivity;
import standin.StandInServer;

import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.inRow;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.open;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CourseDetailTest {

    /**
     * Tests change this record before opening a course to give the user that course.
     */
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        user = StandInServer.store.createUser("学员", "13800000000", "pw");
        // The new user's data goes into Pdu.dp under p before any page opens.
        Pdu.dp.set("p", StandInServer.store.userDp());
    }

    private Activity openCourse(String no, String shows) throws Exception {
        // This builds the constructParam {"no":...}; shows is the text that open waits for.
        return open("user_course", "{\"no\":\"" + no + "\"}", shows);
    }

    @Test
    public void theBoardListsTheCoursesDaysAndRoomsWhichEnterClassPlayReplaysAndOpenFiles() throws Exception {
        user.getJSONObject("qualification").getJSONArray("course").add("c_xc_live");
        Activity a = openCourse("c_xc_live", "第3讲 判断推理");
        String texts = TestEnv.texts(a);
        // The page text must begin with the title, tagline, validity, notice heading and schedule
        // heading, in that order.
        assertTrue(texts, texts.startsWith("行测直播精讲班\n每周两次直播，课后有回放\n有效期至 2027-06-30\n上课须知\n课表\n"));
        assertTrue(texts, texts.indexOf("第1讲 言语理解") < texts.indexOf("第2讲 数量关系")
                && texts.indexOf("第2讲 数量关系") < texts.indexOf("第3讲 判断推理"));

        inRow(a, "第2讲 数量关系", R.id.tv_detail).performClick();
        Intent in = started(a);
        assertEquals(TICClassMainActivity.class.getName(), in.getComponent().getClassName());
        // For the second lesson, the test expects room 5002 and teacher tc21.
        assertEquals(5002, in.getIntExtra("USER_ROOM", 0));
        assertEquals("tc21", in.getStringExtra("teacher"));
        ArrayList<UserBean> users = (ArrayList<UserBean>) in.getSerializableExtra("users");
        // The classroom user id is the stored id with a u prefix, so id 7 gives u7.
        assertEquals("u" + user.getString("id"), in.getStringExtra("USER_ID"));
        // The users list must end with a teacher and must contain a UserBean built from the
        // student id and two empty strings.
        assertTrue(users.get(users.size() - 1).isTeacher && users.contains(new UserBean(in.getStringExtra("USER_ID"), "", "")));

        inRow(a, "第1讲 言语理解", R.id.tv_detail).performClick();
        Intent replay = started(a);
        assertEquals(PlayVideoActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(StandInServer.BASE + "/static/replay.mp4", replay.getStringExtra("url"));
        inRow(a, "第1讲 言语理解", R.id.tv_files).performClick();
        assertEquals(CourseFileActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void returningFromTheClassroomReloadsTheBoard() throws Exception {
        user.getJSONObject("qualification").getJSONArray("course").add("c_xc_live");
        Activity a = openCourse("c_xc_live", "第3讲 判断推理");
        inRow(a, "第2讲 数量关系", R.id.tv_detail).performClick();
        Intent in = started(a);
        // Setting the second room's status to 3 in the store before the result arrives gives the
        // reload a changed row to show.
        StandInServer.store.find("course_class", "course", "c_xc_live").getJSONArray("room").getJSONObject(1).put("status", 3);
        shadowOf(a).receiveResult(in, Activity.RESULT_OK, null);
        // The disappearance of 进行中 shows the board was fetched again, after which the row should
        // offer 看回放.
        TestEnv.waitFor(() -> !TestEnv.texts(a).contains("进行中"));
        assertEquals("看回放", ((TextView) inRow(a, "第2讲 数量关系", R.id.tv_detail)).getText().toString());
    }

    @Test
    public void aCourseNotBoughtShowsNoRooms() throws Exception {
        // c_sl was never added to qualification, so the page is awaited on 暂未分配 rather than on
        // room rows.
        Activity a = openCourse("c_sl", "暂未分配");
        assertTrue(TestEnv.texts(a).startsWith("申论写作直播课\n"));
    }

    @Test
    public void theNoticeFoldsOpenAndShut() throws Exception {
        Activity a = openCourse("c_xc_free", "言语理解入门");
        a.findViewById(R.id.ll_notice).performClick();
        assertTrue(TestEnv.texts(a).contains("直播开始后点击课节进入课堂"));
        // This always-true wait lets pending work run, so the second click acts on the opened
        // notice.
        TestEnv.waitFor(() -> true);
        a.findViewById(R.id.ll_notice).performClick();
        assertFalse(TestEnv.texts(a).contains("直播开始后点击课节进入课堂"));
    }
}
