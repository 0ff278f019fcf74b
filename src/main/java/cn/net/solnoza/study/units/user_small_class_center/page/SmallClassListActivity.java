/*
 * Lists the small-class courses and starts their actions. doBusiness asks for the unit data;
 * onConstructUnitData then reads the item-click command, the top-left button command, the icon and
 * the title from it. loadData rebuilds the list from the shared data store, and a pull to refresh,
 * reload and doBusiness all run it. An item tap runs the item-click command with the course's no,
 * while the top-left button and the back key both run the button's command.
 */
package cn.net.solnoza.study.units.user_small_class_center.page;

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
import cn.net.solnoza.study.units.user_one_to_one_center.model.One2OneCourseBean;
import cn.net.solnoza.study.units.user_small_class_center.adapter.SmallClassAdapter;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 小班课列表
 */
public class SmallClassListActivity extends BaseActivity {
    /**
     * Stays null until onConstructUnitData fills it; the item click handler reads it when a row is
     * tapped.
     */
    private String cmd_listclick_cmdType;
    private String cmd_listclick_param;
    private String back_url;
    @BindView(R.id.erv_course)
    RecyclerView ervCourse;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    /**
     * The top-left button's command and parameter, which onClick and onBackPressed both run.
     */
    private String btn_left_cmdType;
    private String btn_left_param;
    private SmallClassAdapter classAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Binding has to run first because every later line here uses the bound views.
        ButterKnife.bind(this, contentView);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        //设置模式
        ervCourse.setLayoutManager(new LinearLayoutManager(this));
        // The divider is 10dp tall in white1 with no side insets, and setDrawLastItem(false) means
        // no divider is drawn after the last row.
        DividerDecoration divider = new DividerDecoration(Style.white1, DensityUtil.dp2px(this, 10), 0, 0);//color and height
        divider.setDrawLastItem(false);
        ervCourse.addItemDecoration(divider);
        //设置Adapter
        classAdapter = new SmallClassAdapter(this);
        ervCourse.setAdapter(classAdapter);
        classAdapter.setNoMore(R.layout.view_nomore);
        classAdapter.setClick(new SmallClassAdapter.MyClick() {
            @Override
            public void onItemClick(One2OneCourseBean course) {
                // Writes the tapped course's no into options.constructParam.no of the configured
                // parameter JSON, so each tap sends a parameter for that course.
                String param = Pdu.dp.updateNode(cmd_listclick_param, "options.constructParam.no", course.no);
                Pdu.cmd.run(SmallClassListActivity.this, cmd_listclick_cmdType, param);
            }
        });
        View.inflate(this, R.layout.view_note_empty, null);
        //设置刷新事件
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

    }

    @Override
    public void doBusiness() {
        // Unit data is requested before the list is built; the list itself does not depend on it,
        // but taps do.
        constructUnitData();
        loadData();
    }

    /**
     * Builds the list from p.course in the order given by p.course_order. It keeps only entries
     * whose type is 1 and whose subject_key contains p.user.setting.subject. If p.course or
     * p.course_order is absent, the list ends up empty.
     */
    public void loadData() {
        JSONObject jsonObject = Pdu.dp.getJsonObject("p.course");
        JSONArray course_order = Pdu.dp.getJsonArray("p.course_order");
        List<One2OneCourseBean> arrayList = new ArrayList<>();
        if (jsonObject != null && course_order != null) {
            String setting = Pdu.dp.get("p.user.setting.subject");
            // Rows follow course_order, not the key order of p.course. For example, with order
            // ["a","b"], where a has type 1 and subject_key "x,y" and the setting is "y", a is
            // kept; b, with type 2, is skipped.
            for (int i = 0; i < course_order.size(); i++) {
                String key = course_order.getString(i);
                JSONObject object = jsonObject.getJSONObject(key);
                int type = object.getIntValue("type");
                if (type == 1) {
                    One2OneCourseBean courseBean = JsonUtil.toJSONObject(object, One2OneCourseBean.class);
                    // contains is a substring test, so a setting of "1" also matches a subject_key
                    // of "12".
                    if (courseBean.subject_key.contains(setting)) {
                        Log.e("ok", "object = " + object.toJSONString());
                        arrayList.add(courseBean);
                    }


                }
            }
        }
        // The old items are cleared before the new ones are added, so a refresh or reload replaces
        // the list rather than appending duplicates.
        classAdapter.clear();
        classAdapter.addAll(arrayList);
        classAdapter.pauseMore();
        // Stops the pull-to-refresh spinner, which also ends a refresh that was started by a
        // swipe.
        srl.setRefreshing(false);

    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
        Log.e("ok", "curUnitData = " + unitData);
        JSONObject jsonObject = JsonUtil.toJSONObject(unitData);

        // The values are read by dotted paths inside the unit data JSON; these two feed the item
        // click handler.
        cmd_listclick_cmdType = JsonUtil.getJsonData(jsonObject, "data.pages.main.area_list.cmd_listclick.cmdType");
        cmd_listclick_param = JsonUtil.getJsonData(jsonObject, "data.pages.main.area_list.cmd_listclick.param");

        String topbar = JsonUtil.getJsonData(jsonObject, "data.pages.main.topbar.btn_left");
        // btn_left comes back as a JSON string, so it is parsed again before its command,
        // parameter and icon are read.
        JSONObject btn_left = JsonUtil.toJSONObject(topbar);
        btn_left_cmdType = JsonUtil.getJsonData(btn_left, "cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(btn_left, "cmd_click.param");
        String icon = JsonUtil.getJsonData(btn_left, "icon");
        // The icon name is mapped to an image address through the app style, then shown tinted
        // gray2 in the top-left image view.
        back_url = SkbApp.style.iconStr(icon);
        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);
        String title = JsonUtil.getJsonData(jsonObject, "data.pages.main.topbar.title");
        tvTopbarTitle.setText(title);

    }

    @Override
    public void reload(String srcUnitKey) {
        loadData();
    }

    @OnClick(R.id.ll_topbar_Left)
    public void onClick() {
        Pdu.cmd.run(SmallClassListActivity.this, btn_left_cmdType, btn_left_param);
    }

    @Override
    public void onBackPressed() {
        Pdu.cmd.run(SmallClassListActivity.this, btn_left_cmdType, btn_left_param);
    }

}
