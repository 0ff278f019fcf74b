package cn.net.solnoza.study.units.user_small_class_center;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.container.MainPage;
import standin.StandInServer;

import static cn.net.solnoza.study.UserFlow.click;
import static cn.net.solnoza.study.UserFlow.find;
import static cn.net.solnoza.study.UserFlow.next;
import static cn.net.solnoza.study.UserFlow.see;
import static cn.net.solnoza.study.UserFlow.tap;
import static cn.net.solnoza.study.UserFlow.userCenter;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.inRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SmallClassCatalogueTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    /**
     * 我的 → entry lists row (a 行测 course: the stored account's current subject), which opens its
     * course page; that lists room once the user holds course no. After 行测 is switched off in
     * 考试科目 (申论 is left), the list shows other and not row. Returns the first list.
     */
    public static Activity catalogue(String entry, String row, String no, String room, String other) throws Exception {
        MainPage main = userCenter();
        tap(main, entry);
        Activity list = next();
        // its title comes with the unit data, and so does what a row tap runs
        TestEnv.waitFor(() -> find(list.getWindow().getDecorView(), entry) != null);
        see(list, row);
        tap(list, row);
        see(next(), "暂未分配");
        StandInServer.store.user().getJSONObject("virtual_goods").getJSONArray("course").add(no);
        tap(list, row);
        see(next(), room);

        tap(main, "考试科目");
        Activity subjects = next();
        see(subjects, "申论");
        click(((View) find(subjects.getWindow().getDecorView(), "行政职业能力测验").getParent()).findViewById(R.id.sv));
        subjects.onBackPressed();
        next();
        click(main.findViewById(R.id.tab_user_center));
        next();
        tap(main, entry);
        Activity after = next();
        see(after, other);
        assertFalse(TestEnv.texts(after).contains(row));
        return list;
    }

    @Test
    public void listsTheChosenSubjectsSmallClassesAndACoursePageListsTheRoomsOfAHolder() throws Exception {
        Activity list = catalogue("小班课", "数学冲刺小班课", "sc_math", "第2讲 函数的性质", "英语阅读小班课");
        String texts = TestEnv.texts(list);
        assertTrue(texts, texts.indexOf("数学公开小班课") < texts.indexOf("数学冲刺小班课") && !texts.contains("英语阅读小班课"));
        assertEquals("99", ((TextView) inRow(list, "数学冲刺小班课", R.id.tv_price)).getText().toString());
    }
}
