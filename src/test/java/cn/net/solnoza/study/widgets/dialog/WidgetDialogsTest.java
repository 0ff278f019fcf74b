package cn.net.solnoza.study.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.units.coupon_my.page.CouponMyActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetDialogsTest {

    private Activity page;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        call("portal", "tourist_reg", "{}");
        // A claimed coupon, so the user's coupon list has a row.
        call("picture_search", "submit_buy_coupon", "{\"code\":\"cp_ps2\"}");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Pdu.cmd.run(RuntimeEnvironment.getApplication(), "openUnit",
                "{\"unitKey\":\"user_question_set\",\"options\":{\"constructParam\":{\"no\":\"qs_free\"}}}");
        page = TestEnv.next();
    }

    private static void call(String unit, String action, String param) throws Exception {
        final boolean[] done = {false};
        new Api(unit, action, param, new ApiCallBack() {
            public void onResponse(String response, boolean ok) {
                done[0] = true;
            }

            public void onError(String msg) {
            }
        }).request();
        TestEnv.waitFor(() -> done[0]);
    }

    @Test
    public void imageDialogStacksItsImagesAndRunsTheTappedOnesCommand() throws Exception {
        String base = StandInServer.BASE + "/static/icon/";
        Pdu.cmd.run(page, "openWidget", "{\"widget\":\"image_dialog\",\"options\":{\"width\":0,\"cancel\":true,\"images\":["
                + "{\"url\":\"" + base + "qs_share.png\",\"cmd\":{\"cmdType\":\"\",\"param\":{}}},"
                + "{\"url\":\"" + base + "qs_coupon.png\",\"cmd\":{\"cmdType\":\"openUnit\",\"param\":{\"unitKey\":\"coupon_my\"}}}]}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup images = dialog.findViewById(R.id.ll_image);
        assertEquals(2, images.getChildCount());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        images.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        Activity coupons = TestEnv.next();
        assertTrue(coupons instanceof CouponMyActivity);
    }

    @Test
    public void getCouponDialogListsCouponsAndATapOpensTheUsersCoupons() throws Exception {
        Pdu.cmd.run(page, "openWidget", "{\"widget\":\"get_coupon\",\"options\":{\"width\":90,"
                + "\"topimage\":{\"url\":\"" + StandInServer.BASE + "/static/icon/qs_coupon.png\"},\"coupon\":["
                + "{\"name\":\"物理课程满减券\",\"type\":\"1\",\"value\":\"20\",\"preq\":\"100\",\"pd_from\":\"1767225600\",\"pd_to\":\"1798761600\",\"intro\":\"物理课程可用\"},"
                + "{\"name\":\"新人无门槛券\",\"type\":\"1\",\"value\":\"5\",\"preq\":\"0\",\"pd_from\":\"1767225600\",\"pd_to\":\"1798761600\",\"intro\":\"全场可用\"}]}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        String listed = TestEnv.texts(rv);
        assertTrue(listed, listed.contains("物理课程满减券") && listed.contains("满100可用") && listed.contains("新人无门槛券"));
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        rv.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        Activity mine = TestEnv.next();
        assertTrue(mine instanceof CouponMyActivity);
        TestEnv.waitFor(() -> TestEnv.texts(mine).contains("新人无门槛券"));
        assertTrue(TestEnv.texts(mine).contains("我的优惠券"));
    }
}
