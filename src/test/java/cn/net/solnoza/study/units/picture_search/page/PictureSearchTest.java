/*
 * Robolectric tests for picture search, driven the way Home opens it: an openUnit command starts
 * SearchActivity, which opens CustomerCameraAty at once. The helper shoot() draws lines of text
 * into a PNG and returns it through the camera's result, and SearchActivity then shows either
 * result tabs (one SearchResultFragment per matching question) or an empty view offering
 * submission. Further tests cover the taps inside a result page, course lessons, option icons by
 * question type, the submit quota, the share dialog on the twentieth search, coupon claiming, and
 * a blank or cancelled photo. setUp records every Pdu command while still running it, and signs in
 * as a tourist first.
 */
package cn.net.solnoza.study.units.picture_search.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import cn.net.liantigou.pdu.Cmd;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.UserFlow;
import cn.net.solnoza.study.units.exer_doexercise.page.BigImagePreviewActivity;
import cn.net.solnoza.study.units.user_small_class_details.page.PlayVideoActivity;
import cn.net.solnoza.study.widgets.DraweeSpan;
import cn.net.solnoza.study.widgets.DraweeTextView;
import cn.net.solnoza.study.widgets.dialog.SearchShareDialog;
import standin.StandInServer;

import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.inRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureSearchTest {

    /**
     * Holds each command as "cmdType param" in call order; tests check the last entry or clear the
     * list before the step under test.
     */
    private final List<String> commands = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        Pdu.cmd = new Cmd() {
            @Override
            public void run(android.content.Context context, String cmdType, String param) {
                commands.add(cmdType + " " + param);
                // Delegating to super keeps commands working, so units and widgets still open
                // while being recorded.
                super.run(context, cmdType, param);
            }
        };
        // A tourist session, as the portal's "look around" gives: the data pool gets c and p.
        final boolean[] done = {false};
        // The flag is a one-element array because the anonymous callback can only change a final
        // variable; onError leaves it false.
        new Api("portal", "tourist_reg", "{}", new ApiCallBack() {
            public void onResponse(String response, boolean ok) {
                done[0] = true;
            }

            public void onError(String msg) {
            }
        }).request();
        TestEnv.waitFor(() -> done[0]);
        // Drops the activities started during registration, so getNextStartedActivity in the tests
        // sees only what the test itself started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Opens picture search as the Home camera icon does; the camera page comes up at once. */
    private SearchActivity open() throws Exception {
        Pdu.cmd.run(RuntimeEnvironment.getApplication(), "openUnit", "{\"unitKey\":\"picture_search\"}");
        SearchActivity sa = (SearchActivity) TestEnv.next();
        // A non-empty title shows the page has set itself up; shoot() still waits for the camera
        // page.
        TestEnv.waitFor(() -> sa.tvTopbarTitle.getText().length() > 0);
        return sa;
    }

    /** The camera page takes a photo of lines (none: a blank picture) and hands it back. */
    private void shoot(SearchActivity sa, String... lines) throws Exception {
        Thread.sleep(800); // PictureSelector ignores a second camera call within 800 ms
        // The camera page must be the next activity, and its starting intent is the request that
        // receiveResult needs.
        Activity cam = TestEnv.next();
        assertTrue(cam instanceof CustomerCameraAty);
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Height is 60 + 50 per line, e.g. two lines give 160 px; no lines leave a 60 px all-white
        // picture.
        BufferedImage img = new BufferedImage(700, 60 + 50 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 32));
        for (int i = 0; i < lines.length; i++) {
            // Baselines fall at y = 60, 110, … so each line of 32 px text has its own band.
            g.drawString(lines[i], 20, 60 + 50 * i);
        }
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(img, "png", f);
        LocalMedia media = new LocalMedia();
        media.setPath(f.getPath());
        media.setCompressed(true);
        // Both the path and the compressed path point to the PNG, so it is found whichever path
        // the page reads.
        media.setCompressPath(f.getPath());
        shadowOf(cam).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(cam.isFinishing());
        // The camera's own launching intent serves as the request, so SearchActivity handles the
        // result as coming from the camera.
        shadowOf(sa).receiveResult(cam.getIntent(), shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
    }

    private SearchActivity searchNewton() throws Exception {
        // Headless mode lets AWT draw the BufferedImage in the test JVM without a display.
        System.setProperty("java.awt.headless", "true");
        SearchActivity sa = open();
        shoot(sa, "Newton second law", "force equals mass");
        // These two lines match StandInServer's questions, so the search ends with llResult
        // visible.
        TestEnv.waitFor(() -> sa.llResult.getVisibility() == View.VISIBLE);
        return sa;
    }

    private View page(SearchActivity sa, int i) throws Exception {
        // instantiateItem returns the fragment already held for that position; the test waits
        // until its view has been created.
        sa.viewpager.setCurrentItem(i);
        TestEnv.waitFor(() -> ((SearchResultFragment) sa.viewpager.getAdapter().instantiateItem(sa.viewpager, i)).getView() != null);
        return ((SearchResultFragment) sa.viewpager.getAdapter().instantiateItem(sa.viewpager, i)).getView();
    }

    /** The frame the host would draw next: lists fill their rows in layout. */
    private static View laidOut(View v) {
        // A fixed 1080 px width with unspecified height lets lists take their full height, so
        // every row binds.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    private static void tap(View v, float x, float y) {
        // DOWN and UP at the same point and time make a click that goes through the view's own
        // touch handling, as span taps need.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void photoIsReadAndMatchingQuestionsBecomeTabs() throws Exception {
        SearchActivity sa = searchNewton();
        // Three matching questions give three pages and three tabs; the selected tab is red and
        // the others gray.
        assertEquals(3, sa.viewpager.getAdapter().getCount());
        String tabs = TestEnv.texts(sa.questionTab);
        assertTrue(tabs, tabs.contains("解答一\n解答二\n解答三"));
        assertEquals(0xffe4000f, sa.questionTab.getTitleView(0).getCurrentTextColor());
        assertEquals(0xff666666, sa.questionTab.getTitleView(1).getCurrentTextColor());
        assertTrue(sa.imgContent.getDrawable() != null);
        // One completed search raises the user's search_num to 1.
        assertEquals(1, StandInServer.store.user().getIntValue("search_num"));
    }

    @Test
    public void resultPageShowsQuestionAndRunsItsTaps() throws Exception {
        SearchActivity sa = searchNewton();
        View p = page(sa, 0);
        // Product and course rows fill in only during layout, so the view is laid out again on
        // every poll until both are present.
        TestEnv.waitFor(() -> TestEnv.texts(laidOut(p)).contains("高中物理刷题包") && TestEnv.texts(p).contains("高中物理力学精讲"));
        String shown = TestEnv.texts(p);
        for (String s : new String[]{"Newton's second law", "5 m/s²", "a = F / m", "相关课程", "相关商品",
                "你有2张优惠券可领用哦~", "推荐老师：王老师", "128人已购买", "￥49.00"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }

        p.findViewById(R.id.fl_video).performClick();
        Intent video = shadowOf(sa).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url").endsWith("/static/ps_newton.mp4"));

        RecyclerView products = ((EasyRecyclerView) p.findViewById(R.id.recyclerViewProduct)).getRecyclerView();
        products.getChildAt(0).performClick();
        // The first product row opens the shop_product unit with that product's no in
        // constructParam.
        assertEquals("openUnit {\"unitKey\":\"shop_product\",\"options\":{\"constructParam\":{\"no\":\"pd_ps1\"}},\"action\":\"\"}",
                commands.get(commands.size() - 1));

        DraweeTextView question = p.findViewById(R.id.tv_question_content);
        Spanned text = (Spanned) question.getText();
        DraweeSpan span = text.getSpans(0, text.length(), DraweeSpan.class)[0];
        Layout layout = question.getLayout();
        int start = text.getSpanStart(span);
        int line = layout.getLineForOffset(start);
        // The point lies 2 px inside the span's start and above its line's bottom, so it lands on
        // the inline image and opens the big preview.
        tap(question, layout.getPrimaryHorizontal(start) + question.getTotalPaddingLeft() + 2,
                layout.getLineBottom(line) + question.getTotalPaddingTop() - 2);
        Intent big = shadowOf(sa).getNextStartedActivity();
        assertEquals(BigImagePreviewActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringExtra("imageUrl").endsWith("/static/icon/ps_figure.png"));
    }

    @Test
    public void aResultsCourseListsItsLiveLessonsWithTimeTitleAndStatus() throws Exception {
        View p = page(searchNewton(), 0);
        TestEnv.waitFor(() -> TestEnv.texts(laidOut(p)).contains("高中物理力学精讲"));
        ((EasyRecyclerView) p.findViewById(R.id.recyclerViewCourse)).getRecyclerView().getChildAt(0).performClick();
        Activity live = TestEnv.next();
        TestEnv.waitFor(() -> TestEnv.texts(live).contains("第3讲 动量守恒"));
        // Each lesson's status follows its day: three days back shows its length and replay, today
        // is live, four days ahead is not started.
        assertEquals("直播课\n" + day(-3) + " 19:00\n第1讲 牛顿运动定律\n90:00  看回放\n"
                + day(0) + " 19:00\n第2讲 受力分析\n直播中\n"
                + day(4) + " 19:00\n第3讲 动量守恒\n未开始\n", TestEnv.texts(live));
        // Status colors: orange for live, gray for not started, green for replay.
        assertEquals(0xFFFF6600, ((TextView) inRow(live, "第2讲 受力分析", R.id.tv_status)).getCurrentTextColor());
        assertEquals(0xFF999999, ((TextView) inRow(live, "第3讲 动量守恒", R.id.tv_status)).getCurrentTextColor());
        assertEquals(0xFF2E7D32, ((TextView) inRow(live, "第1讲 牛顿运动定律", R.id.tv_status)).getCurrentTextColor());
    }

    @Test
    public void aFreeCourseIsListedForAUserWithNoVirtualGoods() throws Exception {
        // With the course made free and the user's virtual_goods removed, the course must still be
        // listed; logging in again gives the client the changed user.
        StandInServer.store.data.getJSONObject("p").getJSONObject("course").getJSONObject("ps_c1").put("usability", "free");
        StandInServer.store.find("users", "id", "1").remove("virtual_goods");
        UserFlow.login();
        View p = page(searchNewton(), 0);
        TestEnv.waitFor(() -> TestEnv.texts(laidOut(p)).contains("高中物理力学精讲"));
    }

    private static String day(int offset) {
        // Formats today plus offset days as two-digit month and day, the form the lesson rows
        // show.
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("MM-dd"));
    }

    @Test
    public void optionIconsFollowTheQuestionType() throws Exception {
        SearchActivity sa = searchNewton();
        View judge = page(sa, 1);
        // Page 1 is a true/false question, so it shows the two judgment icons and hides option row
        // A.
        assertEquals(R.drawable.npd_1, shadowOf(((ImageView) judge.findViewById(R.id.answer_true)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.npd_2, shadowOf(((ImageView) judge.findViewById(R.id.answer_false)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, judge.findViewById(R.id.linear_answer_a).getVisibility());
        View multiple = page(sa, 2);
        // Page 2 is multiple choice and uses the dn_ icons; page 0 is single choice, uses the
        // answer_ icons and has no fifth option.
        assertEquals(R.drawable.dn_3, shadowOf(((ImageView) multiple.findViewById(R.id.answer_c)).getDrawable()).getCreatedFromResId());
        View single = page(sa, 0);
        assertEquals(R.drawable.answer_b, shadowOf(((ImageView) single.findViewById(R.id.answer_b)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, single.findViewById(R.id.linear_answer_e).getVisibility());
    }

    @Test
    public void unfoundPhotoIsUploadedAndSubmittedUntilTheAllowanceIsUsed() throws Exception {
        System.setProperty("java.awt.headless", "true");
        SearchActivity sa = open();
        shoot(sa, "zebra umbrella");
        // Text with no match shows llEmpty instead of llResult.
        TestEnv.waitFor(() -> sa.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sa.llResult.getVisibility());
        sa.btnSubmit.performClick();
        TestEnv.waitFor(sa::isFinishing);
        assertEquals("提交成功，老师会尽快解答", ShadowToast.getTextOfLatestToast());
        JSONArray submits = StandInServer.store.table("picture_submits");
        assertEquals(1, submits.size());
        // The submitted record's url points to an uploaded PNG whose name is 25 hex characters.
        assertTrue(submits.getJSONObject(0).getString("url").matches("https://.+/app/szh\\.study/user/photo/[0-9a-f]{25}\\.png"));

        // A quota of 1 is already used by the first submit, so the second one opens
        // shop_productlist instead, keeps the page open and adds no record.
        StandInServer.store.data.getJSONObject("picture_search").put("submit_quota", 1);
        SearchActivity again = open();
        shoot(again, "zebra umbrella");
        TestEnv.waitFor(() -> again.llEmpty.getVisibility() == View.VISIBLE);
        // Clearing the list makes commands.get(0) the first command run by the submit tap.
        commands.clear();
        again.btnSubmit.performClick();
        TestEnv.waitFor(() -> !commands.isEmpty());
        assertTrue(commands.get(0), commands.get(0).startsWith("openUnit {\"unitKey\":\"shop_productlist\""));
        assertFalse(again.isFinishing());
        assertEquals(1, submits.size());
    }

    @Test
    public void shareDialogFromTheTwentiethSearchAndRetake() throws Exception {
        // Starting from 18, the first search makes 19 and shows no dialog; the retake via
        // imgRemove makes 20 and brings up the share dialog.
        StandInServer.store.user().put("search_num", 18);
        SearchActivity sa = searchNewton();
        assertNull(shareDialog());

        sa.imgRemove.performClick();
        shoot(sa, "Newton second law");
        TestEnv.waitFor(() -> shareDialog() != null);
        assertEquals(20, StandInServer.store.user().getIntValue("search_num"));
        Dialog share = shareDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.fl_content).performClick();
        assertTrue(commands.get(commands.size() - 1).startsWith("openWidget"));
        // Tapping the content runs an openWidget command and starts a system chooser, and the
        // dialog stays open until btn_close is tapped.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(sa).getNextStartedActivity().getAction());
        assertTrue(share.isShowing());
        share.findViewById(R.id.btn_close).performClick();
        assertFalse(share.isShowing());
    }

    private static Dialog shareDialog() {
        // Returns the first shown SearchShareDialog, or null when none has been shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SearchShareDialog) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void claimingAResultCouponMarksItTaken() throws Exception {
        SearchActivity sa = searchNewton();
        View p = page(sa, 0);
        p.findViewById(R.id.tv_coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        // The dialog's list is never laid out, so populateItems creates its rows.
        shadowOf(list).populateItems();
        assertEquals("立即领取\n立即领取\n", texts(list, R.id.tv_btn));
        list.getChildAt(0).performClick();
        // Rows are rebuilt on each poll, because the claimed label appears only after the server
        // replies.
        TestEnv.waitFor(() -> {
            shadowOf(list).populateItems();
            return texts(list, R.id.tv_btn).equals("已领取\n立即领取\n");
        });
        assertFalse(list.getChildAt(0).isEnabled());
        assertTrue(list.getChildAt(1).isEnabled());
        // The claimed coupon becomes the first entry of the user's coupon array, with the template
        // id cp_ps1.
        JSONObject held = StandInServer.store.user().getJSONArray("coupon").getJSONObject(0);
        assertEquals("cp_ps1", held.getString("tid"));
    }

    private static String texts(ViewGroup list, int id) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Appends, in child order, the text of the view with that id in each row; the expected
            // strings show each entry ends with a newline.
            sb.append(TestEnv.texts(list.getChildAt(i).findViewById(id)));
        }
        return sb.toString();
    }

    @Test
    public void blankPhotoIsReportedAndCancelledCameraClosesThePage() throws Exception {
        System.setProperty("java.awt.headless", "true");
        SearchActivity sa = open();
        shoot(sa);
        // A blank photo yields no text, so the page shows only a toast and hides both result and
        // empty views.
        TestEnv.waitFor(() -> "未识别到文字内容，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, sa.llResult.getVisibility());
        assertEquals(View.GONE, sa.llEmpty.getVisibility());

        sa.imgRemove.performClick();
        Thread.sleep(800); // PictureSelector ignores a second camera call within 800 ms
        Activity cam = TestEnv.next();
        // Cancelling the retake's camera closes SearchActivity itself.
        shadowOf(sa).receiveResult(cam.getIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(sa.isFinishing());
    }
}
