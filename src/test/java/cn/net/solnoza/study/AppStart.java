package cn.net.solnoza.study;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.net.solnoza.study.container.MainPage;

/**
 * The start command (README), not a test: brings up the stand-in server, launches the app's
 * launcher under Robolectric, follows the page it opens and prints what that page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestEnv.reset();
        TestEnv.launch(MainPage.class, new Intent(Intent.ACTION_MAIN));
        final Activity page = TestEnv.next();
        TestEnv.waitFor(() -> !TestEnv.texts(page).trim().isEmpty());
        Thread.sleep(500);
        TestEnv.waitFor(() -> true);
        System.out.println("== " + page.getClass().getSimpleName() + " ==");
        System.out.println(TestEnv.texts(page));
    }
}
