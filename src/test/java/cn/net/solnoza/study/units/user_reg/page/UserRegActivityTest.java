/*
 * Robolectric tests of the register and login form that the portal shown at app start opens.
 * openForm picks the register or login button and waits until the submit button, loging, has its
 * label. fill and sendCode prepare the fields, and sendCode reads the code that the server stored
 * in its sms table. The tests cover a registration that leads to subject choice, the order of the
 * form's messages, and a login with a wrong and then a right password.
 */
package cn.net.solnoza.study.units.user_reg.page;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.units.new_user_subject.page.NewUserSubjectActivity;
import cn.net.solnoza.study.units.web_view.page.WebViewActivity;
import standin.StandInServer;

import static cn.net.solnoza.study.UserFlow.click;
import static cn.net.solnoza.study.UserFlow.next;
import static cn.net.solnoza.study.UserFlow.see;
import static cn.net.solnoza.study.UserFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserRegActivityTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    /**
     * The app starts on the portal; one of its buttons opens the form.
     */
    private UserRegActivity openForm(int button) throws Exception {
        // MainPage is launched with an empty intent, and next() returns the portal it opens.
        TestEnv.launch(MainPage.class, new Intent());
        Activity portal = next();
        see(portal, "注册");
        click(portal.findViewById(button));
        UserRegActivity reg = (UserRegActivity) next();
        // The submit label is set once the form knows its mode, so waiting for text avoids reading
        // a blank label.
        TestEnv.waitFor(() -> reg.loging.getText().length() > 0);
        return reg;
    }

    private void fill(UserRegActivity reg, String nick, String phone, String password) {
        reg.etNick.setText(nick);
        reg.etPhone.setText(phone);
        reg.etPassword.setText(password);
    }

    private String sendCode(UserRegActivity reg) throws Exception {
        // The resend tap must toast that the code was sent and disable the button; the code comes
        // from row 0 of the sms table, the first message since reset.
        click(reg.btnResend);
        toast("验证码已发送");
        assertTrue(!reg.btnResend.isEnabled());
        return StandInServer.store.table("sms").getJSONObject(0).getString("code");
    }

    @Test
    public void registerCreatesUserAndLeadsToSubjects() throws Exception {
        UserRegActivity reg = openForm(R.id.btn_register);
        assertEquals("注册", reg.loging.getText().toString());
        fill(reg, "新同学", "13900000001", "abcdef");
        reg.etAuthcode.setText(sendCode(reg));
        // ivCheck ticks the agreement; without it the submit stops at the agreement message, as
        // formChecksShowTheMessages shows.
        click(reg.ivCheck);
        click(reg.loging);

        Activity subjects = next();
        assertTrue(subjects instanceof NewUserSubjectActivity);
        see(subjects, "申论");
        // The new nickname reaches the app's pool, and the phone number is stored in the server's
        // user profile.
        assertEquals("新同学", Pdu.dp.get("p.user.profile.nickname"));
        assertEquals("13900000001", StandInServer.store.user().getJSONObject("profile").getString("mobile"));
    }

    @Test
    public void formChecksShowTheMessages() throws Exception {
        UserRegActivity reg = openForm(R.id.btn_register);
        fill(reg, "", "13900000001", "abcdef");
        // The agreement is checked before the nickname, so with both missing the agreement message
        // comes first.
        click(reg.loging);
        toast("请先阅读并同意用户协议");

        // tvCheck ticks the agreement too; the empty nickname is then reported, and the users
        // table still has one row, so no user was created.
        click(reg.tvCheck);
        click(reg.loging);
        toast("请输入昵称");
        assertEquals(1, StandInServer.store.table("users").size());

        click(reg.passwordClear);
        assertEquals("", reg.etPassword.getText().toString());
        click(reg.btnAgreement);
        Activity agreement = next();
        assertTrue(agreement instanceof WebViewActivity);
        see(agreement, "用户协议");
    }

    @Test
    public void loginSignsInOrSaysWhy() throws Exception {
        UserRegActivity reg = openForm(R.id.btn_login);
        assertEquals("登录", reg.loging.getText().toString());
        // In login mode the nickname field's parent is hidden.
        assertEquals(View.GONE, ((View) reg.etNick.getParent()).getVisibility());
        click(reg.ivCheck);
        fill(reg, "", "13800000000", "wrong1");
        click(reg.loging);
        // The wrong password gives the error toast; 123456 then signs in, opens the home unit and
        // loads that user's nickname.
        toast("手机号或密码错误");

        reg.etPassword.setText("123456");
        click(reg.loging);
        Activity home = next();
        assertEquals("home", ((MainPage) home).baseUnit.unitKey);
        assertEquals("小明", Pdu.dp.get("p.user.profile.nickname"));
    }
}
