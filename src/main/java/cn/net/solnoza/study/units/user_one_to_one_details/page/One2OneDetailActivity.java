/*
 * Shows one one-to-one course: its topbar, title, summary, hours, overlapping teacher avatars and
 * a list of class rooms, all taken from the unit data given to onConstructUnitData. doBusiness,
 * pull-to-refresh and onActivityResult each call constructUnitData to load the page. Tapping a
 * room with status 1 reads the teacher profile from Pdu.dp, adds the teacher to the room's user
 * list, logs in through TICManager and then opens the classroom for a result; coming back reloads
 * the page. A room with status 3 opens the video player, and a file link opens CourseFileActivity.
 * The userId, usersig and course number saved by the last successful load are used later by login
 * and by the buy button.
 */
package cn.net.solnoza.study.units.user_one_to_one_details.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.net.solnoza.study.units.user_one_to_one_details.adapter.One2OneDetailAdapter;
import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;
import cn.net.solnoza.study.units.user_one_to_one_details.model.One2OneDetailBean;
import cn.net.solnoza.study.units.user_small_class_details.page.PlayVideoActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;

public class One2OneDetailActivity extends BaseActivity {
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.erv_course)
    RecyclerView ervCourse;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    private One2OneDetailAdapter detailListAdapter;
    /**
     * Command type and parameter for the back action, read again from data.topbar.btn_left on
     * every load. Both the top-left icon and the system back key run this command.
     */
    private String btn_left_cmdType;
    private String btn_left_param;
    String back_url;
    /**
     * Login credentials from the last successful response. onLogin stops with an alert while
     * either one is empty.
     */
    String userId;
    String usersig;
    /**
     * Course number from info.course_no. It is written into the buy command each time tvBuy is
     * clicked.
     */
    String no;
    /**
     * Kept so that onLogin and onDestroy can remove the listener this screen registered before.
     */
    private TICManager.TICIMStatusListener imStatusListener;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));

        ivTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs whatever command the last loaded topbar data described, instead of calling
                // finish.
                Pdu.cmd.run(One2OneDetailActivity.this, btn_left_cmdType, btn_left_param);
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                constructUnitData();
            }
        });
        ervCourse.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(Style.white1, DensityUtil.dp2px(this, 0), 0, 0);
        itemDecoration.setDrawLastItem(false);//最后一项分割线是否显示
        ervCourse.addItemDecoration(itemDecoration);
        detailListAdapter = new One2OneDetailAdapter(this);
        ervCourse.setAdapter(detailListAdapter);
        detailListAdapter.setNoMore(R.layout.view_nomore);

        detailListAdapter.setClick(new One2OneDetailAdapter.MyClick() {
            @Override
            public void onItemClick(One2OneDetailBean.RoomBean bean) {
                // Status 1 goes through login into the classroom, status 3 plays a video from the
                // room's url, and any other status does nothing.
                if (bean.getStatus() == 1) {
                    String uid = bean.getTeacher();
                    // The teacher profile is looked up in Pdu.dp under "p.teacher." plus the uid,
                    // as JSON with name, portrait and phone fields. If nothing is stored there,
                    // the user gets an alert and no login is attempted.
                    String teacherUser = Pdu.dp.get("p.teacher." + uid);
                    if (!TextUtils.isEmpty(teacherUser)) {
                        JSONObject userItem = JsonUtil.toJSONObject(teacherUser);
                        // The classroom knows the teacher as "t" plus the uid; for example, uid 42
                        // becomes "t42". The same string is passed to onLogin as the teacher id.
                        String teacherUId = "t" + uid;
                        String name = userItem.getString("name");
                        String portrait = userItem.getString("portrait");
                        String phone = userItem.getString("phone");

                        ArrayList<UserBean> users = bean.getStudent();
                        UserBean teacher = new UserBean(teacherUId, name, portrait);
                        teacher.isTeacher = true;
                        // contains uses UserBean equality to find a teacher entry left in the list
                        // by an earlier tap on the same room, and adds the teacher only if none is
                        // found.
                        if (!users.contains(teacher)) {
                            users.add(teacher);
                        }

                        onLogin(bean.getRoom_id(), users, teacherUId);
                    } else {
                        Alert.open("获取教师信息失败");
                    }
                } else if (bean.getStatus() == 3) {
                    // The current unit and the room's url are passed to PlayVideoActivity; no
                    // login is needed for this branch.
                    Intent intent = new Intent(getApplicationContext(), PlayVideoActivity.class);
                    intent.putExtra("unit", unit);
                    intent.putExtra("url", bean.getUrl());
                    startActivity(intent);
                }
            }

            @Override
            public void onFileClick(ArrayList<CourseFileBean> data) {
                // Hands the room's file list to CourseFileActivity, which reads it back from the
                // "data" extra.
                Intent intent = new Intent(getApplicationContext(),CourseFileActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_one2one_detail;
    }


    @Override
    public void doBusiness() {
        constructUnitData();
    }


    @Override
    public void onConstructUnitData(String unitData, boolean success, String rt) {
        Log.e("ok", "detailUnitData = " + unitData);
        JSONObject data = JsonUtil.toJSONObject(unitData);
        // The topbar is read before success is checked, so the back command, icon and title are
        // updated even when the request failed.
        JSONObject btn_left = JsonUtil.toJSONObject(JsonUtil.getJsonData(data, "data.topbar.btn_left"));
        btn_left_cmdType = JsonUtil.getJsonData(btn_left, "cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(btn_left, "cmd_click.param");
        //返回按钮图标
        back_url = JsonUtil.getJsonData(btn_left, "icon");
        // The raw icon value is a style template, like "{icon.back}" on the file screen, and is
        // resolved before it is tinted.
        back_url = SkbApp.style.iconStr(back_url);
        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);
        //标题
        String title = JsonUtil.getJsonData(data, "data.topbar.title");
        tvTopbarTitle.setText(title);

        JSONObject btnRightObject = JsonUtil.toJSONObject(JsonUtil.getJsonData(data, "data.topbar.btn_right"));
        String right_cmdType = JsonUtil.getJsonData(btnRightObject, "cmd_click.cmdType");
        String right_param = JsonUtil.getJsonData(btnRightObject, "cmd_click.param");

        // A new listener replaces the old one on each load. It keeps that load's right-button
        // command but reads the no field when clicked, so it uses whatever course number the
        // latest successful load saved.
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String param2 = Pdu.dp.updateNode(right_param, "options.constructParam.no", no);
                Pdu.cmd.run(One2OneDetailActivity.this, right_cmdType, param2);
            }
        });
        if (success) {
            // The response is expected to hold an rt object with a boolean s and a payload d. When
            // s is false, d.msg is shown in an alert.
            JSONObject jsonRt = JsonUtil.toJSONObject(rt).getJSONObject("rt");
            if (jsonRt.getBooleanValue("s")) {
                JSONObject d = jsonRt.getJSONObject("d");
                userId = d.getString("userid");
                usersig = d.getString("usersig");
                JSONObject jInfo = d.getJSONObject("info");
                tvTitle.setText(jInfo.getString("title"));//课程标题
                tvDesc.setText(jInfo.getString("summary"));//摘要
                tvCount.setText(jInfo.getString("user_hour"));//已学
                tvRemain.setText(jInfo.getString("buy_hour"));//剩余可观看时长
                no = jInfo.getString("course_no");
                //教师头像列表
                JSONArray userImages = jInfo.getJSONArray("teachers");
                //设置头像
                RequestOptions options = new RequestOptions();
                options.transform(new GlideCircleTransform(this));
                // Old avatars are removed first so that a refresh does not stack new ones on top.
                flHead.removeAllViews();
                for (int i = 0; i < userImages.size(); i++) {
                    ImageView image = new ImageView(this);
                    FrameLayout.LayoutParams vp = new FrameLayout.LayoutParams(
                            DensityUtil.dp2px(this, 30),
                            DensityUtil.dp2px(this, 30));
                    // Each 30dp avatar is shifted 20dp further right than the one before, so
                    // neighbours overlap by 10dp; for example, the avatar at i=2 covers 40 to 70dp
                    // and the one at i=1 covers 20 to 50dp.
                    vp.setMargins(DensityUtil.dp2px(this, 20) * i, 0, 0, 0);
                    image.setLayoutParams(vp);
                    Glide.with(this)
                            .load(userImages.getString(i))
                            .apply(options)
                            .into(image);
                    flHead.addView(image);
                }

                JSONArray jsonArray = d.getJSONArray("room");
                // The list is cleared before refilling so that a reload replaces the rows. A
                // missing or empty room array leaves the list empty.
                detailListAdapter.clear();
                if (jsonArray != null && jsonArray.size() > 0) detailListAdapter.addAll(jsonArray.toJavaList(One2OneDetailBean.class));

            } else {
                Alert.open(jsonRt.getJSONObject("d").getString("msg"));
            }
        }
        // The spinner stops on every outcome, including a failed request or an s of false.
        srl.setRefreshing(false);
    }

    /**
     * Logs the user into TICManager with the saved credentials, then opens the classroom with the
     * room id, the user list and the teacher id. Login only starts when userId and usersig are
     * both non-empty.
     */
    public void onLogin(int room, ArrayList<UserBean> users, String teacher) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(usersig)) {
            Alert.open("获取用户信息失败");
        } else {
            TICManager manager = SkbApp.getmTIC();
            manager.init(this, Integer.valueOf("0000000000"));
            // The listener from an earlier call is removed before a new one is added, so repeated
            // taps do not pile up force-offline and signature-expired handlers.
            manager.removeIMStatusListener(imStatusListener);
            manager.addIMStatusListener(imStatusListener = new TICManager.TICIMStatusListener() {
                @Override
                public void onTICForceOffline() {
                    Alert.open("您已被踢下线，请检查后重新登录");
                }

                @Override
                public void onTICUserSigExpired() {
                    Alert.open("用户签名已过期");
                }
            });


            // Login is asynchronous, so the classroom opens from this callback and not directly
            // after the call.
            manager.login(userId, usersig, new TICManager.TICCallback() {
                @Override
                public void onSuccess(Object data) {
                    //登录成功，进入课堂
                    Intent intent = new Intent(getApplicationContext(), TICClassMainActivity.class);
                    intent.putExtra("USER_ID", userId);
                    intent.putExtra("USER_SIG", usersig);
                    intent.putExtra("USER_ROOM", room);
                    intent.putExtra("users", users);
                    intent.putExtra("teacher", teacher);
                    // Request code 1 is not checked; onActivityResult reloads the page for any
                    // return.
                    startActivityForResult(intent, 1);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    //登录错误
                    Log.e("ok", " module = " + module + "  errCode = " + errCode + " errMsg= " + errMsg);
                    Alert.open("登录失败");
                }
            });


        }
    }

    @Override
    public void reload(String unitKey) {

    }

    @Override
    public void onBackPressed() {
        // The system back key runs the same configurable command as the top-left icon, instead of
        // the default finish.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from a started activity, whatever its request or result code, reloads the
        // page so that hours and room statuses are current.
        super.onActivityResult(requestCode, resultCode, data);
        //刷新数据
        constructUnitData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this screen's IM status listener so the shared TICManager stops calling back
        // into a destroyed activity.
        SkbApp.getmTIC().removeIMStatusListener(imStatusListener);
    }
}
