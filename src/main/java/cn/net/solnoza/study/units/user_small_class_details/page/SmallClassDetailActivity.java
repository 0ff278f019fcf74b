/*
 * Shows the detail screen for one small-class course. onConstructUnitData reads the top bar (back
 * command, icon, title) from the unit config. When the request succeeds, it also reads rt.d from
 * the response: the user id and signature, course info, a teacher id and a room list. Teacher
 * name, portrait and phone come from Pdu.dp, and the rooms fill SmallClassDetailAdapter, whose
 * clicks either log in through TICManager and open TICClassMainActivity or open PlayVideoActivity
 * or CourseFileActivity. Reloads go through the inherited constructUnitData from doBusiness,
 * pull-to-refresh and every activity result, and a room login needs userId and usersig from an
 * earlier successful parse.
 */
package cn.net.solnoza.study.units.user_small_class_details.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.tic.core.TICManager;
import cn.net.solnoza.study.tic.demo.activities.TICClassMainActivity;
import cn.net.solnoza.study.tic.demo.model.UserBean;
import cn.net.solnoza.study.ui.adapter.GlideCircleTransform;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;
import cn.net.solnoza.study.units.user_one_to_one_details.page.CourseFileActivity;
import cn.net.solnoza.study.units.user_small_class_details.adapter.SmallClassDetailAdapter;
import cn.net.solnoza.study.units.user_small_class_details.model.ClassDetailBean;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class SmallClassDetailActivity extends BaseActivity {

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.llToKeFu)
    LinearLayout llToKeFu;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.stl_middle)
    SmartTabLayout stlMiddle;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.ivKeFu)
    ImageView ivKeFu;
    @BindView(R.id.llKeFu)
    LinearLayout llKeFu;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.tv_topbar_course_mark)
    ImageView tvTopbarCourseMark;
    @BindView(R.id.tv_topbar_course_text)
    TextView tvTopbarCourseText;
    @BindView(R.id.tv_topbar_course_right)
    LinearLayout tvTopbarCourseRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.erv_course)
    RecyclerView ervCourse;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_round_date)
    TextView tvRoundDate;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.underline)
    View underline;

    /**
     * Command type and parameter from data.topbar.btn_left; the back arrow and onBackPressed both
     * hand them to Pdu.cmd.run, so they stay null until the first parse.
     */
    private String btn_left_cmdType, btn_left_param;
    private SmallClassDetailAdapter detailListAdapter;
    /**
     * The teacher fields are set only when Pdu.dp holds an entry for the course's teacher; userId
     * and usersig come from the response and are what onLogin checks before logging in.
     */
    String teacherUId, teacherName, teacherIcon, userId, usersig, back_url;
    /**
     * Kept so onLogin can remove the previous listener before adding a new one and onDestroy can
     * detach it; without this, each room tap would register one more listener.
     */
    private TICManager.TICIMStatusListener imStatusListener;

    @Override
    public void initView(Bundle savedInstanceState, View view) {

        // Binding has to happen before any view field below is touched, since they are all null
        // until then.
        ButterKnife.bind(this, view);

        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));

        barLayout.setBackgroundColor(Style.white1);

        ivTopbarLeft.setOnClickListener(v -> {
            Pdu.cmd.run(SmallClassDetailActivity.this, btn_left_cmdType, btn_left_param);
        });

        // Pull-to-refresh only requests the data again; the spinner is stopped at the end of
        // onConstructUnitData.
        srl.setOnRefreshListener(this::constructUnitData);

        ervCourse.setLayoutManager(new LinearLayoutManager(this));
        // A zero dp divider height, with the last item skipped, so rows are drawn without a
        // visible gap.
        DividerDecoration itemDecoration = new DividerDecoration(Style.white1, DensityUtil.dp2px(this, 0f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        ervCourse.addItemDecoration(itemDecoration);

        detailListAdapter = new SmallClassDetailAdapter(this);
        ervCourse.setAdapter(detailListAdapter);

        detailListAdapter.setNoMore(R.layout.view_nomore);

        detailListAdapter.setClick(new SmallClassDetailAdapter.MyClick() {
            @Override
            public void onItemClick(ClassDetailBean.RoomBean item) {

                // Status 1 enters the room through onLogin, status 3 plays item.getUrl() in
                // PlayVideoActivity, and any other status does nothing.
                if (item.getStatus() == 1){
                    ArrayList<UserBean> users = item.getStudent();
                    // The teacher is added to the room's user list with isTeacher set, unless
                    // contains reports an equal entry already there; if no teacher entry was
                    // found, the fields are null and so is this entry's data.
                    UserBean userBean = new UserBean(teacherUId, teacherName, teacherIcon);
                    userBean.isTeacher = true;
                    if (!users.contains(userBean)) {
                        users.add(userBean);
                    }
                    onLogin(item.getRoom_id(),users);
                }else if (item.getStatus() == 3){
                    Intent intent = new Intent(getApplicationContext(), PlayVideoActivity.class);
                    intent.putExtra("unit",unit);
                    intent.putExtra("url",item.getUrl());
                    startActivity(intent);
                }

            }

            @Override
            public void onFileClick(ArrayList<CourseFileBean> data) {

                // The course file list goes to CourseFileActivity as the "data" extra, next to the
                // current unit.
                Intent intent = new Intent(getApplicationContext(), CourseFileActivity.class);
                intent.putExtra("unit",unit);
                intent.putExtra("data",data);
                startActivity(intent);

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_small_class_detail;
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void reload(String unit) {

    }

    @Override
    public void onConstructUnitData(String unitData, boolean success, String responseData) {

        JSONObject unitObject = JsonUtil.toJSONObject(unitData);

        JSONObject topbarObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(unitObject, "data.topbar.btn_left"));

        btn_left_cmdType = JsonUtil.getJsonData(topbarObj, "cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(topbarObj, "cmd_click.param");
        String backIcon = JsonUtil.getJsonData(topbarObj, "icon");
        // The icon name is turned into an image string by the app style and then tinted gray2 on
        // the back arrow.
        back_url = SkbApp.style.iconStr(backIcon);
        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);

        String topbarTitleStr = JsonUtil.getJsonData(unitObject, "data.topbar.title");
        tvTopbarTitle.setText(topbarTitleStr);

        // When success is false, the response body is ignored and only the topbar is refreshed.
        if (success) {

            // the response carries the user signature, so its body is not logged
            LogUtil.e("success_result received");

            JSONObject responseJson = JsonUtil.toJSONObject(responseData);
            JSONObject rt = responseJson.getJSONObject("rt");
            // rt.s selects the branch: true means rt.d holds the course data, false means rt.d.msg
            // is shown in an alert.
            if (rt.getBooleanValue("s")) {

                JSONObject data = rt.getJSONObject("d");

                // Stored for onLogin; every successful refresh overwrites them.
                userId = data.getString("userid");
                usersig = data.getString("usersig");

                JSONObject info = data.getJSONObject("info");

                tvTitle.setText(info.getString("title"));
                tvDesc.setText(info.getString("summary"));

                tvRoundDate.setText(info.getString("time"));
                tvCount.setText(info.getString("hour"));

                String teacherId = info.getString("teacher");

                // Teacher details are a JSON string stored under "p.teacher." plus the id, e.g.
                // teacher "42" reads key "p.teacher.42" and gives teacherUId "t42".
                String teacherStr = Pdu.dp.get("p.teacher." + teacherId);

                if (!TextUtils.isEmpty(teacherStr)){
                    JSONObject teacherJson = JsonUtil.toJSONObject(teacherStr);
                    teacherUId = "t" + teacherId;
                    teacherName = teacherJson.getString("name");
                    teacherIcon = teacherJson.getString("portrait");
                    String mobile = teacherJson.getString("phone");
                    // The phone icon and dial listener are set only for a non-empty phone; a later
                    // response without one leaves an earlier icon and listener as they were.
                    if (!TextUtils.isEmpty(mobile)){
                        ivTopbarRight.setImageResource(R.mipmap.ic_phone);
                        ivTopbarRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + mobile);
                                intent.setData(data);
                                startActivity(intent);

                            }
                        });
                    }
                    tvName.setText(teacherJson.getString("name"));

                    RequestOptions options = new RequestOptions();
                    // The portrait is cropped to a circle by GlideCircleTransform before it is
                    // shown in imgHead.
                    options.transform(new GlideCircleTransform(this));
                    Glide.with(this)
                            .load(teacherJson.getString("portrait")).apply(options).into(imgHead);
                }else {
                    // Without a teacher entry only the name text changes; teacher fields keep any
                    // values from an earlier parse.
                    tvName.setText("暂无教师信息");
                }

                JSONArray jsonArray = data.getJSONArray("room");

                // Clearing first makes a refresh replace the rooms rather than append them; a
                // missing or empty room array leaves the list empty.
                detailListAdapter.clear();
                if (jsonArray != null && jsonArray.size() > 0){
                    detailListAdapter.addAll(jsonArray.toJavaList(ClassDetailBean.class));
                }

            }else{
                JSONObject errorObj = rt.getJSONObject("d");
                Alert.open(errorObj.getString("msg"));
            }
        }

        // Runs also when success or rt.s is false, so a pull-to-refresh spinner always stops after
        // a completed parse.
        srl.setRefreshing(false);
    }

    /**
     * Needs userId and usersig from a successful parse, otherwise it only shows an alert. It
     * re-inits TICManager on each call, swaps the status listener, then logs in and opens the
     * classroom on success.
     */
    public void onLogin(final int roomId, final ArrayList<UserBean> users) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(usersig)) {
            TICManager ticManager = SkbApp.getmTIC();
            int sdkappid = Integer.valueOf("0");
            ticManager.init(this, sdkappid);
            ticManager.removeIMStatusListener(imStatusListener);
            ticManager.addIMStatusListener(imStatusListener = new TICManager.TICIMStatusListener() {
                @Override
                public void onTICForceOffline() {
                    Alert.open("您已被踢下线，请检查后重新登录");
                }

                @Override
                public void onTICUserSigExpired() {
                    Alert.open("用户签名已过期");
                }
            });
            ticManager.login(userId, usersig, new TICManager.TICCallback() {
                @Override
                public void onSuccess(Object data) {
                    Intent intent = new Intent(getApplicationContext(), TICClassMainActivity.class);
                    intent.putExtra("USER_ID", userId);
                    intent.putExtra("USER_SIG", usersig);
                    intent.putExtra("USER_ROOM", roomId);
                    intent.putExtra("users",users);
                    intent.putExtra("teacher",teacherUId);
                    // Request code 1; returning from the classroom reaches onActivityResult, which
                    // reloads this screen.
                    startActivityForResult(intent,1);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e("ok", " module = " + module + "  errCode = " + errCode + " errMsg= " + errMsg);
                    Alert.open("登录失败");
                }
            });
        } else {
            Alert.open("获取用户信息失败");
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back navigation is entirely whatever the top-bar left command
        // does, the same as tapping the arrow.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads for any request and result code, so returning from the classroom or any other
        // started activity refreshes the room list.
        constructUnitData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the last listener registered by onLogin from the shared TICManager held by
        // SkbApp.
        SkbApp.getmTIC().removeIMStatusListener(imStatusListener);
    }
}
