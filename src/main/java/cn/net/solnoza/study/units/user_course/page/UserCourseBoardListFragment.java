/*
 * Shows a course's small-class rooms in a pull-to-refresh list and lets the user open a live room,
 * a replay or the course files from it. onAttach keeps the host activity, and onCreateView builds
 * the list once and starts a fetch. Each refresh asks the server for the room list along with the
 * live-session user id and signature. Tapping a live room uses those stored credentials to log in
 * to TICManager before the classroom screen opens, and returning from that screen starts another
 * refresh. A status listener is swapped on every login and removed in onDestroy.
 */
package cn.net.solnoza.study.units.user_course.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.tic.core.TICManager;
import cn.net.solnoza.study.tic.demo.activities.TICClassMainActivity;
import cn.net.solnoza.study.tic.demo.model.UserBean;
import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;
import cn.net.solnoza.study.units.user_one_to_one_details.page.CourseFileActivity;
import cn.net.solnoza.study.units.user_small_class_details.adapter.SmallClassDetailAdapter;
import cn.net.solnoza.study.units.user_small_class_details.model.ClassDetailBean;
import cn.net.solnoza.study.units.user_small_class_details.page.PlayVideoActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc 小班课
 */
public class UserCourseBoardListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys for newInstance; onCreate reads them back into unitKey, courseNo and areaType
     * in the same order.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    @BindView(R.id.erv_live)
    EasyRecyclerView ervLive;

    private String unitKey;
    private String courseNo;
    private String areaType;

    private SmallClassDetailAdapter adapter;
    private View view;
    private UserCourseDetailActivity activity;
    /**
     * Live-session credentials, filled by each refresh whose response has rt.s true; onLogin stops
     * while either is empty, so no room can be entered before such a refresh.
     */
    String userId, usersig;
    /**
     * Listener currently registered with the TICManager, kept so the next login and onDestroy can
     * remove this same instance.
     */
    private TICManager.TICIMStatusListener imStatusListener;

    /**
     * Use this instead of the constructor so the three values survive re-creation through the
     * arguments Bundle; param1 becomes the API unit key and param2 the course number sent as "no".
     */
    public static UserCourseBoardListFragment newInstance(String param1, String param2, String param3) {
        UserCourseBoardListFragment fragment = new UserCourseBoardListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            unitKey = getArguments().getString(ARG_PARAM1);
            courseNo = getArguments().getString(ARG_PARAM2);
            areaType = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // The view is built once per fragment instance and kept in the field, so binding, list
            // setup and the first fetch run only on first creation.
            view = inflater.inflate(R.layout.fragment_user_course_live, null);
            ButterKnife.bind(this, view); //初始化黄油刀
            initData();
            initView();
        } else {
            //复用已创建的视图时，父控件可能还不为空
            if ((ViewGroup) view.getParent() != null) {
                // A cached view may still be attached to the container from an earlier pass; it is
                // logged and then detached, since adding a view that already has a parent throws.
                LogUtil.e("loadingPage已经不为空了: parent: " + view.getParent().getClass().getSimpleName());
            }
            //删除当前控件的父控件
            CommonUtil.removewSelfFromParent(view);
        }
        return view;
    }

    private void initView() {
        ervLive.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gary_5));
        // Uses activity, which onAttach sets before onCreateView runs, so the adapter receives the
        // host activity.
        ervLive.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SmallClassDetailAdapter(activity);
        ervLive.setAdapter(adapter);
        ervLive.setRefreshListener(this);

        //设置空布局
        View emptyView = View.inflate(getActivity(), R.layout.view_note_empty, null);
        ImageView ivEmptyIcon = emptyView.findViewById(R.id.iv_icon);
        TextView tvMsg = emptyView.findViewById(R.id.tv_empty);
        tvMsg.setText("暂未分配");
        String emptyIcon = SkbApp.style.iconStr("{icon.noitem}");
        Glide.with(SkbApp.getmContext()).load(emptyIcon).into(ivEmptyIcon);
        // The list shows this view when the adapter holds no rooms, for example after a refresh
        // returns an empty or missing room array.
        ervLive.setEmptyView(emptyView);

        //加载完全
        adapter.setNoMore(R.layout.view_nomore);
        // Item taps are dispatched on room status: 1 logs in and opens the live room, 3 plays the
        // replay url, and any other status does nothing.
        adapter.setClick(new SmallClassDetailAdapter.MyClick() {
            @Override
            public void onItemClick(ClassDetailBean.RoomBean bean) {
                //1 进入直播课堂 3 播放回放
                switch (bean.getStatus()) {
                    case 1:
                        // Teacher details come from Pdu.dp under "p.teacher." plus the teacher id;
                        // for teacher 12 the key is "p.teacher.12" and the classroom id becomes
                        // "t12".
                        String teacherStr = Pdu.dp.get("p.teacher." + bean.getTeacher());
                        JSONObject teacher = JsonUtil.toJSONObject(teacherStr);
                        String teacher_id = "t" + bean.getTeacher();
                        String teacher_name = teacher.getString("name");
                        String teacher_pic = teacher.getString("portrait");

                        ArrayList<UserBean> users = bean.getStudent();
                        UserBean tea = new UserBean(teacher_id, teacher_name, teacher_pic);
                        tea.isTeacher = true;
                        // contains relies on UserBean's equality, so the teacher is added only
                        // when no equal entry is already in the room's student list; the list
                        // passed on holds the students plus the teacher.
                        if (!users.contains(tea)) {
                            users.add(tea);
                        }

                        onLogin(bean.getRoom_id(), users, teacher_id);
                        break;
                    case 3:
                        Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                        intent.putExtra("unit", activity.unit);
                        intent.putExtra("url",bean.getUrl());
                        startActivity(intent);
                        break;
                }

            }

            @Override
            public void onFileClick(ArrayList<CourseFileBean> files) {
                // The tapped room's files go through the Serializable extra overload, together
                // with the activity's unit.
                Intent intent = new Intent(getActivity(), CourseFileActivity.class);
                intent.putExtra("unit", activity.unit);
                intent.putExtra("data", files);
                startActivity(intent);
            }
        });

        // Starts the first fetch as soon as the list is wired up.
        refreshList();
    }

    private void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means only UserCourseDetailActivity can host this fragment; any other host
        // throws ClassCastException here.
        activity = (UserCourseDetailActivity) context;
    }

    @Override
    public void onRefresh() {
        // The request body holds only "no". For example, courseNo "A1" gives {"no":"A1"}.
        Map<String, Object> params = new HashMap<>();
        params.put("no", courseNo);
        String param = new JSONObject(params).toJSONString();
        // unitKey selects the API unit and "get_small_class" the action.
        Api api = new Api(unitKey, "get_small_class", param, new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean ok) {
                Log.e("ok", "success_result received");
                JSONObject obj = JsonUtil.toJSONObject(result);
                if (obj != null) {
                    JSONObject rt = obj.getJSONObject("rt");
                    // Only a response with rt.s true replaces the rows and credentials; when the
                    // flag is false, the old rows and credentials stay.
                    if (rt.getBooleanValue("s")) {
                        JSONObject data = rt.getJSONObject("d");
                        //直播用户ID
                        userId = data.getString("userid");
                        //直播用户签名
                        usersig = data.getString("usersig");
                        JSONArray array = data.getJSONArray("room");
                        // Clearing before adding makes each refresh replace the rows instead of
                        // appending; a null or empty room array leaves the list empty.
                        adapter.clear();
                        if (array != null && array.size() > 0) {
                            adapter.addAll(array.toJavaList(ClassDetailBean.class));
                        }
                    }
                }
                // These run whatever the parse result was, so the spinner also stops when the body
                // could not be parsed or rt.s was false.
                adapter.pauseMore();
                ervLive.setRefreshing(false);
            }

            @Override
            public void onError(String msg) {
                // The list and footer are touched only while ervLive is bound.
                if (ervLive != null) {
                    ervLive.setRefreshing(false);
                    adapter.pauseMore();
                }
            }
        }, activity);
        api.request();

    }

    public void refreshList() {
        // The spinner is shown only when the view is bound; the request is sent either way.
        if (ervLive != null) {
            ervLive.setRefreshing(true);
        }
        onRefresh();
    }

    // 登录 TIC 后进入课堂
    public void onLogin(final int room_id, final ArrayList<UserBean> users, final String teacher_id) {
        // The credentials come from the last refresh with rt.s true; without them, no login is
        // attempted.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(usersig)) {
            Alert.open("获取用户信息失败");
            return;
        }

        TICManager mTIC = SkbApp.getmTIC();
        //腾讯云 TIC SDKAppID
        mTIC.init(getActivity(), Integer.valueOf("0000000000"));
        // Removing the previous listener before adding a new one keeps a single listener across
        // repeated room taps; the field is reassigned in the same expression, so later removal
        // targets this instance.
        mTIC.removeIMStatusListener(imStatusListener);
        mTIC.addIMStatusListener(imStatusListener = new TICManager.TICIMStatusListener() {
            @Override
            public void onTICForceOffline() {
                //被其他终端踢下线
                Alert.open("您已被踢下线，请检查后重新登录");
            }

            @Override
            public void onTICUserSigExpired() {
                //票据过期，需要重新登录
                Alert.open("用户签名已过期");
            }
        });

        // The classroom screen opens only after login succeeds, with the credentials, room id,
        // participants and teacher id as extras; request code 1 leads back to onActivityResult.
        mTIC.login(userId, usersig, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent(getActivity(), TICClassMainActivity.class);
                intent.putExtra("USER_ID", userId);
                intent.putExtra("USER_SIG", usersig);
                intent.putExtra("USER_ROOM", room_id);
                intent.putExtra("users", users);
                intent.putExtra("teacher", teacher_id);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Alert.open("登录失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on any return from the classroom, whatever requestCode or resultCode, so room
        // statuses are reloaded.
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener set by onLogin from the TICManager held by SkbApp.
        SkbApp.getmTIC().removeIMStatusListener(imStatusListener);
    }
}
