/*
 * Lists the user's coupons from the data pool key p.user.coupon under a top bar set up from unit
 * data. doBusiness requests the unit data. onConstructUnitData then sets the title, the back icon
 * and the back command, and attaches a new CouponAdapter. Back, from the top bar or the system,
 * runs the configured command when there is one and otherwise closes the page.
 */
package cn.net.solnoza.study.units.coupon_my.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.adapter.CouponAdapter;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * The user's coupons (p.user.coupon), one coupon row each.
 */
public class CouponMyActivity extends BaseActivity {

    private TextView tvTopbarTitle;
    private ImageView ivTopbarLeft;
    private RecyclerView rvCoupon;
    private String backCmdType;
    private String backParam;

    @Override
    public int bindLayout() {
        return R.layout.activity_coupon_my;
    }

    /**
     * The unit itself is already read by BaseActivity, so no extras are needed here.
     */
    @Override
    public void initData(Bundle extras) {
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
                // The top bar goes through onBackPressed so it follows the same command-or-close
                // rule as system back.
                onBackPressed();
            }
        });
        rvCoupon = root.findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
        JSONObject json = JsonUtil.toJSONObject(unitData);
        // The paths are dotted, so "data.topbar.title" reads title inside topbar inside data.
        tvTopbarTitle.setText(JsonUtil.getJsonData(json, "data.topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(json, "data.topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        // Stays null until unit data arrives, so a back press before then simply closes the page.
        backCmdType = JsonUtil.getJsonData(json, "data.topbar.btn_left.cmd_click.cmdType");
        backParam = JsonUtil.getJsonData(json, "data.topbar.btn_left.cmd_click.param");
        // A new adapter on each call, so a reload replaces the list instead of adding to it.
        rvCoupon.setAdapter(new CouponAdapter(this, Pdu.dp.getJsonArray("p.user.coupon"), false));
    }

    @Override
    public void reload(String unitKey) {
        constructUnitData(LOCAL);
    }

    @Override
    public void onBackPressed() {
        // A missing or empty command falls back to the normal close.
        if (backCmdType == null || backCmdType.isEmpty()) {
            super.onBackPressed();
        } else {
            Pdu.cmd.run(this, backCmdType, backParam);
        }
    }
}
