/*
 * Shows the user's one-to-one courses in a pull-to-refresh list. doBusiness calls
 * constructUnitData, whose result arrives in onConstructUnitData. That method reads the title, the
 * back icon and the commands for row taps and the left button from the page JSON. loadData reads
 * the courses from the Pdu data store and refills the adapter. Row taps write the course number
 * into the configured parameters and run the row command through Pdu.cmd. The top-left button and
 * the system back key both run the same configured left-button command.
 */
package cn.net.solnoza.study.units.user_one_to_one_center.page;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.user_one_to_one_center.adapter.One2OneAdapter;
import cn.net.solnoza.study.units.user_one_to_one_center.model.One2OneCourseBean;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserOne2OneListActivity extends BaseActivity {

    /**
     * The command types and JSON parameters for row taps and the left top-bar button are filled in
     * onConstructUnitData and stay null until it has run.
     */
    private String cmd_listclick_cmdType;
    private String btn_left_cmdType;
    private String btn_left_param;
    private String cmd_listclick_param;
    private One2OneAdapter classAdapter;
    private String buyInfo;
    private String back_url;

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.erv_course)
    RecyclerView ervCourse;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @Override
    public int bindLayout() {
        return R.layout.activity_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        ervCourse.setLayoutManager(new LinearLayoutManager(this));
        // Adds white1 dividers 10dp high between rows, and none after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(Style.white1, DensityUtil.dp2px(this, 10), 0, 0);
        itemDecoration.setDrawLastItem(false);
        ervCourse.addItemDecoration(itemDecoration);
        classAdapter = new One2OneAdapter(this);
        ervCourse.setAdapter(classAdapter);
        // Footer layout the adapter uses when it has no more items to show.
        classAdapter.setNoMore(R.layout.view_nomore);
        classAdapter.setClick(new One2OneAdapter.MyClick() {
            @Override
            public void onItemClick(One2OneCourseBean data) {
                // Writes the tapped course's no into options.constructParam.no of the configured
                // parameter JSON. The row-tap command then runs with the resulting string.
                String cmdParamsJson = Pdu.dp.updateNode(cmd_listclick_param, "options.constructParam.no", data.no);
                Pdu.cmd.run(UserOne2OneListActivity.this, cmd_listclick_cmdType, cmdParamsJson);
            }
        });

        View.inflate(this, R.layout.view_note_empty, null);

        // loadData ends by turning the refresh indicator off, so each swipe stops its own spinner.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void doBusiness() {
        // The unit data request comes first, then the list is filled from the data store.
        constructUnitData();
        loadData();
    }

    /**
     * Rebuilds the whole list and is used by pull-to-refresh and reload. Entries follow the key
     * order in p.course_order. Only type 2 entries whose subject_key holds the user's subject are
     * kept. If p.course or p.course_order is missing, the list ends up empty.
     */
    public void loadData() {
        JSONObject h_course = Pdu.dp.getJsonObject("p.course");
        JSONArray h_course_order = Pdu.dp.getJsonArray("p.course_order");
        List<One2OneCourseBean> beans = new ArrayList<>();
        if (h_course != null && h_course_order != null) {
            String subject = Pdu.dp.get("p.user.setting.subject");
            for (int i = 0; i < h_course_order.size(); i++) {
                String key = h_course_order.getString(i);
                // Every key listed in course_order must have an entry in course.
                JSONObject object = h_course.getJSONObject(key);
                // fastjson's getIntValue returns 0 when type is absent, so such entries fall
                // outside the type 2 filter.
                int type = object.getIntValue("type");
                if (type == 2) {
                    One2OneCourseBean courseBean = JsonUtil.toJSONObject(object, One2OneCourseBean.class);
                    // subject_key must be non-null. If the user has no subject setting, only a
                    // list that contains null matches.
                    if (courseBean.subject_key.contains(subject)) {
                        Log.e("ok","object = " + object.toJSONString());
                        beans.add(courseBean);
                    }
                }
            }
        }
        // Clearing before addAll replaces the rows, so repeated refreshes do not duplicate them.
        classAdapter.clear();
        classAdapter.addAll(beans);
        classAdapter.pauseMore();
        // Also runs when no refresh is in progress, as after doBusiness or reload.
        srl.setRefreshing(false);
    }

    @Override
    public void onConstructUnitData(String curUnitData, boolean ok, String reply) {
        Log.e("ok", "curUnitData = " + curUnitData);
        JSONObject joroot = JsonUtil.toJSONObject(curUnitData);

        // Dotted paths into the page definition select the main page's list-area tap command.
        cmd_listclick_cmdType = JsonUtil.getJsonData(joroot, "data.pages.main.area_list.cmd_listclick.cmdType");
        cmd_listclick_param = JsonUtil.getJsonData(joroot, "data.pages.main.area_list.cmd_listclick.param");

        //加载左侧按钮
        String topbarjson = JsonUtil.getJsonData(joroot, "data.pages.main.topbar.btn_left");
        // btn_left comes back as a JSON string and is parsed again so that its nested cmd_click
        // and icon fields can be read.
        JSONObject jotopbar = JsonUtil.toJSONObject(topbarjson);
        btn_left_cmdType = JsonUtil.getJsonData(jotopbar, "cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(jotopbar, "cmd_click.param");

        //加载back icon
        String icon = JsonUtil.getJsonData(jotopbar, "icon");
        // The configured icon name is converted through the app style, then bindImgWithColor loads
        // it tinted gray2 into the left top-bar image.
        back_url = SkbApp.style.iconStr(icon);
        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);
        String topbartitle = JsonUtil.getJsonData(joroot, "data.pages.main.topbar.title");
        tvTopbarTitle.setText(topbartitle);
    }

    @Override
    public void reload(String cmdParamsJson) {
        // Rebuilds the list from the data store each time the unit is asked to reload.
        loadData();
    }


    @OnClick(R.id.ll_topbar_Left)
    public void onClick() {
        Pdu.cmd.run(UserOne2OneListActivity.this, btn_left_cmdType, btn_left_param);
    }

    /**
     * super is not called, so pressing back does not finish the activity here. The configured
     * left-button command decides what happens, the same as a top-bar tap.
     */
    @Override
    public void onBackPressed() {
        Pdu.cmd.run(UserOne2OneListActivity.this, btn_left_cmdType, btn_left_param);
    }
}
