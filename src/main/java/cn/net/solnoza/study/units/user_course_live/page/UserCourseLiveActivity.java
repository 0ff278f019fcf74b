/*
 * Shows a course's live lessons as a pull-to-refresh list. The first load, a pull and reload all
 * call constructUnitData, and the result comes back in onConstructUnitData. That method styles the
 * top bar, stores the left-button command and the row style, then refills the list from the
 * reply's rt.d.list. The top-bar click and the back key share the stored command, so both act the
 * same once unit data has arrived.
 */
package cn.net.solnoza.study.units.user_course_live.page;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.user_course.model.UserCourseLiveBean;
import cn.net.solnoza.study.units.user_course.viewholder.UserCourseLiveViewHolder;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 直播课: the live lessons of the course in constructParam, one row each, coloured by the style
 * entry of its live status (data.pages.main.style).
 */
public class UserCourseLiveActivity extends BaseActivity {

    private TextView tvTopbarTitle;
    private ImageView ivTopbarLeft;
    private EasyRecyclerView ervLive;
    private RecyclerArrayAdapter<UserCourseLiveBean> adapter;
    private String styleArr;
    /**
     * Read from the unit data on each construct, so they stay null until the first result arrives.
     */
    private String btn_left_cmdType, btn_left_param;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_course_live;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        tvTopbarTitle = view.findViewById(R.id.tv_topbar_title);
        ivTopbarLeft = view.findViewById(R.id.iv_topbar_left);
        ervLive = view.findViewById(R.id.erv_live);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        // The lambda reads the fields when the button is clicked, not when the listener is set, so
        // it always runs the command from the latest unit data.
        view.findViewById(R.id.ll_topbar_Left).setOnClickListener(v -> Pdu.cmd.run(this, btn_left_cmdType, btn_left_param));
        ervLive.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerArrayAdapter<UserCourseLiveBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder takes styleArr as it is at the moment the holder is created; holders
                // made earlier keep the value they were given.
                return new UserCourseLiveViewHolder(parent, styleArr);
            }
        };
        ervLive.setAdapter(adapter);
        // A pull reruns the whole construct, and onConstructUnitData ends the spinner.
        ervLive.setRefreshListener(this::constructUnitData);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
        JSONObject json = JsonUtil.toJSONObject(unitData);
        tvTopbarTitle.setText(JsonUtil.getJsonData(json, "data.topbar.title"));
        btn_left_cmdType = JsonUtil.getJsonData(json, "data.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(json, "data.topbar.btn_left.cmd_click.param");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(json, "data.topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        // Set before addAll, so holders created for the new rows receive this style.
        styleArr = JsonUtil.getJsonData(json, "data.pages.main.style");
        ervLive.setEmptyView(CommonUtil.getEmptyView(JsonUtil.getJsonData(json, "data.pages.main.noitem")));
        // Cleared before filling, so a refresh replaces the rows instead of appending to them. A
        // failed call leaves the list empty, and the empty view shows.
        adapter.clear();
        JSONObject rt = ok ? JsonUtil.toJSONObject(reply).getJSONObject("rt") : null;
        // When ok is false, the reply is never parsed and rt is null. getBooleanValue gives false
        // when "s" is absent, so only an explicit true fills the list.
        if (rt != null && rt.getBooleanValue("s")) {
            JSONArray list = rt.getJSONObject("d").getJSONArray("list");
            if (list != null) {
                adapter.addAll(list.toJavaList(UserCourseLiveBean.class));
            }
        }
        // Runs on every path, so the refresh spinner stops even when nothing was loaded.
        ervLive.setRefreshing(false);
    }

    @Override
    public void reload(String srcUnitKey) {
        constructUnitData();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not finish the page by itself; it only runs
        // the same command as the top-bar left button.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }
}
