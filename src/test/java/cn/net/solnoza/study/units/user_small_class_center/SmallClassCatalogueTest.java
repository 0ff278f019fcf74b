package cn.net.solnoza.study.units.user_small_class_center;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.units.user_small_class_center.page.SmallClassListActivity;

import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.inRow;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.open;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.signIn;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.constructParam;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.ran;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SmallClassCatalogueTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        signIn("math");
    }

    @Test
    public void listsTheSubjectsSmallClassesWithDefaultPriceAndATapOpensTheCourse() throws Exception {
        Activity a = open("user_small_class_center", "{}", "数学冲刺小班课");
        String texts = TestEnv.texts(a);
        assertTrue(texts, texts.contains("小班课") && texts.contains("8人小班，老师全程带练") && texts.contains("128人已学习"));
        assertEquals("99", ((android.widget.TextView) inRow(a, "数学冲刺小班课", R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, inRow(a, "数学冲刺小班课", R.id.tv_price_desc).getVisibility());

        String[] ran = ran(inRow(a, "数学冲刺小班课", R.id.ll_content));
        assertEquals("user_course", JSON.parseObject(ran[1]).getString("unitKey"));
        assertEquals("sc_math", constructParam(ran).getString("no"));
    }

    @Test
    public void onlySmallClassesOfTheSubjectInCourseOrderAndAReloadFollowsTheSubject() throws Exception {
        Activity a = open("user_small_class_center", "{}", "数学冲刺小班课");
        String texts = TestEnv.texts(a);
        assertTrue(texts, texts.indexOf("数学公开小班课") < texts.indexOf("数学冲刺小班课"));
        assertFalse(texts, texts.contains("英语阅读小班课") || texts.contains("一对一"));

        Pdu.dp.set("p.user.setting.subject", "english");
        ((SmallClassListActivity) a).reload("user_small_class_center");
        TestEnv.waitFor(() -> TestEnv.texts(a).contains("英语阅读小班课"));
        assertTrue(TestEnv.texts(a).contains("数学公开小班课"));
        assertFalse(TestEnv.texts(a).contains("数学冲刺小班课"));
    }
}
