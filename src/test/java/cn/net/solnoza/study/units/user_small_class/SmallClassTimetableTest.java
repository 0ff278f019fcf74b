/*
 * Robolectric tests of the small-class timetable, plus public static helpers that other units'
 * tests import. open, ran, constructParam, started and inRow open a unit by command, record a
 * click's command without running it, wait for a started intent and find a view in a list row by
 * its text. timetable opens the page from the user center for a holder of both classes, and cell
 * moves the month calendar to a date and returns its cell. The tests cover the day's rooms,
 * classroom login and its member list, the kicked-off alert, past replays and files, date picking,
 * buying hours, calendar marks, status pills and a missing teacher record.
 */
package cn.net.solnoza.study.units.user_small_class;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;

import cn.net.liantigou.pdu.Cmd;
import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.UserFlow;
import cn.net.solnoza.study.tic.demo.activities.TICClassMainActivity;
import cn.net.solnoza.study.tic.demo.model.UserBean;
import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;
import cn.net.solnoza.study.units.user_one_to_one_details.page.CourseFileActivity;
import cn.net.solnoza.study.units.user_small_class.model.DateBean;
import cn.net.solnoza.study.units.user_small_class.page.ChooseDateActivity;
import cn.net.solnoza.study.units.user_small_class_details.page.PlayVideoActivity;
import cn.net.solnoza.study.units.user_small_class_details.page.SmallClassDetailActivity;
import standin.StandInServer;

