/*
 * Shows a user's small-class schedule: a month calendar grid marks the dates that have classes,
 * and the list below shows the rooms for the selected date. Loading is requested through
 * constructUnitData from doBusiness, pull-to-refresh and reload, and onConstructUnitData parses
 * the unit config and the result into allClass and couresDate. After that, resetData filters the
 * rooms by selectDate and stores that date's userId and usersig. Starting a room with status 1
 * needs those credentials: onLogin logs in through the TICManager and opens the classroom, while
 * status 3 plays a recording. selectDate changes on calendar taps or on the result from
 * ChooseDateActivity (request 102), and each change is followed by resetData.
 */
package cn.net.solnoza.study.units.user_small_class.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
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
import cn.net.solnoza.study.tic.core.TICManager;
import cn.net.solnoza.study.tic.demo.activities.TICClassMainActivity;
import cn.net.solnoza.study.tic.demo.model.UserBean;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;
import cn.net.solnoza.study.units.user_one_to_one_details.page.CourseFileActivity;
import cn.net.solnoza.study.units.user_small_class.adapter.CalanderAdapter;
import cn.net.solnoza.study.units.user_small_class.adapter.UserSmallClassAdapter;
import cn.net.solnoza.study.units.user_small_class.model.DateBean;
import cn.net.solnoza.study.units.user_small_class.model.SmallClassCalenderBean;
import cn.net.solnoza.study.units.user_small_class_details.page.PlayVideoActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserSmallClassActivity extends BaseActivity {

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.tv_choose_date)
    TextView tv_choose_date;
    @BindView(R.id.erv_course)
    RecyclerView ervCourse;
    private UserSmallClassAdapter classAdapter;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * These values come from the unit config in onConstructUnitData: back_url is the resolved back
     * icon, which is also passed to ChooseDateActivity, cmd_listclick_* is the command template
     * run on list item taps, and buyInfo is the raw JSON of the buy page.
     */
    private String back_url, btn_left_cmdType, btn_left_param, buyInfo, cmd_listclick_cmdType, cmd_listclick_param;

    /**
     * allClass holds one entry per date from the last successful result, and selectDate uses the
     * DateBean.getDate format that those entries are compared against. userId and usersig come
     * from the selected date's entry, and the teacher fields are filled on a start click.
     */
    List<SmallClassCalenderBean> allClass;
    String selectDate = "", userId, usersig, teacherUId, teacherName, teacherIcon;
    /**
     * Kept so that onLogin can remove the listener from an earlier click before adding a new one,
     * and so that onDestroy can unregister it.
     */
    private TICManager.TICIMStatusListener imStatusListener;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Both lists are created here and afterwards only cleared and refilled, never reassigned.
        // couresDate is the instance handed to CalanderAdapter in initView.
        allClass = new ArrayList<>();
        couresDate = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Binds the annotated views first, because every later step in this method uses those
        // fields.
        ButterKnife.bind(this, view);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));


        setCount();

        ervCourse.setLayoutManager(new LinearLayoutManager(this));
        classAdapter = new UserSmallClassAdapter(this);
        ervCourse.setAdapter(classAdapter);
        classAdapter.setNoMore(R.layout.view_nomore);

        classAdapter.setClick(new UserSmallClassAdapter.MyClick() {
            @Override
            public void onItemClick(SmallClassCalenderBean.RoomBean room) {
               // Writes the room's class id into options.constructParam.sc_id of the configured
               // param and runs the configured command. This depends on onConstructUnitData having
               // already filled cmd_listclick_*.
               String param = Pdu.dp.updateNode(cmd_listclick_param,"options.constructParam.sc_id",room.getClasses().getSc_id());
               Pdu.cmd.run(UserSmallClassActivity.this,cmd_listclick_cmdType,param);
            }

            @Override
            public void onStartClick(SmallClassCalenderBean.RoomBean room) {

                // Status 1 joins a live class and status 3 plays the room's url. Any other status
                // does nothing.
                if (room.getStatus()==1){
                    ArrayList<UserBean> users = room.getStudent();
                    String teacher = room.getTeacher();
                    // Teacher details are read from Pdu data under "p.teacher.<id>". If that value
                    // is empty, an alert is shown and no login happens.
                    String teacherStr = Pdu.dp.get("p.teacher." + teacher);
                    if (!TextUtils.isEmpty(teacherStr)) {
                        JSONObject jsonObject = JsonUtil.toJSONObject(teacherStr);
                        // The teacher's IM id is the teacher id with a "t" prefix, so teacher "25"
                        // becomes "t25". The same id is later sent to the classroom as the
                        // "teacher" extra.
                        teacherUId = "t" + teacher;
                        teacherName = jsonObject.getString("name");
                        teacherIcon = jsonObject.getString("portrait");

                        UserBean bean = new UserBean(teacherUId, teacherName, teacherIcon);
                        bean.isTeacher = true;
                        // Relies on UserBean's equals to avoid a duplicate teacher entry in the
                        // participant list.
                        if (!users.contains(bean)) {
                            users.add(bean);
                        }

                        // room_id is a string, so a non-numeric value makes Integer.valueOf throw
                        // NumberFormatException.
                        onLogin(Integer.valueOf(room.getRoom_id()), users);

                    } else {
                        Alert.open("获取上课老师信息失败");
                    }
                }else if (room.getStatus()==3){
                    Intent intent = new Intent(getApplicationContext(), PlayVideoActivity.class);
                    intent.putExtra("unit", unit);
                    intent.putExtra("url", room.getUrl());
                    startActivity(intent);
                }


            }

            @Override
            public void onFileClick(ArrayList<CourseFileBean> data) {

                // Forwards the room's file list to the file screen.
                Intent intent = new Intent(getApplicationContext(), CourseFileActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });

        tv_choose_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ChooseDateActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("back_url", back_url);
                intent.putExtra("selectDate", selectDate);
                // Collects the date of every entry in allClass order so the picker can mark them.
                // The chosen date comes back in onActivityResult under request 102.
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < allClass.size(); i++) {
                    arrayList.add(allClass.get(i).getDate());
                }
                intent.putExtra("dates", arrayList);
                startActivityForResult(intent, 102);
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at the end of onConstructUnitData.
                constructUnitData();
            }
        });

        //空视图
        String icon_noitem = SkbApp.style.iconStr("{icon.noitem}");
        Glide.with(SkbApp.getmContext()).load(icon_noitem).into(iv_icon);


        // 日历控件
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so the label shows month + 1: March gives month 2 and the
        // label "3月".
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        tvDate.setText(year + "年" + (month + 1) + "月");

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DateBean bean = new DateBean(year, month, day);
        // The selection starts at today's date.
        selectDate = bean.getDate();


        adapter = new CalanderAdapter(this, year, month, selectDate, couresDate);
        gridView.setAdapter(adapter);

        adapter.setClick(new CalanderAdapter.MyClick() {
            @Override
            public void onItemClick(DateBean bean) {
                // A tap changes selectDate and refilters the room list without reloading.
                selectDate = bean.getDate();
                resetData();
            }
        });

        imgLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Going back from January (0) wraps to December (11) of the previous year. This
                // changes only the displayed month, not selectDate.
                if (month <= 0) {
                    year--;
                    month = 11;
                } else {
                    month--;
                }

                tvDate.setText(year + "年" + (month + 1) + "月");
                adapter.setYearAndMonth(year, month);

            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Going forward from December (11) wraps to January (0) of the next year.
                if (month >= 11) {
                    year++;
                    month = 0;
                } else {
                    month++;
                }

                tvDate.setText(year + "年" + (month + 1) + "月");
                adapter.setYearAndMonth(year, month);

            }
        });

    }

    int year, month;
    List<String> couresDate;
    CalanderAdapter adapter;

    @Override
    public void doBusiness() {
        constructUnitData();

    }

    @Override
    public void onConstructUnitData(String data, boolean success, String result) {

        Log.e("ok", "curUnitData = " + data);
        // The config is parsed before the success check, so the top bar is filled even when the
        // request failed.
        JSONObject jsonObject = JsonUtil.toJSONObject(data);
        cmd_listclick_cmdType = JsonUtil.getJsonData(jsonObject, "data.pages.main.area_list.cmd_listclick.cmdType");
        cmd_listclick_param = JsonUtil.getJsonData(jsonObject, "data.pages.main.area_list.cmd_listclick.param");

        JSONObject topbar = JsonUtil.toJSONObject(JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left"));
        // 返回
        btn_left_cmdType = JsonUtil.getJsonData(topbar, "cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(topbar, "cmd_click.param");
        String icon = JsonUtil.getJsonData(topbar, "icon");
        back_url = SkbApp.style.iconStr(icon);
        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);
        // 标题
        tvTopbarTitle.setText(JsonUtil.getJsonData(jsonObject, "data.topbar.title"));

        buyInfo = JsonUtil.getJsonData(jsonObject, "data.pages.buy");
        // 购买课时: the buy page's title, tapped in onBuyClick
        tvTopbarRight.setText(JsonUtil.getJsonData(jsonObject, "data.pages.buy.topbar.title"));


        if (success) {
            // the result carries user signatures, so its content is not logged
            LogUtil.e("success_result received");
            // The result is read as {"rt":{"s":..., "d":...}}. On success "d" is an array of
            // per-date entries, and on failure it is an object carrying "msg".
            jsonObject = JsonUtil.toJSONObject(result).getJSONObject("rt");
            if (jsonObject.getBooleanValue("s")) {
                JSONArray array = jsonObject.getJSONArray("d");
                // Clearing before adding makes a refresh replace the old data. A missing or empty
                // array leaves the list empty, and resetData then shows the empty view.
                allClass.clear();
                if (array != null && array.size() > 0) {
                    allClass.addAll(array.toJavaList(SmallClassCalenderBean.class));
                }

                Log.e("ok", "allClass size =  " + allClass.size());

                // couresDate mirrors allClass with one date per entry, in the same order.
                couresDate.clear();
                for (int i = 0; i < allClass.size(); i++) {
                    couresDate.add(allClass.get(i).getDate());
                }
                Log.e("ok", "couresDate size =  " + couresDate.size());

                Log.e("ok", "couresDate=  " + couresDate);

                // Redraws the calendar marks, then rebuilds the room list for the current
                // selectDate.
                adapter.notifyDataSetChanged();
                resetData();
            } else {

                jsonObject = jsonObject.getJSONObject("d");
                Alert.open(jsonObject.getString("msg"));
            }

        }
        // Runs whether or not the load succeeded, which ends both the load-more state and the
        // refresh indicator.
        classAdapter.pauseMore();
        srl.setRefreshing(false);
    }

    /**
     * The first entry whose date equals selectDate supplies the rooms and the credentials, and the
     * break skips any later entries for the same date. When no entry matches, the list is empty
     * but userId and usersig keep their earlier values.
     */
    private void resetData() {
        List<SmallClassCalenderBean.RoomBean> datas = new ArrayList<>();
        for (int i = 0; i < allClass.size(); i++) {
            if (allClass.get(i).getDate().equals(selectDate)) {
                datas.addAll(allClass.get(i).getRoom());
                userId = allClass.get(i).getUserid();
                usersig = allClass.get(i).getUsersig();
                break;
            }
        }

        classAdapter.clear();
        classAdapter.addAll(datas);


        if (classAdapter.getCount() <= 0) {
            ervCourse.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
            ervCourse.setVisibility(View.VISIBLE);
        }

    }

    public void onLogin(int roomId, ArrayList<UserBean> users) {

        // The credentials come from resetData for the selected date, and without them no login is
        // attempted.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(usersig)) {
            Alert.open("获取用户信息失败");
            return;
        }
        TICManager ticManager = SkbApp.getmTIC();

        // 接入IM
        ticManager.init(this, Integer.valueOf("0000000000"));
        // Removes the listener registered on an earlier start click so that repeated clicks don't
        // stack listeners.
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

        // On success this opens the classroom with the credentials, room id, participant list and
        // teacher id. It uses request code 1, which onActivityResult does not act on.
        ticManager.login(userId, usersig, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent(getApplicationContext(), TICClassMainActivity.class);
                intent.putExtra("USER_ID", userId);
                intent.putExtra("USER_SIG", usersig);
                intent.putExtra("USER_ROOM", roomId);
                intent.putExtra("users", users);
                intent.putExtra("teacher", teacherUId);

                startActivityForResult(intent, 1);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e("ok", " module = " + module + "  errCode = " + errCode + " errMsg= " + errMsg);
                Alert.open("登录失败");
            }
        });

    }


    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_last)
    ImageView imgLast;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.grid_view)
    GridView gridView;

    private void setCount() {

    }


    @Override
    public void reload(String unit) {
        constructUnitData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date picked in ChooseDateActivity selects that day's rooms.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            selectDate = data.getStringExtra("selectDate");
            resetData();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_small_course;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the IM listener added in onLogin.
        SkbApp.getmTIC().removeIMStatusListener(imStatusListener);
    }

    @OnClick({R.id.ll_topbar_Left})
    public void onClick() {
        // Runs the configured top-bar command, the same one onBackPressed runs.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    /**
     * The top bar's right text opens the buy page built from data.pages.buy, for request 101.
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
        // Runs the configured back command instead of calling super, so the default finish does
        // not happen here.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }
}
