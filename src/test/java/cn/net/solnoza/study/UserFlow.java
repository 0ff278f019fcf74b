package cn.net.solnoza.study;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.container.MainPage;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the user-area tests share: a signed-in session, opening pages, clicks and messages.
 */
public class UserFlow {

    /**
     * Signs in the stored user 13800000000 / 123456 through the form's login action.
     */
    public static void login() throws Exception {
        final boolean[] done = {false};
        new Api("user_reg", "submit", "{\"type\":\"login\",\"mobile\":\"13800000000\",\"password\":\"123456\"}", new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean ok) {
                done[0] = true;
            }

            @Override
            public void onError(String msg) {
                done[0] = true;
            }
        }).request();
        TestEnv.waitFor(() -> done[0]);
    }

    /**
     * The user centre tab of the stored account, signed in, after courses were put in its virtual
     * goods (as a purchase would).
     */
    public static MainPage userCenter(String... courses) throws Exception {
        login();
        StandInServer.store.user().getJSONObject("virtual_goods").getJSONArray("course").addAll(Arrays.asList(courses));
        MainPage main = (MainPage) open("user_center");
        see(main, "退出登录");
        return main;
    }

    /**
     * Opens a unit as a command does and returns its page.
     */
    public static Activity open(String unitKey) throws Exception {
        Pdu.cmd.run(RuntimeEnvironment.getApplication(), "openUnit", "{\"unitKey\":\"" + unitKey + "\"}");
        return next();
    }

    /**
     * The page the app opens next (waits for it).
     */
    public static Activity next() throws Exception {
        final Activity[] a = {null};
        TestEnv.waitFor(() -> (a[0] = TestEnv.next()) != null);
        return a[0];
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps what shows text as a finger would: its nearest clickable view, or its row of a list.
     */
    public static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The visible TextView under root showing text.
     */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static void see(Activity a, String text) throws Exception {
        TestEnv.waitFor(() -> TestEnv.texts(a).contains(text));
    }

    public static void toast(String text) throws Exception {
        TestEnv.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The host brings back the page below a closed one.
     */
    public static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
