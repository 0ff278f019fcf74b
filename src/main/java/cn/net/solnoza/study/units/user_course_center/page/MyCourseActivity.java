/*
 * Lists the courses the user already owns, on a screen launched with the mycourse page JSON and
 * the live course numbers as extras. initData keeps those extras, initView binds and styles the
 * views, and doBusiness passes the page JSON to setPageData. setPageData builds one bean for each
 * number in the store's virtual_goods course array, marks each as owned and, where listed, live,
 * then replaces the adapter contents. Item clicks run the configured list command with the course
 * number filled in, and both the back key and the top-left button run the left-button command.
 */
package cn.net.solnoza.study.units.user_course_center.page;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.model.CourseBean;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.adapter.UserCourseCenterAdapter;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity  implements RecyclerArrayAdapter.OnItemClickListener {
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.erv_my_course)
    EasyRecyclerView ervMyCourse;
    @BindView(R.id.activity_my_course)
    LinearLayout activityMyCourse;
    private UserCourseCenterAdapter adapter;
    /**
     * Command strings filled by setPageData; the list click parameter is overwritten on each click
     * with the clicked number.
     */
    private String mycourse,btn_left_cmdType, btn_left_param,cmdListClickCmdType,cmdListClickParam;
    /**
     * Live course numbers from the launching fragment; null when the extra is absent, which skips
     * live marking.
     */
    private String[] liveArr;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initData(Bundle bundle) {
        // mycourse keeps the page JSON that doBusiness later hands to setPageData.
        mycourse = bundle.getString("mycourse");
        liveArr = bundle.getStringArray("liveArr");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        llTopbarLeft.setVisibility(View.VISIBLE);
        llTopbarRight.setVisibility(View.INVISIBLE);
        activityMyCourse.setBackgroundColor(Style.gray5);
        ervMyCourse.setBackgroundColor(Style.gray5);
        ervMyCourse.setLayoutManager(new LinearLayoutManager(this));
        // Gives a 12 dp gap between cards, converted to pixels for the screen's density.
        ervMyCourse.addItemDecoration(new SpaceDecoration( DensityUtil.dp2px(this, 12)));
        adapter = new UserCourseCenterAdapter(this);

        ervMyCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness() {
        setPageData(mycourse);
    }
    /**
     * Each call rebuilds the whole list from the store and the given page JSON and replaces what
     * the adapter held.
     */
    public void setPageData(String jsonData){
        JSONObject pageJson = JsonUtil.toJSONObject(jsonData);
        btn_left_cmdType = JsonUtil.getJsonData(pageJson, "topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(pageJson, "topbar.btn_left.cmd_click.param");
        String title = JsonUtil.getJsonData(pageJson, "topbar.title");
        tvTopbarTitle.setText(title);
        String backIcon = JsonUtil.getJsonData(pageJson, "topbar.btn_left.icon");
        // The back icon is tinted gray2 before it is bound to the left image.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(backIcon), Style.gray2, ivTopbarLeft);
        JSONObject area_list = JsonUtil.toJSONObject(JsonUtil.getJsonData(pageJson, "area_list"));
        View emptyView = CommonUtil.getEmptyView(JsonUtil.getJsonData(area_list, "noitem"));
        // EasyRecyclerView shows this view while the adapter holds no items.
        ervMyCourse.setEmptyView(emptyView);
        cmdListClickCmdType=  JsonUtil.getJsonData(area_list, "cmd_listclick.cmdType");
        cmdListClickParam=  JsonUtil.getJsonData(area_list, "cmd_listclick.param");
        String liveLabel = JsonUtil.getJsonData(area_list, "live.label");
        String statusText1 = JsonUtil.getJsonData(area_list, "status_text.text1");
        String statusText2 = JsonUtil.getJsonData(area_list, "status_text.text2");
        String statusText3 = JsonUtil.getJsonData(area_list, "status_text.text3");
        String couponIcon = JsonUtil.getJsonData(area_list, "tags.coupon.icon");
        String base64str = SkbApp.style.iconStr(couponIcon);
        String couponLabel = JsonUtil.getJsonData(area_list, "tags.coupon.label");
        String expressIcon = JsonUtil.getJsonData(area_list, "tags.express.icon");
        String expressBase64 = SkbApp.style.iconStr(expressIcon);
        String expressLabel = JsonUtil.getJsonData(area_list, "tags.express.label");
        // Only numbers in the user's virtual_goods course array are listed, in that array's order.
        JSONArray array  = JsonUtil.toJSONArray(Pdu.dp.get("p.user.virtual_goods.course"));
        List<CourseBean> list = new ArrayList<>();
        for (int i = 0; i <array.size(); i++) {
            String no = array.getString(i);
            String s = Pdu.dp.get("p.course."+no);
            // Numbers whose course lookup returns an empty string are skipped rather than parsed.
            if(s.equals(""))continue;
            CourseBean courseBean = JsonUtil.toJSONObject(s, CourseBean.class);
            courseBean.liveLabel = liveLabel;
            courseBean.couponIcon = base64str;
            courseBean.couponLabel = couponLabel;
            courseBean.expressIcon = expressBase64;
            courseBean.expressLabel = expressLabel;
            // Every listed course is owned, so each gets status 4 and text2 without the usability
            // checks the list fragment makes.
            courseBean.status = 4;
            courseBean.statusText = statusText2;
            list.add(courseBean);
        }
        // Live marking matches by course number, the same way the list fragment marks live
        // courses.
        if(liveArr!=null){
            for (int i = 0; i < liveArr.length; i++) {
                String liveNo = liveArr[i];
                for (int j = 0; j < list.size(); j++) {
                    CourseBean temp = list.get(j);
                    if (temp.no.equals(liveNo)) {
                        temp.isLive=true;
                    }
                }
            }
        }
        // Clearing before addAll keeps a repeated call from appending duplicates.
        adapter.clear();
        adapter.addAll(list);
    }

    @OnClick(R.id.ll_topbar_Left)
    public void onClick() {
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }


    @Override
    public void onItemClick(int position) {
        CourseBean listBean = adapter.getItem(position);
        // The parameter is rewritten with the clicked number and stored back before the command
        // runs.
        cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", listBean.no);
        Pdu.cmd.run(this, cmdListClickCmdType, cmdListClickParam);
    }

    @Override
    public void onBackPressed() {
        // The back key runs the same command as the top-left button instead of just closing the
        // screen.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
    }

    @Override
    public void reload(String data) {
    }
}
