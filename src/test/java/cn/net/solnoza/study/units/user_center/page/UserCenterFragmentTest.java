/*
 * Robolectric tests of the user-centre page that UserFlow.userCenter builds, driven by its visible
 * texts and view ids. They check that the header shows the user, and that rows either send a
 * command through the static Pdu.cmd hook or start another activity, which the test takes with
 * next. They also check that logout starts PortalActivity with a cleared task and leaves no user
 * in StandInServer.store. The settings and profile pages must finish on back.
 */
package cn.net.solnoza.study.units.user_center.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.net.liantigou.pdu.Cmd;
import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.UserFlow;
import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.units.new_user_subject.page.NewUserSubjectActivity;
import cn.net.solnoza.study.units.portal.page.PortalActivity;
import cn.net.solnoza.study.units.web_view.page.WebViewActivity;
import standin.StandInServer;

import static cn.net.solnoza.study.UserFlow.click;
import static cn.net.solnoza.study.UserFlow.next;
import static cn.net.solnoza.study.UserFlow.see;
import static cn.net.solnoza.study.UserFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    private MainPage main;

    @Before
    public void setUp() throws Exception {
        // Reset runs before the page is built, so the page starts from fresh shared state rather
        // than from what an earlier test left behind.
        TestEnv.reset();
        main = UserFlow.userCenter();
    }

    @Test
    public void showsTheUserAndRunsTheCommands() throws Exception {
        see(main, "小明");
        see(main, "13800000000");
        see(main, "我的课程");
        // This is a one-element array because the anonymous Cmd can capture only effectively final
        // locals, yet it still has to record what it was asked to run.
        String[] ran = {null};
        // Pdu.cmd is a static hook shared by every page, so replacing it records the command
        // instead of running it.
        Pdu.cmd = new Cmd() {
            @Override
            public void run(Context context, String cmdType, String param) {
                ran[0] = cmdType + " " + param;
            }
        };
        // The finally block puts a plain Cmd back even if tap throws, so later steps and tests do
        // not run through the recording hook.
        try {
            tap(main, "我的课程");
        } finally {
            Pdu.cmd = new Cmd();
        }
        assertEquals("openUnit {\"unitKey\":\"user_course_center\"}", ran[0]);

        tap(main, "考试科目");
        Activity subjects = next();
        assertTrue(subjects instanceof NewUserSubjectActivity);
        see(subjects, "申论"); // its reply is in before the next test
    }

    @Test
    public void logoutEndsTheSessionAndOpensThePortalAsRoot() throws Exception {
        tap(main, "退出登录");
        // The start may be recorded asynchronously, so the test waits until one is present before
        // peeking at it.
        TestEnv.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // CLEAR_TASK is tested as a single bit because other flags may be set beside it.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(next() instanceof PortalActivity);
        assertNull(StandInServer.store.user());
    }

    @Test
    public void settingsRowsRunTheirCommands() throws Exception {
        tap(main, "设置");
        Activity setting = next();
        see(setting, "关于我们");
        UserCenterSettingActivity page = (UserCenterSettingActivity) setting;
        // Row 1 is driven through onItemClick directly, and the test expects it to open the 关于我们
        // web page.
        page.onItemClick(1);
        Activity web = next();
        assertTrue(web instanceof WebViewActivity);
        see(web, "关于我们");
        // Back goes to the settings page, which is still held after the web page was taken with
        // next.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void profileShowsTheRowsAndBackCloses() throws Exception {
        click(main.findViewById(R.id.ll_user_intro));
        UserCenterInfoActivity info = (UserCenterInfoActivity) next();
        see(info, "个人资料");
        see(info, "昵称\n小明");
        see(info, "手机号\n13800000000");
        see(info, "修改密码");
        info.onBackPressed();
        assertTrue(info.isFinishing());
        // Closing the profile is expected to leave user_center in Cmd.reloadKey.
        assertEquals("user_center", Cmd.reloadKey);
    }
}
