/*
 * Tests of the course centre unit user_course_center and the MyCourseActivity it opens. setUp
 * creates a new user with subject group gwy and subject keys xc,sl. own and ownIdentity then add
 * course or identity numbers to that record before openCentre runs. openCentre applies the session
 * dp to Pdu.dp, runs openUnit through Pdu.cmd and waits for at least one pager tab. tab and rows
 * reach a tab fragment's RecyclerView and wait until every item is bound before its texts are
 * read. The tests check tab titles, row texts with prices and participant counts, owned marks,
 * what a tap opens and the my-courses list.
 */
package cn.net.solnoza.study.units.user_course_center.page;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.container.MainPage;
import standin.Reply;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CourseCenterTest {

    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        user = StandInServer.store.createUser("学员", "13800000000", "pw");
        user.getJSONObject("setting").put("subjectgroup", "gwy");
        // The two subject keys give two tabs, 行测 and 申论, in that order.
        user.getJSONObject("setting").put("s_keys", "xc,sl");
    }

    /** Adds courses to the user's group (virtual_goods or qualification). */
    private void own(String group, String... nos) {
        for (String no : nos) {
            // The group object must already hold a course array, because no array is created here.
            user.getJSONObject(group).getJSONArray("course").add(no);
        }
    }

    private void ownIdentity(String no) {
        // Identity numbers go into qualification.identity, which is separate from the course
        // arrays.
        user.getJSONObject("qualification").getJSONArray("identity").add(no);
    }

    private UserCourseCenterFragment openCentre(String constructParam) throws Exception {
        // The dp of an ok reply wrapped by withSession is applied before the unit opens.
        Pdu.dp.apply(StandInServer.store.withSession(Reply.ok(null)).getJSONObject("dp"));
        // For example, with {"type":"my"} this becomes
        // ,"options":{"constructParam":{"type":"my"}}, and null leaves it empty.
        String options = constructParam == null ? "" : ",\"options\":{\"constructParam\":" + constructParam + "}";
        Pdu.cmd.run(RuntimeEnvironment.getApplication(), "openUnit", "{\"unitKey\":\"user_course_center\"" + options + "}");
        MainPage page = (MainPage) TestEnv.next();
        // The centre fragment is found in the main page by its unit key used as the tag.
        UserCourseCenterFragment centre = (UserCourseCenterFragment) page.getSupportFragmentManager().findFragmentByTag("user_course_center");
        // Tests wait until the pager has an adapter with at least one tab before touching the
        // tabs.
        TestEnv.waitFor(() -> centre.viewpager.getAdapter() != null && centre.viewpager.getAdapter().getCount() > 0);
        return centre;
    }

    private View tab(UserCourseCenterFragment centre, int i) {
        // This returns the view of the fragment that the adapter gives for position i, which must
        // already exist for rows to read it.
        return ((FragmentStatePagerAdapter) centre.viewpager.getAdapter()).getItem(i).getView();
    }

    /** Waits until the tab's list has been handed to its adapter, then gives its texts. */
    private String rows(UserCourseCenterFragment centre, int i) throws Exception {
        RecyclerView list = tab(centre, i).findViewById(R.id.recyclerView);
        // Both counts must match so that every row is bound before its text is read; a list that
        // never gets items keeps this waiting.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        return TestEnv.texts(list);
    }

    @Test
    public void courseCentreListsEachChosenSubjectsCoursesAndATapOpensTheCourse() throws Exception {
        UserCourseCenterFragment centre = openCentre(null);
        String tabs = TestEnv.texts(centre.tabLayout);
        assertTrue(tabs, tabs.startsWith("行测\n申论"));
        assertEquals(2, centre.viewpager.getAdapter().getCount());

        // Each row gives the title, its tags, a price when it has one, and the participant count.
        assertEquals("行测公开课：言语理解入门\n免费领取\n0人参与\n"
                + "行测直播精讲班\n可用优惠券\n赠送教材\n￥199\n2人参与\n"
                + "数量关系压轴题专项\nVIP会员专享\n0人参与\n"
                + "行测+申论全程班\n赠送教材\n￥599\n0人参与\n", rows(centre, 0));
        // 行测+申论全程班 is listed under both subjects.
        assertEquals("行测+申论全程班\n赠送教材\n￥599\n0人参与\n"
                + "申论写作直播课\n可用优惠券\n￥99\n0人参与\n", rows(centre, 1));

        RecyclerView list = tab(centre, 0).findViewById(R.id.recyclerView);
        // Child 1 is the second row, c_xc_live, and tapping it starts user_course with that number
        // in constructParam.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("user_course", opened.<cn.net.solnoza.study.pdu.utils.BaseUnit>getParcelableExtra("unit").unitKey);
        assertEquals("c_xc_live", JSONObject.parseObject(opened.<cn.net.solnoza.study.pdu.utils.BaseUnit>getParcelableExtra("unit").constructParam).getString("no"));
    }

    @Test
    public void aUserWithNoGoodsNorIdentitiesSeesTheCourses() throws Exception {
        // Removing virtual_goods and identity checks that the list still loads when these parts of
        // the record are absent.
        user.remove("virtual_goods");
        user.getJSONObject("qualification").remove("identity");
        UserCourseCenterFragment centre = openCentre(null);
        assertTrue(rows(centre, 0).startsWith("行测公开课：言语理解入门\n免费领取\n"));
        assertTrue(rows(centre, 0).contains("数量关系压轴题专项\nVIP会员专享\n"));
    }

    @Test
    public void showingTheTabAgainKeepsOneListPerSubject() throws Exception {
        UserCourseCenterFragment centre = openCentre(null);
        // Loading tab 0 first makes sure the centre is fully shown before the test switches away.
        rows(centre, 0);
        MainPage main = (MainPage) centre.getActivity();
        // The current adapter is kept so the test can tell when showing the tab again installs a
        // new one.
        Object shown = centre.viewpager.getAdapter();
        main.findViewById(R.id.tab_user_center).performClick();
        TestEnv.next();
        main.findViewById(R.id.tab_user_course_center).performClick();
        TestEnv.next();
        TestEnv.waitFor(() -> centre.viewpager.getAdapter() != shown);
        rows(centre, 1);
        // Two child fragments after coming back means one list per subject, not a second set
        // beside the first.
        assertEquals(2, centre.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void ownedCoursesShowAsOwnedAndCountTheirHolder() throws Exception {
        // Owning c_xc_live raises its count from 2 to 3, and each owned 0-count course goes to 1.
        // With id_vip and the claim, the VIP course shows 已拥有.
        own("virtual_goods", "c_xc_free", "c_xc_vip");
        own("qualification", "c_xc_live");
        ownIdentity("id_vip");
        UserCourseCenterFragment centre = openCentre(null);
        assertEquals("行测公开课：言语理解入门\n已拥有\n1人参与\n"
                + "行测直播精讲班\n已拥有\n3人参与\n"
                + "数量关系压轴题专项\n已拥有\n1人参与\n"
                + "行测+申论全程班\n赠送教材\n￥599\n0人参与\n", rows(centre, 0));
    }

    @Test
    public void anIdentityCourseNeedsBothTheIdentityAndTheClaim() throws Exception {
        // With the claim but no id_vip, the VIP course keeps its VIP会员专享 label.
        own("virtual_goods", "c_xc_vip");
        UserCourseCenterFragment centre = openCentre(null);
        assertTrue(rows(centre, 0).contains("数量关系压轴题专项\nVIP会员专享\n"));
    }

    @Test
    public void myCoursesListsWhatTheUserOwnsAndBackClosesIt() throws Exception {
        own("virtual_goods", "c_xc_free", "c_sl");
        UserCourseCenterFragment centre = openCentre(null);
        rows(centre, 0);
        centre.tvMyCourse.performClick();
        MyCourseActivity my = (MyCourseActivity) TestEnv.next();
        RecyclerView list = my.ervMyCourse.getRecyclerView();
        // Two owned courses mean two rows.
        TestEnv.waitFor(() -> list.getChildCount() == 2);
        assertEquals("我的课程\n行测公开课：言语理解入门\n已拥有\n申论写作直播课\n已拥有\n", TestEnv.texts(my));

        // Child 1 is the second owned course, c_sl.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("c_sl", JSONObject.parseObject(opened.<cn.net.solnoza.study.pdu.utils.BaseUnit>getParcelableExtra("unit").constructParam).getString("no"));

        my.onBackPressed();
        assertTrue(my.isFinishing());
    }

    @Test
    public void aNewUserOwnsNoCourse() throws Exception {
        UserCourseCenterFragment centre = openCentre(null);
        centre.tvMyCourse.performClick();
        MyCourseActivity my = (MyCourseActivity) TestEnv.next();
        // A user with no courses sees 还没有课程, and the adapter holds no items.
        TestEnv.waitFor(() -> TestEnv.texts(my).contains("还没有课程"));
        assertEquals(0, my.ervMyCourse.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void typeMyOpensMyCourses() throws Exception {
        own("virtual_goods", "c_xc_free");
        // The type my option is expected to make the centre start MyCourseActivity on its own.
        openCentre("{\"type\":\"my\"}");
        TestEnv.waitFor(() -> {
            // Started activities are drained in order, since other starts may come before
            // MyCourseActivity; the wait ends once it is found.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(MyCourseActivity.class.getName())) {
                    return true;
                }
            }
            return false;
        });
    }
}
