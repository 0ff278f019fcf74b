/*
 * Each subclass fixes a field name and an input type through the constructor. initData reads the
 * page JSON keyed by that field, initView lays the page out and remembers the back command, and
 * the submit button sends the typed value. Back, whether from the topbar arrow or the system key,
 * runs the page's btn_left command instead of simply finishing.
 */
package cn.net.solnoza.study.units.user_center.page;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

import com.alibaba.fastjson.JSONObject;

/**
 * Edits one profile field (extra "pages_userinfo_" + field: topbar, hint, hint_old, value, button)
 * and submits it with submit_userinfo as {"data":{field:{"v":value[,"old":old]}}}. The server's
 * message is shown; on success its next command runs.
 */
public abstract class UserCenterEditActivity extends BaseActivity {

    /**
     * Selects both the extra key and the key inside "data"; e.g. "nickname" reads
     * pages_userinfo_nickname and sends {"data":{"nickname":{...}}}.
     */
    private final String field;
    private final int inputType;
    private JSONObject page;
    private String leftCmdType, leftParam;
    private EditText etOld, etValue;

    /**
     * Package-private; it is reached through the public no-arg constructors of the subclasses in
     * this package.
     */
    UserCenterEditActivity(String field, int inputType) {
        this.field = field;
        this.inputType = inputType;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_center_edit;
    }

    @Override
    public void initData(Bundle extras) {
        page = JsonUtil.toJSONObject(extras.getString("pages_userinfo_" + field));
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        TextView tvTopbarTitle = root.findViewById(R.id.tv_topbar_title);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setText(JsonUtil.getJsonData(page, "topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(page, "topbar.btn_left.icon")), Style.gray2, (ImageView) root.findViewById(R.id.iv_topbar_left));
        // Stored now because onBackPressed uses them later; until initView has run, both are null.
        leftCmdType = JsonUtil.getJsonData(page, "topbar.btn_left.cmd_click.cmdType");
        leftParam = JsonUtil.getJsonData(page, "topbar.btn_left.cmd_click.param");
        root.findViewById(R.id.ll_topbar_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        etOld = root.findViewById(R.id.et_old);
        etValue = root.findViewById(R.id.et_value);
        String hintOld = JsonUtil.getJsonData(page, "hint_old");
        // An empty hint_old hides the old-value box, and submit then leaves "old" out. A page that
        // has a hint_old sends both v and old.
        etOld.setVisibility(hintOld.isEmpty() ? View.GONE : View.VISIBLE);
        etOld.setHint(hintOld);
        etValue.setInputType(inputType);
        etValue.setHint(JsonUtil.getJsonData(page, "hint"));
        etValue.setText(Pdu.dp.str(JsonUtil.getJsonData(page, "value")));
        StateButton btnSubmit = root.findViewById(R.id.btn_submit);
        btnSubmit.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.gray4);
        btnSubmit.setStateTextColor(Style.white1, Style.white1, Style.white1);
        btnSubmit.setText(JsonUtil.getJsonData(page, "button"));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    private void submit() {
        JSONObject value = new JSONObject();
        // The new value is trimmed, but the old one is sent exactly as typed, so spaces in it
        // count.
        value.put("v", etValue.getText().toString().trim());
        if (etOld.getVisibility() == View.VISIBLE) {
            value.put("old", etOld.getText().toString());
        }
        JSONObject data = new JSONObject();
        data.put(field, value);
        JSONObject param = new JSONObject();
        param.put("data", data);
        // loading starts here and is finished in both callbacks, so every reply or error clears
        // it.
        loading.start();
        new Api(unit.unitKey, "submit_userinfo", param.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean ok) {
                loading.finish();
                JSONObject rt = JsonUtil.toJSONObject(response).getJSONObject("rt");
                // d.msg is shown on success and failure alike; only a true rt.s also runs
                // cmd_next.
                Alert.open(JsonUtil.getJsonData(rt, "d.msg"));
                if (rt.getBooleanValue("s")) {
                    Pdu.cmd.run(UserCenterEditActivity.this, JsonUtil.getJsonData(rt, "d.cmd_next.cmdType"), JsonUtil.getJsonData(rt, "d.cmd_next.param"));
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
    public void onConstructUnitData(String unitData, boolean ok, String reply) {

    }

    @Override
    public void reload(String unitKey) {

    }

    @Override
    public void onBackPressed() {
        // The back key and the topbar arrow both land here and hand the btn_left command to
        // Pdu.cmd.run; finish() is not called directly.
        Pdu.cmd.run(this, leftCmdType, leftParam);
    }
}
