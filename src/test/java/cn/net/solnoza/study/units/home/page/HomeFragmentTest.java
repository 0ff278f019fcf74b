/*
 * Tests the home screen of MainPage under Robolectric. openHome creates a user in the
 * StandInServer store with a subject group and chosen subjects, applies the data pool a login
 * reply carries and opens the home unit. It waits for the first tab's list, then swaps Pdu.cmd for
 * a wrapper that records each command in ran and passes it on. Tests tap the top bar, tabs,
 * banner, menu and chapter rows, then compare the recorded commands, the opened pages and dialogs,
 * and the list texts. tearDown puts a new Cmd back and drains pending replies.
 */
package cn.net.solnoza.study.units.home.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.net.liantigou.pdu.Cmd;
import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.units.coupon_my.page.CouponMyActivity;
import cn.net.solnoza.study.units.home.adapter.page.HomePagerAdapter;
import standin.Reply;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 400 by 3000 dp window keeps many home blocks laid out at once, so
 * findViewHolderForAdapterPosition and getChildAt can reach rows as far down as position 7.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeFragmentTest {

    MainPage main;
    /**
     * The home fragment, found by its tag "home" in MainPage's fragment manager.
     */
    HomeFragment home;
    /** The commands the home screen ran, "type param", after the screen was open. */
    final List<String> ran = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    @After
    public void tearDown() throws Exception {
        // A new Cmd replaces the recording wrapper so it does not carry into the next test.
        Pdu.cmd = new Cmd();
        // let the tabs' suggestion replies land here, not in the next test's data pool
        for (int i = 0; i < 25; i++) {
            // Twenty-five rounds of idle plus a 20 ms sleep give replies from other threads about
            // 500 ms to arrive.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Signs a user of group with subjects sKeys in (the data pool as a login reply sends it) and opens home. */
    void openHome(String group, String sKeys, String userExtra) throws Exception {
        JSONObject user = StandInServer.store.createUser("小明", "13800000000", "");
        user.getJSONObject("setting").put("subjectgroup", group);
        user.getJSONObject("setting").put("s_keys", sKeys);
        if (userExtra != null) {
            user.putAll(JSON.parseObject(userExtra));
        }
        // The session reply is turned into a string so that ${base} can be replaced with the
        // server base before its dp part is applied.
        String session = StandInServer.store.withSession(Reply.ok(null)).toJSONString();
        Pdu.dp.apply(JSON.parseObject(session.replace("${base}", StandInServer.BASE)).getJSONObject("dp"));
        Pdu.cmd.run(RuntimeEnvironment.getApplication(), "openUnit", "{\"unitKey\":\"home\"}");
        main = (MainPage) TestEnv.next();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        // page(0) returns null until the first list fragment has a view, so this waits for both
        // the tab title and that view.
        TestEnv.waitFor(() -> home.homeTab.getTitleView(0) != null && page(0) != null);
        final Cmd real = Pdu.cmd;
        // The wrapper still calls the Cmd that was in place, so commands keep running and are only
        // recorded as well.
        Pdu.cmd = new Cmd() {
            @Override
            public void run(Context context, String cmdType, String param) {
                ran.add(cmdType + " " + param);
                real.run(context, cmdType, param);
            }
        };
    }

    RecyclerView page(int i) {
        // The fragment comes from the pager adapter, and its view is null until the pager has
        // created it.
        HomeListFragment f = (HomeListFragment) ((HomePagerAdapter) home.homeViewpager.getAdapter()).getItem(i);
        return f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
    }

    String pageTexts(int i) {
        return TestEnv.texts(page(i));
    }

    /** The visible row of list whose texts contain text. */
    static View row(RecyclerView list, String text) {
        // Only children that are laid out and visible are searched. A row outside the laid-out
        // area fails the test with the list's texts in the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && TestEnv.texts(child).contains(text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text + " in " + TestEnv.texts(list));
    }

    String lastRan() {
        // Returns an empty string when nothing ran, so a failed startsWith or matches shows a
        // readable message.
        return ran.isEmpty() ? "" : ran.get(ran.size() - 1);
    }

    @Test
    public void homeTabShowsTopBarNoticeAndOneTabPerChosenSubject() throws Exception {
        openHome("gwy", "xc,gj", null);
        // Tabs follow the order of s_keys, and with two subjects there is no third title.
        assertEquals("行测", home.homeTab.getTitleView(0).getText().toString());
        // 申论 is not chosen
        assertEquals("公基", home.homeTab.getTitleView(1).getText().toString());
        assertEquals(null, home.homeTab.getTitleView(2));
        String texts = TestEnv.texts(main);
        assertTrue(texts, texts.contains("2027年公务员考试大纲已发布，点击查看") && texts.contains("首页"));
        assertEquals(View.VISIBLE, home.imgCarama.getVisibility());
        TestEnv.waitFor(() -> pageTexts(0).contains("去练习"));
        texts = pageTexts(0);
        assertTrue(texts, texts.contains("题库") && texts.contains("数量公式") && texts.contains("言语理解与表达"));
    }

    @Test
    public void tabBarSwitchesBetweenTheMainTabs() throws Exception {
        openHome("gwy", "xc", null);
        main.findViewById(R.id.tab_user_news).performClick();
        // Switching tabs keeps the same MainPage: the unit key changes and home is hidden rather
        // than removed.
        assertEquals(main, TestEnv.next());
        assertEquals("user_news", main.baseUnit.unitKey);
        assertTrue(home.isHidden());
        main.findViewById(R.id.tab_home).performClick();
        TestEnv.next();
        assertEquals("home", main.baseUnit.unitKey);
        assertFalse(home.isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("user_news").isHidden());
    }

    @Test
    public void topBarAndNoticeRunTheirCommands() throws Exception {
        openHome("gwy", "xc", null);
        home.llTopbarLeft.performClick();
        assertTrue(lastRan(), lastRan().startsWith("openUnit {\"unitKey\":\"new_user_subject\""));
        home.llTopbarRight.performClick();
        assertTrue(lastRan(), lastRan().startsWith("openWidget {\"widget\":\"share_page\""));
        home.tv_news.performClick();
        assertTrue(lastRan(), lastRan().startsWith("openUnit {\"unitKey\":\"user_news\""));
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
    public void blockListFollowsTheUsersGroup() throws Exception {
        openHome("jszg", "zh", null);
        TestEnv.waitFor(() -> pageTexts(0).contains("职业理念"));
        // jszg has its own list: menu, line, chapters; no banner and no suggestion
        assertEquals(3, page(0).getAdapter().getItemCount());
        assertEquals(null, page(0).findViewById(R.id.banner));
        assertFalse(pageTexts(0).contains("去练习"));
    }

    @Test
    public void cameraOpensPictureSearchWhenGrantedElseAsksFirst() throws Exception {
        openHome("gwy", "xc", null);
        home.imgCarama.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestEnv.texts(dialog.getWindow().getDecorView()).contains("拍照搜题需要获取相机和相册权限，是否同意？"));
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        // Accepting the dialog requests three permissions and runs no command. Once home.perms are
        // granted, the same tap opens picture search directly.
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        assertTrue(ran.isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(home.perms);
        home.imgCarama.performClick();
        assertEquals("openUnit {\"unitKey\":\"picture_search\"}", lastRan());
    }

    @Test
    public void bannerLoopsSeveralAdsOfTheGroupAndATapRunsTheAd() throws Exception {
        openHome("gwy", "xc", null);
        ViewGroup banner = page(0).findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        // More than two pages means the banner loops, and there is one dot for each of the four
        // ads.
        assertTrue(pager.getAdapter().getCount() > 2);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(4, dots.getChildCount());
        pager.getChildAt(0).performClick();
        // Tapping the shown ad runs that ad's openUnit command for the live course centre.
        assertTrue(lastRan(), lastRan().matches("openUnit \\{.*\"unitKey\":\"user_course_center\".*\"type\":\"live\".*"));
    }

    @Test
    public void bannerAdsOpenTheCouponAndImageDialogsWhoseTapsRunTheirCommands() throws Exception {
        openHome("gwy", "xc", null);
        ViewPager pager = (ViewPager) ((ViewGroup) page(0).findViewById(R.id.banner)).getChildAt(0);
        // the pager holds the shown ad 0, then ad 3 left of it and ad 1 right of it
        pager.getChildAt(2).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView rv = coupons.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertTrue(TestEnv.texts(rv), TestEnv.texts(rv).contains("题库满减券\n题库可用"));
        // Tapping a coupon closes the dialog and opens the user's coupon page.
        rv.getChildAt(0).performClick();
        assertFalse(coupons.isShowing());
        assertTrue(TestEnv.next() instanceof CouponMyActivity);

        pager.getChildAt(1).performClick();
        Dialog images = ShadowDialog.getLatestDialog();
        ((ViewGroup) images.findViewById(R.id.ll_image)).getChildAt(0).performClick();
        assertFalse(images.isShowing());
        Activity guide = TestEnv.next();
        TestEnv.waitFor(() -> TestEnv.texts(guide).contains("物理基础练习"));
    }

    @Test
    public void bannerWithOneAdStandsStill() throws Exception {
        // With jszg's entry removed from block_list_sg the banner gets a single ad, so the pager
        // has one page and the dots are gone.
        StandInServer.store.data.getJSONObject("c").getJSONObject("other").getJSONObject("block_list_sg").remove("jszg");
        openHome("jszg", "zh", null);
        ViewGroup banner = page(0).findViewById(R.id.banner);
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(View.GONE, banner.getChildAt(1).getVisibility());
    }

    @Test
    public void menuOpensAQuestionSetsGuideAndServiceOpensCustomerService() throws Exception {
        openHome("gwy", "xc", null);
        // The menu is itself a RecyclerView, nested in the home row that contains its entries.
        RecyclerView menu = row(page(0), "题库").findViewById(R.id.recyclerView);
        row(menu, "题库").performClick();
        Activity sg = TestEnv.next();
        TestEnv.waitFor(() -> TestEnv.texts(sg).contains("立即购买"));
        String shown = TestEnv.texts(sg);
        for (String s : new String[]{"题库详情", "高考物理冲刺题库", "精选真题", "可用优惠券", "包邮", "满100减20优惠券", "立即领取",
                "简介", "目录", "冲刺阶段的高频考点。", "￥99.00  半年"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // The customer service entry shows a toast and runs no command, so the size of ran must
        // stay the same.
        int before = ran.size();
        row(menu, "在线客服").performClick();
        TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("在线客服"));
        assertEquals(before, ran.size());
    }

    @Test
    public void suggestionComesFromTheServerAndItsButtonRunsIt() throws Exception {
        // With progress recorded on xc_1, the suggestion from the server names a chapter with 0 of
        // 20 done, and its button opens exercise on point xc_2.
        openHome("gwy", "xc,gj", "{\"process\":{\"exercise\":{\"chapter\":{\"point\":{\"xc_1\":{\"done\":30}}}}}}");
        TestEnv.waitFor(() -> pageTexts(0).contains("去练习"));
        assertTrue(pageTexts(0), pageTexts(0).contains("建议练习「数量关系」，已做 0/20 题"));
        row(page(0), "去练习").findViewById(R.id.hometv_parentlinear).performClick();
        assertTrue(lastRan(), lastRan().matches("openUnit \\{.*exer_doexercise.*\"point\":\"xc_2\".*"));
        // gj has no chapters: the server refuses and the block stays hidden
        assertFalse(pageTexts(1).contains("去练习"));
    }

    @Test
    public void chapterTreeCountsProgressAndExpandsAndCollapses() throws Exception {
        openHome("gwy", "xc", "{\"process\":{\"exercise\":{\"chapter\":{\"point\":{\"xc_1_1\":{\"done\":2},"
                + "\"xc_1_1_1\":{\"done\":4},\"xc_1_2\":{\"done\":3}}}}},"
                + "\"record\":{\"exercise\":{\"chapter\":{\"xc\":{\"point\":\"xc_2\"}}}}}");
        TestEnv.waitFor(() -> pageTexts(0).contains("言语理解与表达"));
        // Position 6 of the home list holds the chapter block for this group.
        View block = page(0).findViewHolderForAdapterPosition(6).itemView;
        RecyclerView tree = block.findViewById(R.id.recyclerView);
        // a parent shows its own record plus its children's
        assertTrue(TestEnv.texts(row(tree, "言语理解与表达")), TestEnv.texts(row(tree, "言语理解与表达")).contains("9/30"));
        assertEquals(2, tree.getAdapter().getItemCount());
        row(tree, "言语理解与表达").performClick();
        TestEnv.waitFor(() -> TestEnv.texts(tree).contains("逻辑填空"));
        assertTrue(TestEnv.texts(tree).contains("6/20") && TestEnv.texts(tree).contains("3/10"));
        row(tree, "逻辑填空").performClick();
        TestEnv.waitFor(() -> TestEnv.texts(tree).contains("实词辨析"));
        // Expanding the second level brings the tree to 6 rows, and collapsing the top level takes
        // it back to 2.
        assertEquals(6, tree.getAdapter().getItemCount());
        row(tree, "言语理解与表达").performClick();
        TestEnv.waitFor(() -> tree.getAdapter().getItemCount() == 2);
        // opening it again shows the chapter that was left open
        row(tree, "言语理解与表达").performClick();
        TestEnv.waitFor(() -> tree.getAdapter().getItemCount() == 6);

        row(tree, "成语辨析").findViewById(R.id.iv_doexercise).performClick();
        assertTrue(lastRan(), lastRan().matches("openUnit \\{.*exer_doexercise.*"));
        // substring(9) drops the "openUnit " prefix, which is 9 characters, so the parameter JSON
        // can be parsed.
        JSONObject cp = JSON.parseObject(lastRan().substring(9)).getJSONObject("options").getJSONObject("constructParam");
        assertEquals(JSON.parseObject("{\"point\":\"xc_1_1_2\",\"sg_key\":\"gwy\",\"sp_key\":\"xc\",\"subject_key\":\"xc\"}"), cp);
        // "my" opens the recorded chapter
        TextView my = block.findViewById(R.id.tv_my);
        assertEquals(View.VISIBLE, my.getVisibility());
        my.performClick();
        assertTrue(lastRan(), lastRan().matches("openUnit \\{.*exer_doexercise.*\"point\":\"xc_2\".*"));
    }

    @Test
    public void aBlockListedTwiceFillsBothRows() throws Exception {
        // The menu and chapter blocks are each listed twice. Each copy must fill its own row, so
        // each text appears twice and split gives 3 parts.
        StandInServer.store.data.getJSONObject("c").getJSONObject("other").getJSONObject("block_list_sg").put("gwy",
                JSON.parseArray("[{\"blockID\":\"blocks_menu\"},{\"blockID\":\"blocks_menu\"},"
                        + "{\"blockID\":\"blocks_exer_chapter\"},{\"blockID\":\"blocks_exer_chapter\"}]"));
        openHome("gwy", "xc", null);
        TestEnv.waitFor(() -> pageTexts(0).split("题库", -1).length == 3 && pageTexts(0).split("数量关系", -1).length == 3);
    }

    @Test
    public void lineShowsOnlyAfterAShownBlock() throws Exception {
        openHome("gwy", "gj", null);
        TestEnv.waitFor(() -> pageTexts(0).contains("题库"));
        RecyclerView list = page(0);
        // lines at 1, 3, 5 follow the banner, the menu and the suggestion (which reports itself shown);
        // the one at 7 follows the chapters, empty for gj
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3).itemView.getVisibility());
        // INVISIBLE rather than GONE, so the line after an empty block still keeps its place in
        // the layout.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(7).itemView.getVisibility());
    }
}
