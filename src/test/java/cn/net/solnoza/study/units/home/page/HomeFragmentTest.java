package cn.net.solnoza.study.units.home.page;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.home.adapter.page.HomePagerAdapter;
import standin.Reply;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeFragmentTest {

    MainPage main;
    HomeFragment home;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    /** Signs a user of group with subjects sKeys in (the data pool as a login reply sends it) and opens home. */
    void openHome(String group, String sKeys, String userExtra) throws Exception {
        JSONObject user = StandInServer.store.createUser("小明", "13800000000", "");
        user.getJSONObject("setting").put("subjectgroup", group);
        user.getJSONObject("setting").put("s_keys", sKeys);
        if (userExtra != null) {
            user.putAll(JSON.parseObject(userExtra));
        }
        String session = StandInServer.store.withSession(Reply.ok(null)).toJSONString();
        Pdu.dp.apply(JSON.parseObject(session.replace("${base}", StandInServer.BASE)).getJSONObject("dp"));
        Pdu.cmd.run(RuntimeEnvironment.getApplication(), "openUnit", "{\"unitKey\":\"home\"}");
        main = (MainPage) TestEnv.next();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        TestEnv.waitFor(() -> home.homeTab.getTitleView(0) != null && page(0) != null);
    }

    RecyclerView page(int i) {
        HomeListFragment f = (HomeListFragment) ((HomePagerAdapter) home.homeViewpager.getAdapter()).getItem(i);
        return (RecyclerView) f.getView();
    }

    String pageTexts(int i) {
        return TestEnv.texts(page(i));
    }

    /** The unit key of the page the app asked for last, or the toast when that unit is not in the app. */
    String opened() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            String toast = "toast:" + ShadowToast.getTextOfLatestToast();
            ShadowToast.reset();
            return toast;
        }
        BaseUnit unit = intent.getParcelableExtra("unit");
        return unit == null ? intent.getAction() : unit.unitKey + " " + intent.getStringExtra("options");
    }

    @Test
    public void homeTabShowsTopBarNoticeAndOneTabPerChosenSubject() throws Exception {
        openHome("gwy", "xc,gj", null);
        assertEquals("行测", home.homeTab.getTitleView(0).getText().toString());
        // an empty short_name falls back to the name; 申论 is not chosen
        assertEquals("公共基础知识", home.homeTab.getTitleView(1).getText().toString());
        assertEquals(null, home.homeTab.getTitleView(2));
        String texts = TestEnv.texts(main);
        assertTrue(texts, texts.contains("2027年公务员考试大纲已发布，点击查看"));
        assertEquals(View.VISIBLE, home.imgCarama.getVisibility());
        TestEnv.waitFor(() -> pageTexts(0).contains("去练习"));
        texts = pageTexts(0);
        assertTrue(texts, texts.contains("题库") && texts.contains("数量公式") && texts.contains("言语理解与表达"));
    }

    @Test
    public void topBarAndNoticeRunTheirCommands() throws Exception {
        openHome("gwy", "xc", null);
        home.llTopbarLeft.performClick();
        String o = opened(); assertTrue(o, o.matches("new_user_subject.*|toast:暂未开放"));
        home.llTopbarRight.performClick();
        String share = opened();
        assertEquals(share, Intent.ACTION_CHOOSER, share);
        home.tv_news.performClick();
        String o2 = opened();
        assertTrue(o2, o2.matches("user_news.*|toast:暂未开放"));
    }

    @Test
    public void switchingTabShowsThatSubjectsBlocks() throws Exception {
        openHome("gwy", "xc,sl", null);
        home.homeTab.getTitleView(1).performClick();
        assertEquals(1, home.homeViewpager.getCurrentItem());
        TestEnv.waitFor(() -> pageTexts(1).contains("归纳概括"));
        String texts = pageTexts(1);
        assertTrue(texts, texts.contains("题库") && !texts.contains("数量公式") && !texts.contains("言语理解与表达"));
    }

    @Test
    public void cameraOpensPictureSearchWhenGrantedElseAsksFirst() throws Exception {
        openHome("gwy", "xc", null);
        home.imgCarama.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(TestEnv.texts(dialog.getWindow().getDecorView()).contains("拍照搜题需要获取相机和相册权限，是否同意？"));
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", opened());
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(home.perms);
        home.imgCarama.performClick();
        String o = opened(); assertTrue(o, o.matches("picture_search.*|toast:暂未开放"));
    }
}
