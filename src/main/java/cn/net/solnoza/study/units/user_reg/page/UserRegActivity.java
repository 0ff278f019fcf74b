/*
 * Drives one screen that works as either a registration form or a login form, chosen once in
 * initData from the type field of the unit's constructParam. initView styles the widgets and hides
 * two rows for login, and doBusiness asks for the unit data. onConstructUnitData then fills every
 * label, hint and agreement setting from that data. onClick dispatches taps to clearing, agreement
 * toggling, SMS sending or submitting, all sharing the mode flag, agreement state, unit-data texts
 * and resend timer.
 */
package cn.net.solnoza.study.units.user_reg.page;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.widgets.StateButton;
import cn.net.solnoza.study.widgets.edittext.MaterialEditText;

import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Registration and login on one form. constructParam type "reg" asks for nickname, phone, SMS code
 * and password; "login" for phone and password. Texts and the agreement command come from unit
 * data; the server answers with the next command or a message.
 */
public class UserRegActivity extends BaseActivity {

    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    LinearLayout llMiddleType1;
    SmartTabLayout stlMiddle;
    LinearLayout llMiddleType2;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    TextView tvTitle;
    MaterialEditText etNick;
    Button nickClear;
    MaterialEditText etPhone;
    Button phoneClear;
    MaterialEditText etAuthcode;
    Button authcodeClear;
    StateButton btnResend;
    MaterialEditText etPassword;
    Button passwordClear;
    StateButton loging;
    TextView btnAgreement;
    ImageView ivCheck;
    TextView tvCheck;

