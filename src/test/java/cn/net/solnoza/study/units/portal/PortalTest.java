/*
 * Robolectric tests of the portal that MainPage shows at app start. The portal builds its login,
 * register and try-out texts and its logo from unit data held in the Pdu data pool. When loading
 * fails it shows a refresh view whose button retries. The try link registers a tourist in
 * StandInServer's users table and opens the new-user subject page; a second try while logged in is
 * refused with a toast. The login and register buttons both start UserRegActivity, with options
 * naming login or reg.
 */
package cn.net.solnoza.study.units.portal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.units.new_user_subject.page.NewUserSubjectActivity;
import cn.net.solnoza.study.units.portal.page.PortalActivity;
import cn.net.solnoza.study.units.user_reg.page.UserRegActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    private PortalActivity startApp() throws Exception {
        TestEnv.launch(MainPage.class, new Intent());
        final Activity portal = TestEnv.next();
        // The login text appears only once the unit data has been rendered, so waiting for it
        // means the portal is ready.
        TestEnv.waitFor(() -> TestEnv.texts(portal).contains("登录"));
        return (PortalActivity) portal;
    }

    @Test
    public void appStartShowsThePortalFromItsUnitData() throws Exception {
        PortalActivity portal = startApp();
        String texts = TestEnv.texts(portal);
        assertTrue(texts, texts.contains("注册") && texts.contains("先随便看看"));
        // The logo template resolves against the data pool to the server's base URL plus the
        // static path.
        assertEquals(StandInServer.BASE + "/static/logo.png", Pdu.dp.str("{c.app.logo}"));
    }

    @Test
    public void loadFailureOffersRefreshThatRetries() throws Exception {
        // Stopping the server before launch makes the first load fail, so the refresh view is
        // visible and the main layout is gone.
        StandInServer.stop();
        TestEnv.launch(MainPage.class, new Intent());
        final Activity portal = TestEnv.next();
        TestEnv.waitFor(() -> portal.findViewById(R.id.shuaxin_linear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, portal.findViewById(R.id.linearlayout).getVisibility());
        // After the server restarts, the refresh button reloads, and the login text appearing
        // proves the retry worked.
        StandInServer.start();
        portal.findViewById(R.id.shuaxin_button).performClick();
        TestEnv.waitFor(() -> TestEnv.texts(portal).contains("登录"));
    }

    @Test
    public void tryOutRegistersATouristAndRunsTheNextCommand() throws Exception {
        PortalActivity portal = startApp();
        // Counts users first, so the test can check that the try link adds exactly one row.
        int users = StandInServer.store.table("users").size();
        portal.findViewById(R.id.tv_user_try).performClick();
        // p.user.id is filled only after registration returns, so waiting for it orders the
        // following checks.
        TestEnv.waitFor(() -> !Pdu.dp.get("p.user.id").isEmpty());
        assertEquals(users + 1, StandInServer.store.table("users").size());
        assertTrue(Pdu.dp.get("p.user.profile.nickname").startsWith("游客"));
        Activity next = TestEnv.next();
        assertTrue(next instanceof NewUserSubjectActivity);
        // the subject page's reply is in before the next test
        TestEnv.waitFor(() -> TestEnv.texts(next).contains("申论"));

        // The first tap left a user logged in, so a second tap only shows the toast.
        portal.findViewById(R.id.tv_user_try).performClick();
        TestEnv.waitFor(() -> "已登录，请先退出".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginAndRegisterRunTheirDataCommands() throws Exception {
        PortalActivity portal = startApp();
        portal.findViewById(R.id.btn_login).performClick();
        // getNextStartedActivity returns started intents in order, so this one is the login page's
        // intent.
        Intent login = org.robolectric.Shadows.shadowOf(portal).getNextStartedActivity();
        TestEnv.waitFor(() -> true);
        portal.findViewById(R.id.btn_register).performClick();
        Intent register = org.robolectric.Shadows.shadowOf(portal).getNextStartedActivity();
        assertEquals(UserRegActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getStringExtra("options").contains("login"));
        assertEquals(UserRegActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getStringExtra("options").contains("reg"));
    }
}
