/*
 * Robolectric tests of the one-to-one catalogue that the user center opens. Each test starts from
 * TestEnv.reset() and drives the screens through the UserFlow helpers and
 * SmallClassTimetableTest.inRow. The second test edits StandInServer.store and Pdu.dp while the
 * page is open, then fires the list's pull-to-refresh callback directly so the page rebuilds from
 * the changed data.
 */
package cn.net.solnoza.study.units.user_one_to_one_center;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.container.MainPage;
import standin.StandInServer;

import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.inRow;
import static cn.net.solnoza.study.units.user_small_class_center.SmallClassCatalogueTest.catalogue;
import static cn.net.solnoza.study.UserFlow.find;
import static cn.net.solnoza.study.UserFlow.next;
import static cn.net.solnoza.study.UserFlow.see;
import static cn.net.solnoza.study.UserFlow.tap;
import static cn.net.solnoza.study.UserFlow.userCenter;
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
        // catalogue returns the list page; each price is read from the tv_price view in the row
        // whose text matches the course name, so the two assertions cannot read each other's row.
        Activity list = catalogue("一对一", "数学一对一", "oto_math", "第1次 错题讲解", "一对一体验课");
        assertEquals("免费", ((TextView) inRow(list, "一对一体验课", R.id.tv_price)).getText().toString());
        assertEquals("299", ((TextView) inRow(list, "数学一对一", R.id.tv_price)).getText().toString());
    }

    @Test
    public void aPaidCourseWithNoDefaultCaseShowsNoPriceOnARecycledRow() throws Exception {
        tap(userCenter(), "一对一");
        Activity list = next();
        see(list, "数学一对一");
        // the server adds a paid course, first in the order, with no case marked default
        JSONObject p = StandInServer.store.data.getJSONObject("p");
        p.getJSONObject("course").put("oto_new", JSON.parseObject("{\"type\":2,\"no\":\"oto_new\",\"name\":\"新一对一\","
                + "\"usability\":\"product\",\"subject_key\":[\"xc\"],\"case_list\":[{\"default\":false,\"amount\":\"199\"}]}"));
        // Index 0 puts the new course first in the order, so after the refresh it fills the top
        // row, which already showed another course and its price.
        p.getJSONArray("course_order").add(0, "oto_new");
        // The edited store data is published to Pdu.dp under "p" before the refresh, so the page
        // rebuilds from it.
        Pdu.dp.set("p", StandInServer.store.userDp());
        // SwipeRefreshLayout keeps its listener in the private field mListener; reflection reads
        // it and calls onRefresh, the same callback a pull gesture fires, with no drag to
        // simulate.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(list.findViewById(R.id.srl))).onRefresh();
        see(list, "新一对一");
        // The only case has default false, so no price is chosen and the text must be empty, not a
        // value left over in the row.
        assertEquals("", ((TextView) inRow(list, "新一对一", R.id.tv_price)).getText().toString());
    }

    @Test
    public void withoutACourseOrderBothCataloguesAreEmpty() throws Exception {
        // course_order is removed before the user center is opened, so both catalogues load
        // without it.
        StandInServer.store.data.getJSONObject("p").remove("course_order");
        MainPage main = userCenter();
        for (String entry : new String[]{"一对一", "小班课"}) {
            tap(main, entry);
            Activity list = next();
            // Waiting for the entry's title means the adapter count is read after the page has
            // shown, not before it loads.
            TestEnv.waitFor(() -> find(list.getWindow().getDecorView(), entry) != null);
            assertEquals(0, ((RecyclerArrayAdapter<?>) ((RecyclerView) list.findViewById(R.id.erv_course)).getAdapter()).getCount());
        }
    }
}
