/*
 * Tests the one-to-one timetable that the user centre opens for a user who holds oto_math and
 * oto_trial. timetable is public static so other tests can start from the same page. Day headers
 * are matched as MM-dd text relative to today, so the checks hold on any run date. choose clicks
 * the date field, launches ChooseDateActivity with the captured request, finishes it with a
 * selectDate result and feeds that result back to the timetable.
 */
package cn.net.solnoza.study.units.user_one_to_one;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.UserFlow;
import cn.net.solnoza.study.units.user_one_to_one_details.page.One2OneDetailActivity;
import cn.net.solnoza.study.units.user_small_class.page.ChooseDateActivity;

import static cn.net.solnoza.study.UserFlow.see;
import static cn.net.solnoza.study.UserFlow.tap;
import static cn.net.solnoza.study.UserFlow.userCenter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OneToOneTimetableTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    private static String day(int offset) {
        // The offset is added to today and formatted as two-digit month and day, so offset 3 gives
        // the date three days ahead.
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("MM-dd"));
    }

    /** 我的 → 一对一课表, for a holder of both one-to-one courses. */
    public static Activity timetable() throws Exception {
        tap(userCenter("oto_math", "oto_trial"), "一对一课表");
        Activity a = UserFlow.next();
        see(a, "一对一体验课");
        return a;
    }

    /** Picks date in the chooser the timetable opens, and hands its answer back. */
    private static void choose(Activity a, int offset) throws Exception {
        a.findViewById(R.id.tv_choose_date).performClick();
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        // The chooser is launched with the very Intent the timetable asked with, so it gets the
        // same extras.
        ChooseDateActivity chooser = TestEnv.launch(ChooseDateActivity.class, ask);
        // selectDate holds LocalDate.toString, which is in yyyy-MM-dd form.
        chooser.setResult(Activity.RESULT_OK, new Intent().putExtra("selectDate", LocalDate.now().plusDays(offset).toString()));
        chooser.finish();
        // The chooser's result code and Intent go back under the original request.
        shadowOf(a).receiveResult(ask, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // This always-true wait lets posted work run, so the filtered list is shown before choose
        // returns.
        TestEnv.waitFor(() -> true);
    }

    @Test
    public void listsTheLessonsByDayAndARowOpensItsDetail() throws Exception {
        Activity a = timetable();
        String texts = TestEnv.texts(a);
        // Day headers must appear in ascending order: yesterday, today, then three days ahead.
        assertTrue(texts, texts.contains("我的一对一") && texts.indexOf(day(-1)) < texts.indexOf(day(0))
                && texts.indexOf(day(0)) < texts.indexOf(day(3)) && texts.contains("按需预约，名师答疑"));

        tap(a, "一对一体验课");
        Activity detail = TestEnv.next();
        assertTrue(detail instanceof One2OneDetailActivity);
        // The trial course row is expected to open the detail page with sc_id 22.
        assertEquals("22", JSON.parseObject(((One2OneDetailActivity) detail).unit.constructParam).getString("sc_id"));
        TestEnv.waitFor(() -> TestEnv.texts(detail).contains("体验一次"));
    }

    @Test
    public void theChosenDateFiltersTheDaysAndAnEmptyDayShowsTheEmptyView() throws Exception {
        Activity a = timetable();
        choose(a, 3);
        String texts = TestEnv.texts(a);
        assertTrue(texts, texts.contains(day(3)) && texts.contains("一对一体验课") && texts.contains("数学一对一（高考冲刺）"));
        // Choosing day +3 removes today's header.
        assertFalse(texts, texts.contains(day(0)));

        choose(a, 1);
        // Day +1 has no lessons, so the empty view replaces the list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.erv_course).getVisibility());

        choose(a, -1);
        // Going back to day -1 shows the list again, without the trial course.
        TestEnv.waitFor(() -> TestEnv.texts(a).contains(day(-1)));
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.erv_course).getVisibility());
        assertFalse(TestEnv.texts(a).contains("一对一体验课"));
    }

    @Test
    public void buyingHoursOpensTheOneToOneBuyPageForRequest101() throws Exception {
        Activity a = timetable();
        tap(a, "购买课时");
        // The buy page is started for a result with request code 101.
        assertEquals(101, shadowOf(a).peekNextStartedActivityForResult().requestCode);
        Activity buy = UserFlow.next();
        see(buy, "一对一课时按小时计费，购买后不可退换。");
        assertTrue(TestEnv.texts(buy).contains("199"));
    }
}
