package cn.net.solnoza.study.units.user_one_to_one_center;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;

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
public class OneToOneCatalogueTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    @Test
    public void listsTheSubjectsOneToOneCoursesFreeOrPricedAndATapOpensTheCourse() throws Exception {
        signIn("math");
        Activity a = open("user_one_to_one_center", "{}", "数学一对一");
        String texts = TestEnv.texts(a);
        assertTrue(texts, texts.contains("名师一对一答疑") && texts.indexOf("一对一体验课") < texts.indexOf("数学一对一"));
        assertFalse(texts, texts.contains("小班课"));
        assertEquals("免费", ((TextView) inRow(a, "一对一体验课", R.id.tv_price)).getText().toString());
        assertEquals("299", ((TextView) inRow(a, "数学一对一", R.id.tv_price)).getText().toString());

        assertEquals("oto_math", constructParam(ran(inRow(a, "数学一对一", R.id.ll_content))).getString("no"));
    }
}
