/*
 * Shows one question set the user may use. initData reads "no" and "type" from constructParam, and
 * doBusiness and reload both construct the unit data with LOCAL. onConstructUnitData then fills
 * the top bar from data.pages.detail, looks the set up in Pdu.dp by no, and sets the state line
 * from type.
 */
package cn.net.solnoza.study.units.user_question_set.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * A question set the user may use: its name and subtitle, and, when the shopping guide found the
 * user qualified ("type" of its constructParam), the unit data's line for that. Started by the
 * shopping guide with its unit.
 */
public class UserQuestionSetDetailActivity extends BaseActivity {

    private TextView tvTopbarTitle;
    private ImageView ivTopbarLeft;
    private TextView tvName;
    private TextView tvState;
    private String no;
    private boolean type;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_question_set_detail;
    }

    @Override
    public void initData(Bundle extras) {
        JSONObject param = JsonUtil.toJSONObject(unit.constructParam);
        no = JsonUtil.getJsonData(param, "no");
        // When param is null, type stays false; getBooleanValue also gives false when "type" is
        // absent.
        type = param != null && param.getBooleanValue("type");
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        tvTopbarTitle = root.findViewById(R.id.tv_topbar_title);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.black1);
        ivTopbarLeft = root.findViewById(R.id.iv_topbar_left);
        root.findViewById(R.id.ll_topbar_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button only closes the page; the unit data supplies its icon but no
                // command.
                finish();
            }
        });
        tvName = root.findViewById(R.id.tv_name);
        tvName.setTextSize(SkbApp.style.fontsize(32, false));
        tvState = root.findViewById(R.id.tv_state);
    }

    @Override
    public void doBusiness() {
        constructUnitData(LOCAL);
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
        JSONObject json = JsonUtil.toJSONObject(unitData);
        tvTopbarTitle.setText(JsonUtil.getJsonData(json, "data.pages.detail.topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(json, "data.pages.detail.topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        // The key is built from no: for example, no "12" gives "p.question_set.12". If no set is
        // stored there, tvName keeps its previous text.
        JSONObject set = Pdu.dp.getJsonObject("p.question_set." + no);
        if (set != null) {
            tvName.setText(set.getString("name") + "\n" + set.getString("subtitle"));
        }
        // Set on every construct, and emptied when type is false, so a reload never leaves an
        // older line behind.
        tvState.setText(type ? JsonUtil.getJsonData(json, "data.pages.detail.qualified_text") : "");
    }

    /**
     * Rebuilds from the same local construct, whatever unitKey is given.
     */
    @Override
    public void reload(String unitKey) {
        constructUnitData(LOCAL);
    }
}
