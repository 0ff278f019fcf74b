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
import static cn.net.solnoza.study.units.user_small_class_center.SmallClassCatalogueTest.catalogue;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OneToOneCatalogueTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    @Test
    public void listsTheChosenSubjectsOneToOneCoursesAndACoursePageListsTheRoomsOfAHolder() throws Exception {
        Activity list = catalogue("一对一", "数学一对一", "oto_math", "第1次 错题讲解", "一对一体验课");
        assertEquals("免费", ((TextView) inRow(list, "一对一体验课", R.id.tv_price)).getText().toString());
        assertEquals("299", ((TextView) inRow(list, "数学一对一", R.id.tv_price)).getText().toString());
    }
}