    /**
     * Set in initData and read by initView, onConstructUnitData and submit, so it has to be known
     * before the views are styled.
     */
    private boolean isLogin;
    /**
     * Agreement box state; it starts false, and submit sends nothing while it is false.
     */
    private boolean checked;
    private String agreementCmdType, agreementParam;
    /**
     * resendText is kept so that the end of a countdown can put the button label back.
     */
    private String uncheckedMsg, resendText;
    /**
     * Non-null only while a countdown is running.
     */
    private CountDownTimer timer;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_reg;
    }

    @Override
    public void initData(Bundle extras) {
        // Only the exact text "login" picks login mode: {"type":"login"} gives true, while
        // {"type":"reg"}, any other value or no type at all gives the registration form.
        isLogin = "login".equals(JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "type"));
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        // Binding comes first because every following line dereferences the view fields.
        ButterKnife.bind(this, root);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray5);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTitle.setTextSize(SkbApp.style.fontsize(44, false));
        tvTitle.setTextColor(Style.black1);
        btnResend.setStateStrokeColor(Style.themeA1, Style.themeA2, Style.gray4);
        btnResend.setStateTextColor(Style.themeA1, Style.themeA2, Style.gray4);
        loging.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.gray4);
        loging.setStateTextColor(Style.white1, Style.white1, Style.white1);
        loging.setTextSize(SkbApp.style.fontsize(32, false));
        tvCheck.setTextColor(Style.gray3);
        btnAgreement.setTextColor(Style.themeA1);
        // The parent of each field is its whole row, hidden with GONE so it takes no space; the
        // fields themselves still exist and submit still reads them.
        if (isLogin) {
            ((View) etNick.getParent()).setVisibility(View.GONE);
            ((View) etAuthcode.getParent()).setVisibility(View.GONE);
        }
        showCheck();
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
        // data is the object under "data" in the unit data, and page is its "login" or "reg"
        // child, so title, heading and button differ per mode while hints, resend text and
        // agreement texts are shared.
        JSONObject data = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(unitData), "data"));
        JSONObject page = JsonUtil.toJSONObject(JsonUtil.getJsonData(data, isLogin ? "login" : "reg"));
        tvTopbarTitle.setText(JsonUtil.getJsonData(page, "title"));
        tvTitle.setText(JsonUtil.getJsonData(page, "text"));
        loging.setText(JsonUtil.getJsonData(page, "button"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        etNick.setHint(JsonUtil.getJsonData(data, "hint.nick"));
        etPhone.setHint(JsonUtil.getJsonData(data, "hint.phone"));
        etAuthcode.setHint(JsonUtil.getJsonData(data, "hint.authcode"));
        etPassword.setHint(JsonUtil.getJsonData(data, "hint.password"));
        resendText = JsonUtil.getJsonData(data, "resend");
        // While a countdown runs the button shows seconds left, so the new label is only stored
        // here and onFinish shows it when the count ends.
        if (timer == null) {
            btnResend.setText(resendText);
        }
        tvCheck.setText(JsonUtil.getJsonData(data, "agreement.check"));
        btnAgreement.setText(JsonUtil.getJsonData(data, "agreement.text"));
        // These stay null until unit data arrives, and a tap on the agreement link before then
        // passes them on as null.
        agreementCmdType = JsonUtil.getJsonData(data, "agreement.cmd_click.cmdType");
        agreementParam = JsonUtil.getJsonData(data, "agreement.cmd_click.param");
        uncheckedMsg = JsonUtil.getJsonData(data, "agreement.unchecked");
    }

    @Override
    public void reload(String unitKey) {

    }

    /**
     * Routes taps by view id; the check icon and its label both toggle the same agreement state.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                finish();
                break;
            case R.id.nick_clear:
                etNick.setText("");
                break;
            case R.id.phone_clear:
                etPhone.setText("");
                break;
            case R.id.authcode_clear:
                etAuthcode.setText("");
                break;
            case R.id.password_clear:
                etPassword.setText("");
                break;
            case R.id.btn_resend:
                sendAuthcode();
                break;
            case R.id.loging:
                submit();
                break;
            case R.id.btn_agreement:
                Pdu.cmd.run(this, agreementCmdType, agreementParam);
                break;
            case R.id.iv_check:
            case R.id.tv_check:
                checked = !checked;
                showCheck();
                break;
            default:
                break;
        }
    }

    private void showCheck() {
        ivCheck.setImageResource(checked ? R.drawable.check_on : R.drawable.check_off);
    }

    /**
     * Asks the server to text a code to the phone; on success the button counts down 60 s.
     */
    private void sendAuthcode() {
        // Only the trimmed phone number is sent; the server checks it, and its message is shown
        // whatever the outcome.
        JSONObject param = new JSONObject();
        param.put("mobile", etPhone.getText().toString().trim());
        new Api(unit.unitKey, "send_authcode", param.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean ok) {
                // The reply is read as {"rt":{"s":...,"d":{"msg":...}}}; the countdown starts only
                // when rt.s is true, independent of the ok flag.
                JSONObject rt = JsonUtil.toJSONObject(response).getJSONObject("rt");
                Alert.open(JsonUtil.getJsonData(rt, "d.msg"));
                if (rt.getBooleanValue("s")) {
                    startCountDown();
                }
            }

            @Override
            public void onError(String msg) {
                Alert.open(msg);
            }
        }, this).request();
    }

    private void startCountDown() {
        // Disabled first, so no second code can be requested during the 60 seconds.
        btnResend.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                // Integer division of the milliseconds left: 59980 shows "59s".
                btnResend.setText(left / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Clearing the timer lets onConstructUnitData set the label again and keeps
                // onDestroy from cancelling a finished timer.
                timer = null;
                btnResend.setEnabled(true);
                btnResend.setText(resendText);
            }
        }.start();
    }

    private void submit() {
        if (!checked) {
            Alert.open(uncheckedMsg);
            return;
        }
        JSONObject param = new JSONObject();
        // Both modes send the same five fields and type tells the server which form it is; in
        // login mode nickname and authcode are the hidden fields' text.
        param.put("type", isLogin ? "login" : "reg");
        param.put("nickname", etNick.getText().toString().trim());
        param.put("mobile", etPhone.getText().toString().trim());
        param.put("authcode", etAuthcode.getText().toString().trim());
        // The password is not trimmed, so leading and trailing spaces are part of it.
        param.put("password", etPassword.getText().toString());
        // Started before the request and finished in both callbacks, so the indicator closes on
        // success, failure and error alike.
        loading.start();
        new Api(unit.unitKey, "submit", param.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean ok) {
                loading.finish();
                JSONObject rt = JsonUtil.toJSONObject(response).getJSONObject("rt");
                if (rt.getBooleanValue("s")) {
                    // On success the server names the next command, which runs with this activity;
                    // the page does not finish itself here.
                    Pdu.cmd.run(UserRegActivity.this, JsonUtil.getJsonData(rt, "d.cmd_next.cmdType"), JsonUtil.getJsonData(rt, "d.cmd_next.param"));
                } else {
                    Alert.open(JsonUtil.getJsonData(rt, "d.msg"));
                }
            }

            @Override
            public void onError(String msg) {
                loading.finish();
                Alert.open(msg);
            }
        }, this).request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown is cancelled so its callbacks stop touching the button of a
        // destroyed page.
        if (timer != null) {
            timer.cancel();
        }
    }
}