import static cn.net.solnoza.study.UserFlow.find;
import static cn.net.solnoza.study.UserFlow.see;
import static cn.net.solnoza.study.UserFlow.tap;
import static cn.net.solnoza.study.UserFlow.userCenter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SmallClassTimetableTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    // ---- shared by the classes and one-to-one tests ----

    /**
     * Opens unit key with constructParam as a click's openUnit does and waits until it shows text.
     */
    public static Activity open(String key, String constructParam, String text) throws Exception {
        // The param is built as JSON text and constructParam is inserted as it is, so it must
        // itself be a JSON value such as {"no":"x"}.
        Pdu.cmd.run(RuntimeEnvironment.getApplication(), "openUnit",
                "{\"unitKey\":\"" + key + "\",\"options\":{\"constructParam\":" + constructParam + "}}");
        // TestEnv.next gives the activity the command started; waiting for text means its data has
        // loaded before it is returned.
        final Activity a = TestEnv.next();
        TestEnv.waitFor(() -> TestEnv.texts(a).contains(text));
        return a;
    }

    /**
     * The view with id in the list row (a child of a RecyclerView or ListView) that shows text.
     */
    public static View inRow(Activity a, String text, int id) {
        // Climbs from the view showing text through its parents until one contains id; the first
        // such ancestor is the row, so the view comes from that row and not from a neighbour.
        View v = find(a.getWindow().getDecorView(), text);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /**
     * The intent the page started last, waiting for it (a classroom login answers later).
     */
    public static Intent started(Activity a) throws Exception {
        final Intent[] got = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait, because
        // Robolectric's getNextStartedActivity removes each intent it returns.
        TestEnv.waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    /**
     * The command (type and param) that clicking v runs through Pdu.cmd; it is recorded, not run.
     */
    public static String[] ran(View v) {
        final String[] ran = new String[2];
        // The current Pdu.cmd is kept and put back in finally, even if the click throws, so later
        // code runs real commands again.
        Cmd cmd = Pdu.cmd;
        Pdu.cmd = new Cmd() {
            @Override
            public void run(Context context, String cmdType, String param) {
                // Each run overwrites both slots, so only the last command the click issues is
                // kept; if none runs, both stay null.
                ran[0] = cmdType;
                ran[1] = param;
            }
        };
        try {
            v.performClick();
        } finally {
            Pdu.cmd = cmd;
        }
        return ran;
    }

    /**
     * The constructParam of an openUnit command's param.
     */
    public static JSONObject constructParam(String[] ran) {
        // Fails straight away if the recorded command is not an openUnit.
        assertEquals("openUnit", ran[0]);
        return JSON.parseObject(ran[1]).getJSONObject("options").getJSONObject("constructParam");
    }

    // ---- this unit ----

    private static LocalDate today() {
        // Expected dates are counted from the current day, so the server data and assertions are
        // all relative to today.
        return LocalDate.now();
    }

    /**
     * The calendar cell of date: the month arrows are used until the grid shows its month.
     */
    private static View cell(Activity a, LocalDate date) {
        TextView title = a.findViewById(R.id.tv_date);
        while (true) {
            // The title splits at 年 and 月 into year and month; year times 12 plus month gives one
            // number per month, so December of one year and January of the next differ by exactly
            // 1.
            String[] ym = title.getText().toString().split("[年月]");
            int shown = Integer.parseInt(ym[0]) * 12 + Integer.parseInt(ym[1]);
            int wanted = date.getYear() * 12 + date.getMonthValue();
            if (shown == wanted) {
                break;
            }
            // Each pass moves one month, back if the wanted month is earlier and forward
            // otherwise, until the title matches.
            a.findViewById(wanted < shown ? R.id.img_last : R.id.img_next).performClick();
        }
        GridView grid = a.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are matched against LocalDate.toString, the yyyy-MM-dd form, so the grid's
            // dates must use that form.
            if (((DateBean) grid.getAdapter().getItem(i)).getDate().equals(date.toString())) {
                // The cell is built by the adapter with no view to reuse, rather than taken from
                // the laid-out grid.
                return grid.getAdapter().getView(i, null, grid);
            }
        }
        // Reaching here means the shown month has no item for the date.
        throw new AssertionError("no cell for " + date);
    }

    /** 我的 → 小班课表, for a holder of both small classes. */
    public static Activity timetable() throws Exception {
        tap(userCenter("sc_math", "sc_english"), "小班课表");
        Activity a = UserFlow.next();
        see(a, "第2讲 函数的性质");
        return a;
    }

    @Test
    public void opensOnTodayWithItsRoomsAndARowOpensTheClassDetail() throws Exception {
        Activity a = timetable();
        String texts = TestEnv.texts(a);
        // The page opens on today's month and lists today's rooms from both classes, but not the
        // maths class's first lesson.
        assertTrue(texts, texts.contains("我的课程表") && texts.contains(today().getYear() + "年" + today().getMonthValue() + "月"));
        assertTrue(texts, texts.contains("数学冲刺小班课（周一班）") && texts.contains("英语阅读小班课") && texts.contains("第1讲 长难句"));
        assertFalse(texts, texts.contains("第1讲 集合与函数"));

        tap(a, "第2讲 函数的性质");
        Activity detail = TestEnv.next();
        assertTrue(detail instanceof SmallClassDetailActivity);
        // The row opens SmallClassDetailActivity with sc_id "7" in its constructParam.
        assertEquals("7", JSON.parseObject(((SmallClassDetailActivity) detail).unit.constructParam).getString("sc_id"));
        TestEnv.waitFor(() -> TestEnv.texts(detail).contains("函数与导数专题"));
    }

    @Test
    public void aLiveRoomLogsIntoTheClassroomWithItsMembers() throws Exception {
        Activity a = timetable();
        inRow(a, "第2讲 函数的性质", R.id.tv_detail).performClick();
        Intent in = started(a);
        assertEquals(TICClassMainActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(1002, in.getIntExtra("USER_ROOM", 0));
        assertEquals("t12", in.getStringExtra("teacher"));
        // USER_ID is the signed-in user; the member list must run self, the two students, then
        // teacher t12, the only one marked with *.
        String self = in.getStringExtra("USER_ID");
        assertFalse(in.getStringExtra("USER_SIG").isEmpty());
        StringBuilder ids = new StringBuilder();
        for (UserBean u : (ArrayList<UserBean>) in.getSerializableExtra("users")) {
            ids.append(u.id).append(u.isTeacher ? "*" : "").append(' ');
        }
        assertEquals(self + " s101 s102 t12* ", ids.toString());
        Activity room = TestEnv.launch(TICClassMainActivity.class, in);
        TestEnv.waitFor(() -> ((TextView) room.findViewById(R.id.tv_log)).getText().toString().contains("进入课堂成功:1002"));
    }

    @Test
    public void aSecondTapOnALiveRoomStillGivesOneKickedOffAlert() throws Exception {
        Activity a = timetable();
        inRow(a, "第2讲 函数的性质", R.id.tv_detail).performClick();
        Intent in = started(a);
        inRow(a, "第2讲 函数的性质", R.id.tv_detail).performClick();
        started(a);
        // Toasts are counted before the second device signs in; exactly one more afterwards shows
        // that the two taps did not each raise the alert.
        int shown = ShadowToast.shownToastCount();
        // the same account signs in on another device
        TIMManager.newSession().login(in.getStringExtra("USER_ID"), in.getStringExtra("USER_SIG"), null);
        UserFlow.toast("您已被踢下线，请检查后重新登录");
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void aPastDayOffersItsReplayAndFiles() throws Exception {
        Activity a = timetable();
        // Two days back is a past class day: it lists lesson 1 and not today's lesson 2.
        cell(a, today().minusDays(2)).performClick();
        TestEnv.waitFor(() -> TestEnv.texts(a).contains("第1讲 集合与函数"));
        assertFalse(TestEnv.texts(a).contains("第2讲 函数的性质"));

        inRow(a, "第1讲 集合与函数", R.id.tv_detail).performClick();
        Intent play = started(a);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The replay player gets the video URL as its "url" extra.
        assertEquals(StandInServer.BASE + "/static/replay.mp4", play.getStringExtra("url"));

        inRow(a, "第1讲 集合与函数", R.id.tv_files).performClick();
        Intent files = started(a);
        assertEquals(CourseFileActivity.class.getName(), files.getComponent().getClassName());
        // The files page gets the lesson's files as the "data" list, first titled 第1讲讲义.
        assertEquals("第1讲讲义", ((ArrayList<CourseFileBean>) files.getSerializableExtra("data")).get(0).getTitle());
    }

    @Test
    public void theChosenDateSelectsThatDaysRooms() throws Exception {
        Activity a = timetable();
        a.findViewById(R.id.tv_choose_date).performClick();
        // The date chooser is started for a result with the class days in "dates", including two
        // days ahead; the test launches it itself from that intent.
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(((ArrayList<String>) ask.getSerializableExtra("dates")).contains(today().plusDays(2).toString()));
        Activity chooser = TestEnv.launch(ChooseDateActivity.class, ask);
        assertTrue(TestEnv.texts(chooser).contains("我的课程表"));

        cell(chooser, today().plusDays(2)).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The chooser's result is delivered to the timetable by hand through receiveResult, after
        // which it shows that day's lesson 3.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        TestEnv.waitFor(() -> TestEnv.texts(a).contains("第3讲 导数"));
        assertFalse(TestEnv.texts(a).contains("第2讲 函数的性质"));
    }

    @Test
    public void buyingHoursTotalsTheCountAndEndsUnpaid() throws Exception {
        tap(timetable(), "购买课时");
        Activity buy = UserFlow.next();
        String texts = TestEnv.texts(buy);
        assertTrue(texts, texts.contains("49.9") && texts.contains("课时可用于预约"));
        TextView total = buy.findViewById(R.id.tv_totoal);
        // With no count entered the total is "0", and buying only toasts a request for a count
        // without starting any activity.
        assertEquals("0", total.getText().toString());

        buy.findViewById(R.id.btn_buy).performClick();
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());

        ((TextView) buy.findViewById(R.id.edt_count)).setText("3");
        // A count of 3 at 49.9 each gives 149.7, shown with two decimals as 149.70.
        assertEquals("149.70", total.getText().toString());
        // The recorded buy command carries one product, sc_hour, with the count as the string "3".
        JSONObject products = constructParam(ran(buy.findViewById(R.id.btn_buy))).getJSONArray("products").getJSONObject(0);
        assertEquals("sc_hour", products.getString("no"));
        assertEquals("3", products.getString("count"));
        tap(buy, "购买");
        UserFlow.toast("暂未开放");
    }

    // ---- rules ----

    @Test
    public void theCalendarMarksClassDaysAndTheArrowsChangeOnlyTheMonth() throws Exception {
        Activity a = timetable();
        View todayCell = cell(a, today());
        // Today's cell is both selected and marked as a class day; two days ahead is marked but
        // not selected, and tomorrow has no class mark.
        assertEquals(View.VISIBLE, todayCell.findViewById(R.id.img_selected).getVisibility());
        assertEquals(View.VISIBLE, todayCell.findViewById(R.id.img_course).getVisibility());
        View plus2 = cell(a, today().plusDays(2));
        assertEquals(View.INVISIBLE, plus2.findViewById(R.id.img_selected).getVisibility());
        assertEquals(View.VISIBLE, plus2.findViewById(R.id.img_course).getVisibility());
        assertEquals(View.INVISIBLE, cell(a, today().plusDays(1)).findViewById(R.id.img_course).getVisibility());

        // Two next arrows move the title two months on, while the list still shows today's lesson
        // 2.
        a.findViewById(R.id.img_next).performClick();
        a.findViewById(R.id.img_next).performClick();
        LocalDate later = today().plusMonths(2);
        assertEquals(later.getYear() + "年" + later.getMonthValue() + "月", ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(TestEnv.texts(a).contains("第2讲 函数的性质"));
    }

    @Test
    public void statusPillsEnableOnlyLiveAndReplay() throws Exception {
        Activity a = timetable();
        TextView ended = (TextView) inRow(a, "第1讲 长难句", R.id.tv_detail);
        // An ended lesson's pill reads 已结束 and is disabled; the live lesson's pill is enabled and
        // its files pill is GONE.
        assertEquals("已结束", ended.getText().toString());
        assertFalse(ended.isEnabled());
        assertTrue(inRow(a, "第2讲 函数的性质", R.id.tv_detail).isEnabled());
        assertEquals(View.GONE, inRow(a, "第2讲 函数的性质", R.id.tv_files).getVisibility());

        // Seven days ahead holds a cancelled lesson, whose pill is disabled.
        cell(a, today().plusDays(7)).performClick();
        TestEnv.waitFor(() -> TestEnv.texts(a).contains("已取消"));
        assertFalse(inRow(a, "第2讲 主旨题", R.id.tv_detail).isEnabled());

        // Tomorrow has no lessons, so the empty view shows and the course list is GONE.
        cell(a, today().plusDays(1)).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.erv_course).getVisibility());
    }

    @Test
    public void aLiveRoomWithoutTeacherRecordIsRefused() throws Exception {
        Activity a = timetable();
        // Emptying p.teacher in the data pool means a live room must toast its failure message and
        // start no activity.
        Pdu.dp.set("p.teacher", new JSONObject());
        inRow(a, "第2讲 函数的性质", R.id.tv_detail).performClick();
        assertEquals("获取上课老师信息失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
