/*
 * Robolectric tests of the question-set shopping guide page. setUp wraps Pdu.cmd in a recorder
 * that logs each command type and param into commands while still running it, and registers a
 * tourist through the portal API before any page opens. open() starts the page with an openUnit
 * command and clears commands once the buy button has text, so a test's commands list starts with
 * what its own clicks run. The tests cover coupon claims refused by the server, case choice in a
 * popup, identity and free sets, a refused hand-out, sharing, customer service and back.
 */
package cn.net.solnoza.study.units.user_question_set.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.net.liantigou.pdu.Cmd;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.UserFlow;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionSetGuideTest {

    /**
     * JUnit builds a new instance for each test, so this list starts empty each time; setUp's
     * recorder and the assertions share it.
     */
    private final List<String> commands = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        // The override records first and then calls super.run, so every command still runs as
        // normal; tests read commands.get(0) for the first command a click issued.
        Pdu.cmd = new Cmd() {
            @Override
            public void run(android.content.Context context, String cmdType, String param) {
                commands.add(cmdType + " " + param);
                super.run(context, cmdType, param);
            }
        };
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda
        // reads, since both may only capture effectively final locals.
        final boolean[] done = {false};
        new Api("portal", "tourist_reg", "{}", new ApiCallBack() {
            public void onResponse(String response, boolean ok) {
                done[0] = true;
            }

            public void onError(String msg) {
            }
        }).request();
        TestEnv.waitFor(() -> done[0]);
        // Intents started during registration are cleared so each test's getNextStartedActivity
        // sees only its own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private UserQuestionSetShoppingGuideActivity open(String no) throws Exception {
        Pdu.cmd.run(RuntimeEnvironment.getApplication(), "openUnit",
                "{\"unitKey\":\"user_question_set\",\"options\":{\"constructParam\":{\"no\":\"" + no + "\"}}}");
        UserQuestionSetShoppingGuideActivity sg = (UserQuestionSetShoppingGuideActivity) TestEnv.next();
        // The buy button's label appears once the set's data has arrived; clearing commands only
        // after that drops everything the page ran while loading.
        TestEnv.waitFor(() -> sg.btnBuy.getText().length() > 0);
        commands.clear();
        return sg;
    }

    /** A tap on a bound view; ButterKnife takes the next tap only after the looper has run. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String buyArea(UserQuestionSetShoppingGuideActivity sg) {
        // Joins both left areas and the button label, then trims; after picking the one-year case
        // it reads "￥168.50  一年\n立即购买".
        return (TestEnv.texts(sg.llAreaBuyLeft) + TestEnv.texts(sg.llAreaBuyLeft2) + sg.btnBuy.getText()).trim();
    }

    @Test
    public void aClaimedSetCouponIsTakenAndListedInMyCouponsAndARepeatGetsTheServersAnswer() throws Exception {
        UserQuestionSetShoppingGuideActivity sg = open("qs_product");
        click(sg.tvGetCoupon);
        // The claim answers asynchronously, so the label is polled until it changes to claimed;
        // the success toast is then the latest one.
        TestEnv.waitFor(() -> "已领取".contentEquals(sg.tvGetCoupon.getText()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        Activity main = UserFlow.open("user_center");
        UserFlow.see(main, "我的优惠券");
        UserFlow.tap(main, "我的优惠券");
        UserFlow.see(UserFlow.next(), "题库满减券");
        // A freshly opened page shows the coupon as claimed, because the claim is now in the app's
        // pool.
        assertEquals("已领取", open("qs_product").tvGetCoupon.getText().toString());

        // The app's pool no longer knows of it (as after a claim elsewhere): the server refuses.
        Pdu.dp.set("p.user.coupon", new JSONArray());
        UserQuestionSetShoppingGuideActivity again = open("qs_product");
        // With the pool emptied the page offers the claim again; the server refuses with its own
        // message, the label stays unclaimed and the server still holds exactly one coupon.
        assertEquals("立即领取", again.tvGetCoupon.getText().toString());
        click(again.tvGetCoupon);
        TestEnv.waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即领取", again.tvGetCoupon.getText().toString());
        assertEquals(1, StandInServer.store.user().getJSONArray("coupon").size());
    }

    @Test
    public void pickingACaseSetsThePriceAndTheProductBuyCarriesIt() throws Exception {
        UserQuestionSetShoppingGuideActivity sg = open("qs_product");
        click(sg.llAreaBuyLeft);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Opening the case popup dims the window to alpha 0.5; choosing a case must restore it to
        // 1.
        assertEquals(0.5f, sg.getWindow().getAttributes().alpha, 0f);
        RecyclerView rows = ((EasyRecyclerView) popup.findViewById(R.id.erv_case)).getRecyclerView();
        // Exactly 1000 wide and at most 2000 high gives the popup's list a layout pass, so its
        // rows exist as children to read and click.
        popup.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 1000, popup.getMeasuredHeight());
        String listed = TestEnv.texts(popup);
        assertTrue(listed, listed.contains("选择购买时长\n半年\n￥99.00\n一年\n￥168.50"));
        // Index 2 picks the one-year case, as the buy area then shows its price and name.
        rows.getChildAt(2).performClick();
        assertEquals("￥168.50  一年\n立即购买", buyArea(sg));
        assertEquals(1f, sg.getWindow().getAttributes().alpha, 0f);

        click(sg.btnBuy);
        // The product buy opens shop_product with the set's product pd_qs and the chosen case c2;
        // running that command ends in a toast.
        assertEquals("openUnit {\"unitKey\":\"shop_product\",\"options\":{\"constructParam\":{\"product\":\"pd_qs\",\"case\":\"c2\"}}}", commands.get(0));
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void identityBuyAndIdentityUse() throws Exception {
        UserQuestionSetShoppingGuideActivity sg = open("qs_identity");
        // A set tied to an identity shows the membership prompt, and its buy opens shop_identity
        // with the identity no id_vip instead of a product.
        assertEquals("会员专享\n开通会员即可使用", sg.tvPrompt.getText().toString());
        assertEquals(View.VISIBLE, sg.llPrompt.getVisibility());
        assertEquals("VIP会员可免费使用\n开通身份", buyArea(sg));
        click(sg.btnBuy);
        assertEquals("openUnit {\"unitKey\":\"shop_identity\",\"options\":{\"constructParam\":{\"no\":\"id_vip\"}}}", commands.get(0));

        // The user now holds the identity.
        JSONObject q = StandInServer.store.user().getJSONObject("qualification");
        q.put("identity", new JSONArray().fluentAdd("id_vip"));
        // The store's qualification is turned into text and parsed again, so the pool gets its own
        // object and not the store's.
        Pdu.dp.set("p.user.qualification", JSON.parse(q.toJSONString()));
        UserQuestionSetShoppingGuideActivity holder = open("qs_identity");
        assertEquals("VIP会员可免费使用\n免费领取", buyArea(holder));
        click(holder.btnBuy);
        // As a holder the button claims the set for free; the server then lists qs_identity under
        // virtual_goods.question_set and the page switches to start practising.
        TestEnv.waitFor(() -> buyArea(holder).equals("已拥有该题库\n开始做题"));
        assertTrue(StandInServer.store.user().getJSONObject("virtual_goods").getJSONArray("question_set").contains("qs_identity"));
    }

    @Test
    public void freeSetIsClaimedThenOpensItsDetailPage() throws Exception {
        // the server's data of this set carries no prompt
        StandInServer.store.data.getJSONObject("p").getJSONObject("question_set").getJSONObject("qs_free").remove("prompt");
        UserQuestionSetShoppingGuideActivity sg = open("qs_free");
        // With no prompt in the data the prompt area is GONE rather than shown empty.
        assertEquals(View.GONE, sg.llPrompt.getVisibility());
        assertEquals("免费题库，领取后即可使用\n免费领取", buyArea(sg));
        click(sg.btnBuy);
        // A free set is claimed by the runAction submit_user_virtual_goods command rather than by
        // opening a shop unit.
        assertEquals("runAction {\"action\":\"submit_user_virtual_goods\"}", commands.get(0));
        TestEnv.waitFor(() -> "开始做题".contentEquals(sg.btnBuy.getText()));

        // Once the label reads 开始做题, the same button opens UserQuestionSetDetailActivity, whose
        // constructParam carries type true.
        click(sg.btnBuy);
        Activity detail = TestEnv.next();
        assertTrue(detail instanceof UserQuestionSetDetailActivity);
        assertEquals(true, JSON.parseObject(((UserQuestionSetDetailActivity) detail).unit.constructParam).getBoolean("type"));
        String shown = TestEnv.texts(detail);
        assertTrue(shown, shown.contains("物理基础练习") && shown.contains("已开通，可以开始做题"));
    }

    @Test
    public void aPaidSetIsNotHandedOut() throws Exception {
        UserQuestionSetShoppingGuideActivity sg = open("qs_product");
        // The hand-out action is run directly on a paid set: the server answers 请先购买, no
        // question_set list is created and the button keeps its buy label.
        Pdu.cmd.run(sg, "runAction", "{\"action\":\"submit_user_virtual_goods\"}");
        TestEnv.waitFor(() -> "请先购买".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StandInServer.store.user().getJSONObject("virtual_goods").getJSONArray("question_set"));
        assertEquals("立即购买", sg.btnBuy.getText().toString());
    }

    @Test
    public void shareCarriesTheSetNameAndNo() throws Exception {
        UserQuestionSetShoppingGuideActivity sg = open("qs_product");
        click(sg.llTopbarRight);
        // The share tap starts a chooser, and the send intent is nested in it as EXTRA_INTENT; its
        // text ends with the set's share path and no.
        Intent chooser = shadowOf(sg).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我在刷【高考物理冲刺题库】", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/question_set?no=qs_product"));
    }

    @Test
    public void customerServiceOpensTheServicePage() throws Exception {
        UserQuestionSetShoppingGuideActivity sg = open("qs_free");
        click(sg.llKeFu);
        TestEnv.waitFor(() -> "在线客服 - app在线客服".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backRunsTheBuyPagesBackCommand() throws Exception {
        UserQuestionSetShoppingGuideActivity sg = open("qs_free");
        click(sg.llTopbarLeft);
        // The top-bar back runs closeUnit {} and finishes; a system back on a second page also
        // finishes it and runs at least one command.
        assertEquals("closeUnit {}", commands.get(0));
        assertTrue(sg.isFinishing());
        UserQuestionSetShoppingGuideActivity other = open("qs_free");
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertFalse(commands.isEmpty());
    }
}
