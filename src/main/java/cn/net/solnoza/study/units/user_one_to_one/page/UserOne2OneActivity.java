/*
 * Shows a list of one-to-one classes, which the user can filter by date, and builds its top bar
 * from the unit's page data. doBusiness, reload and pull-to-refresh all call constructUnitData,
 * which answers in onConstructUnitData. That method reads the list-click command, the back command
 * and icon, the title and the buy-page JSON from the page data. On success it also fills allClass
 * from the reply's rt.d array. resetData then copies the classes matching selectDate into the
 * adapter and switches between the list and the empty view. A date picked in ChooseDateActivity
 * comes back through request 102 and re-filters the loaded classes without fetching them again.
 */
package cn.net.solnoza.study.units.user_one_to_one.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.user_one_to_one.adapter.One2OneAdapter;
import cn.net.solnoza.study.units.user_one_to_one.model.One2OneBean;
import cn.net.solnoza.study.units.user_small_class.page.ChooseDateActivity;
import cn.net.solnoza.study.units.user_small_class.page.SmallClassDescActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserOne2OneActivity extends BaseActivity {


    @BindView(R.id.erv_course)
    RecyclerView ervCourse;
    /**
     * Holds only the filtered subset shown on screen, and resetData refills it from scratch each
     * time.
     */
    private One2OneAdapter classAdapter;
    /**
     * The back command and its param come from data.topbar.btn_left, and both the top-left tap and
     * the system back button run them; back_url is the resolved icon address, which is also handed
     * to the date chooser.
     */
    private String btn_left_cmdType, btn_left_param, back_url;
    /**
     * Command template for a list tap; each tap sends a copy with that class's sc_id written into
     * it.
     */
    private String cmd_listclick_cmdType;
    /**
     * Raw JSON text of data.pages.buy, passed unchanged to the buy page.
     */
    private String buyInfo;
    private String cmd_listclick_param;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_choose_date)
    TextView tv_choose_date;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;

    @Override
    public int bindLayout() {
        return R.layout.activity_small_course;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both the date-chooser click and onConstructUnitData read allClass, so it has to exist
        // before either one runs.
        allClass = new ArrayList<>();
    }


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));

        setCount();
        ervCourse.setLayoutManager(new LinearLayoutManager(this));

        // Divider in Style.white1, 10 dp high, with zero left and right padding.
        DividerDecoration itemDecoration = new DividerDecoration(Style.white1, DensityUtil.dp2px(this, 10), 0, 0);
        itemDecoration.setDrawLastItem(false);
        ervCourse.addItemDecoration(itemDecoration);
        classAdapter = new One2OneAdapter(this);
        ervCourse.setAdapter(classAdapter);
        // Footer view that is shown once the list has no more items; onConstructUnitData calls
        // pauseMore after each load.
        classAdapter.setNoMore(R.layout.view_nomore);

        classAdapter.setClick(new One2OneAdapter.MyClick() {
            @Override
            public void onItemClick(One2OneBean.ClassBean classBean) {
                // updateNode returns a new string, so the stored template stays untouched; tapping
                // a class with sc_id 7 sends a param whose options.constructParam.sc_id is 7.
                String cmd_params = Pdu.dp.updateNode(cmd_listclick_param, "options.constructParam.sc_id", classBean.getSc_id());
                Pdu.cmd.run(UserOne2OneActivity.this, cmd_listclick_cmdType, cmd_params);
            }
        });


        tv_choose_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ChooseDateActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("back_url", back_url);
                intent.putExtra("selectDate", selectDate);

                // Gets one date per loaded class, in list order and with duplicates kept, so the
                // chooser receives every day that has a class.
                ArrayList<String> dates = new ArrayList<String>();
                for (int i = 0; i < allClass.size(); i++) {
                    dates.add(allClass.get(i).getDate());
                }
                intent.putExtra("dates", dates);
                startActivityForResult(intent, 102);
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                UserOne2OneActivity.this.constructUnitData();
            }
        });
        String noItemIcon = SkbApp.style.iconStr("{icon.noitem}");
        Glide.with(SkbApp.getmContext()).load(noItemIcon).into(iv_icon);
    }

    /**
     * An empty value means no date filter, and resetData shows every loaded class.
     */
    String selectDate = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new date from the chooser only re-filters allClass; it does not reload from the
        // server.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            selectDate = data.getStringExtra("selectDate");
            resetData();
        }
        // Request 101 is the buy page started by onBuyClick.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setCount();
        }

    }

    @Override
    public void doBusiness() {
        constructUnitData();

    }

    /**
     * Full, unfiltered result of the last successful load; resetData filters from it.
     */
    List<One2OneBean> allClass;

    @Override
    public void onConstructUnitData(String data, boolean isSuccess, String msg) {
        Log.e("ok", "curUnitData = " + data);
        JSONObject jo = JsonUtil.toJSONObject(data);

        cmd_listclick_cmdType = JsonUtil.getJsonData(jo, "data.pages.main.area_list.cmd_listclick.cmdType");
        cmd_listclick_param = JsonUtil.getJsonData(jo, "data.pages.main.area_list.cmd_listclick.param");

        // The back icon name is turned into an address by the style helper and drawn tinted with
        // Style.gray2.
        JSONObject topbar = JsonUtil.toJSONObject(JsonUtil.getJsonData(jo, "data.topbar.btn_left"));
        btn_left_cmdType = JsonUtil.getJsonData(topbar, "cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(topbar, "cmd_click.param");
        String icon = JsonUtil.getJsonData(topbar, "icon");
        back_url = SkbApp.style.iconStr(icon);
        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);

        tvTopbarTitle.setText(JsonUtil.getJsonData(jo, "data.topbar.title"));


        // Page settings are read before the isSuccess check, so the top bar and buy info are set
        // up even when the load fails.
        buyInfo = JsonUtil.getJsonData(jo, "data.pages.buy");
        // 购买课时: the buy page's title, tapped in onBuyClick
        tvTopbarRight.setText(JsonUtil.getJsonData(jo, "data.pages.buy.topbar.title"));
        if (isSuccess) {
            LogUtil.e("success_result=" + msg);

            // On success msg holds the server reply, with a boolean rt.s and a payload in rt.d.
            JSONObject all = JsonUtil.toJSONObject(msg);
            JSONObject rt = all.getJSONObject("rt");
            // When rt.s is true, rt.d is the array of classes; otherwise rt.d is an object whose
            // msg is shown in an alert and the list is left as it was.
            if (rt.getBooleanValue("s")) {

                JSONArray ja = rt.getJSONArray("d");
                // Clearing first makes a refresh replace the list rather than append to it; a null
                // or empty rt.d leaves it empty, which shows the empty view.
                allClass.clear();
                if (ja != null && ja.size() > 0) {
                    List<One2OneBean> beans = ja.toJavaList(One2OneBean.class);
                    allClass.addAll(beans);
                }
                resetData();

            } else {
                JSONObject failJo = rt.getJSONObject("d");
                Alert.open(failJo.getString("msg"));
            }

        }

        // Runs on every outcome so the refresh spinner always stops.
        classAdapter.pauseMore();
        srl.setRefreshing(false);
    }


    private void resetData() {
        // Show only the classes of the selected date, or all when none is selected
        List<One2OneBean> list = new ArrayList<>();
        // Keeps a class only when its date string equals selectDate exactly; with dates A, B, A
        // and selectDate A, two classes are shown.
        if (!TextUtils.isEmpty(selectDate)) {
            for (int i = 0; i < allClass.size(); i++) {
                if (allClass.get(i).getDate().equals(selectDate)) {
                    list.add(allClass.get(i));
                }
            }
        } else {
            list.addAll(allClass);
        }
        classAdapter.clear();
        classAdapter.addAll(list);
        // With no matching classes the list is hidden and ll_empty is shown instead.
        if (classAdapter.getCount() <= 0) {
            ervCourse.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
            ervCourse.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reload(String unitKey) {
        constructUnitData();
    }


    @OnClick(R.id.ll_topbar_Left)
    public void onClick() {
        // Runs the same configured command as the system back button.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);

    }

    /**
     * The top bar's right text opens the buy page built from data.pages.buy; request 101 comes
     * back to onActivityResult.
     */
    @OnClick(R.id.tv_topbar_right)
    public void onBuyClick() {
        Intent intent = new Intent(getApplicationContext(), SmallClassDescActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("buyInfo", buyInfo);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen depends entirely on the configured command.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    private void setCount() {
    }
}
