/*
 * Runs the portal start screen: a logo, two buttons and an optional text link, all described by
 * the unit's server data. doBusiness asks for that data, and the result arrives in
 * onConstructUnitData on success or failInfo on failure. failInfo swaps the buttons for a refresh
 * panel, whose button asks for the data again. The six command fields are filled when data arrives
 * and read by onClick, so each button runs whatever command the last data named. tourist_reg posts
 * a tourist-registration request and runs the next command returned.
 */
package cn.net.solnoza.study.units.portal.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.widgets.StateButton;
import cn.net.solnoza.study.widgets.StatusBarUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

public class PortalActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.btn_login)
    StateButton btnLogin;
    @BindView(R.id.btn_register)
    StateButton btnRegister;
    @BindView(R.id.tv_user_try)
    TextView tvUserTry;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.shuaxin_text)
    TextView shuaxinText;
    @BindView(R.id.shuaxin_button)
    Button shuaxinButton;
    @BindView(R.id.shuaxin_linear)
    LinearLayout shuaxinLinear;
    /**
     * All six are null until onConstructUnitData runs, so a click before then passes nulls to
     * Pdu.cmd.run.
     */
    private String btn1cmdType;
    private String btn2cmdType;
    private String btn1param;
    private String btn2param;
    private String link1cmdType;
    private String link1param;

    @Override
    public int bindLayout() {
        return R.layout.activity_portal;
    }

    @Override
    public void reload(String messageExtras) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hides the system status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView(Bundle state, View root) {
        // Must run before any bound field is touched below.
        ButterKnife.bind(this, root);
        // The screen starts with the buttons shown and the refresh panel hidden.
        linearlayout.setVisibility(View.VISIBLE);
        shuaxinLinear.setVisibility(View.GONE);
        int themeA1 = Style.themeA1;
        int gray3= Style.gray3;
        // The second and third state colors are both gray3.
        int color2= Style.gray3;
        btnLogin.setTextSize(SkbApp.style.fontsize(32, false));
        btnLogin.setStateStrokeColor(themeA1, gray3, color2);
        btnLogin.setStateTextColor(themeA1, gray3, color2);
        btnRegister.setTextSize(SkbApp.style.fontsize(32, false));
        btnRegister.setStateStrokeColor(themeA1, gray3, color2);
        btnRegister.setStateTextColor(themeA1, gray3, color2);

        tvUserTry.setTextSize(SkbApp.style.fontsize(28, false));

    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    public void onConstructUnitData(String unitData, boolean success, String errorMessage) {
        // Data arrived, so a refresh panel left by an earlier failInfo gives way to the buttons.
        linearlayout.setVisibility(View.VISIBLE);
        shuaxinLinear.setVisibility(View.GONE);
        // Each value is read by a dotted path into the response, for example
        // "data.layout.btn1.text".
        JSONObject jsObj = JsonUtil.toJSONObject(unitData);
        String logo = JsonUtil.getJsonData(jsObj, "data.layout.logo");
        String btn2text = JsonUtil.getJsonData(jsObj, "data.layout.btn2.text");
        String btn1text = JsonUtil.getJsonData(jsObj, "data.layout.btn1.text");
        String link1text = JsonUtil.getJsonData(jsObj, "data.layout.link1.text");
        btn1cmdType = JsonUtil.getJsonData(jsObj, "data.layout.btn1.cmd_click.cmdType");
        btn1param = JsonUtil.getJsonData(jsObj, "data.layout.btn1.cmd_click.param");
        btn2cmdType = JsonUtil.getJsonData(jsObj, "data.layout.btn2.cmd_click.cmdType");
        btn2param = JsonUtil.getJsonData(jsObj, "data.layout.btn2.cmd_click.param");

        link1cmdType = JsonUtil.getJsonData(jsObj, "data.layout.link1.cmd_click.cmdType");
        link1param = JsonUtil.getJsonData(jsObj, "data.layout.link1.cmd_click.param");
        // The logo string passes through Pdu.dp.str before Glide loads it into the image view.
        logo = Pdu.dp.str(logo);
        Glide.with(SkbApp.getmContext()).load(logo).into(image);
        // The login button shows btn2's text and the register button shows btn1's. onClick keeps
        // the same pairing for their commands.
        btnLogin.setText(btn2text);
        btnRegister.setText(btn1text);
        // A null or empty link text leaves the link INVISIBLE rather than GONE, so it still takes
        // up its space in the layout.
        if (TextUtils.isEmpty(link1text)) {
            tvUserTry.setVisibility(View.INVISIBLE);
        } else {
            tvUserTry.setVisibility(View.VISIBLE);
            tvUserTry.setText(link1text);
        }

    }

    @Override
    public void failInfo(String failMessage) {
        // On failure the buttons are hidden and only the refresh panel shows, until a later
        // success reverses this.
        linearlayout.setVisibility(View.GONE);
        shuaxinLinear.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.shuaxin_button, R.id.tv_user_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                Pdu.cmd.run(this, btn2cmdType, btn2param);
                break;
            case R.id.btn_register:
                Pdu.cmd.run(this, btn1cmdType, btn1param);
                break;
            // Requests the data again; a success then restores the button area through
            // onConstructUnitData.
            case R.id.shuaxin_button:
                constructUnitData();
                break;
            case R.id.tv_user_try:
                Pdu.cmd.run(this, link1cmdType, link1param);
                break;
            default:
                break;
        }
    }

    /**
     * 游客注册
     */
    public void tourist_reg(Activity activity) {
        ((PortalActivity) activity).postTouristReg();
    }

    /**
     * 请求游客注册接口，成功后执行返回的下一步命令
     */
    private void postTouristReg() {
        // Calls the "tourist_reg" action for this unit's key with an empty parameter string.
        new Api(unit.unitKey, "tourist_reg", "", new ApiCallBack() {
            @Override
            public void onResponse(String resultString, boolean success) {
                JSONObject jsObj = JsonUtil.toJSONObject(resultString);
                // A response that does not parse as JSON is dropped without a message.
                if (jsObj != null) {
                    JSONObject rt = jsObj.getJSONObject("rt");
                    boolean s = rt.getBooleanValue("s");
                    JSONObject d = rt.getJSONObject("d");
                    // rt.s picks the outcome: true runs d.cmd_next, and false shows d.msg in an
                    // alert.
                    if (s) {
                        JSONObject cmd_next = d.getJSONObject("cmd_next");
                        String cmdType = cmd_next.getString("cmdType");
                        JSONObject param = cmd_next.getJSONObject("param");
                        // Stays an empty string when cmd_next has no param object; otherwise the
                        // object is serialized back to JSON text.
                        String paramStr="";
                        if (param != null) {
                            paramStr = param.toJSONString();
                        }
                        Pdu.cmd.run(PortalActivity.this, cmdType, paramStr);

                    } else {
                        String msg = d.getString("msg");
                        Alert.open(msg);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Network or request errors are shown as an alert with the error text.
                Alert.open(error);
            }
        }, this).request();
    }

}
