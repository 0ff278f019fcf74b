package cn.net.solnoza.study;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.net.liantigou.pdu.Cmd;
import cn.net.liantigou.pdu.Dp;
import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.pdu.utils.UnitData;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start command: starts the stand-in server, resets the app's state,
 * and plays the Android host's part of starting the activities the app asks for.
 */
public class TestEnv {

    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * Server up with its store as in the files; empty data pool and unit-data cache.
     */
    public static void reset() throws Exception {
        StandInServer.start();
        // replies still on their way from the test before land now, not in this test
        Thread.sleep(50);
        for (int i = 0; i < 500 && StandInServer.busy.get() > 0; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
        try {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } catch (Throwable ignored) {
            // a page of the test before that is gone
        }
        StandInServer.store.reset();
        Pdu.dp = new Dp();
        UnitData.CACHE.clear();
        Cmd.reloadKey = null;
        // the app reads base_url (port 18731); -Dstandin.port lets parallel runs use another port
        Api.BASE = StandInServer.PORT == 18731 ? null : StandInServer.BASE;
        MainPage.alive = false;
        started.clear();
        // a click's debounce is lifted by a message that a finished test's looper dropped
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Creates, starts and resumes the activity of intent.
     */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /**
     * Starts the activity the app asked for last (from any page or the app context), as the host
     * would: a MainPage that is alive gets it as a new intent. Null when nothing was asked for.
     */
    @SuppressWarnings("unchecked")
    public static Activity next() throws Exception {
        Intent intent = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = i;
        }
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (cls == MainPage.class && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            for (ActivityController<? extends Activity> c : started) {
                if (c.get() instanceof MainPage && !c.get().isFinishing()) {
                    c.newIntent(intent);
                    return c.get();
                }
            }
        }
        return launch(cls, intent);
    }

    /**
     * Runs the main looper until cond holds (background replies are posted to it); fails after 10 s.
     */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * The texts of the visible TextViews (buttons included) under v, one a line.
     */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
