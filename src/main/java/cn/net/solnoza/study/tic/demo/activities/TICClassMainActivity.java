/*
 * Runs a class screen for a participant who is not the teacher. It reads the user, room, teacher
 * id and profiles from the launching intent, registers with TICManager for messages and events,
 * and sets up the whiteboard and TRTC with camera and microphone off before joining the classroom.
 * Teacher commands arrive as custom messages holding a JSON array; parseMsg turns each entry into
 * an instruction that toggles camera, microphone or board, mutes chat, shows the shared screen or
 * fills the member list. Requests go back to the teacher as JSON custom messages, and remote
 * streams are placed in teacher, shared-screen or member video views.
 */
package cn.net.solnoza.study.tic.demo.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.tic.core.TICClassroomOption;
import cn.net.solnoza.study.tic.core.TICManager;
import cn.net.solnoza.study.tic.demo.adapter.MemberAdapter;
import cn.net.solnoza.study.tic.demo.adapter.MsgAdapter;
import cn.net.solnoza.study.tic.demo.model.MsgBean;
import cn.net.solnoza.study.tic.demo.model.UserBean;
import cn.net.solnoza.study.tic.demo.util.DisplayUtils;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.utils.SharedPreferencesHelper;
import cn.net.solnoza.study.utils.ZipUtil;
import cn.net.solnoza.study.widgets.StatusBarUtil;
import cn.net.solnoza.study.widgets.dialog.ConfirmDialog;

import com.alibaba.fastjson.JSONObject;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.common.Region;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class TICClassMainActivity extends BaseActvity implements View.OnClickListener, TICManager.TICMessageListener, TICManager.TICEventListener {
    private static final String TAG = "TICClassMainActivity";
    EditText          etMessageInput;
    /**
     * Profiles passed in through the intent's "users" extra. getUserInfoById adds profiles fetched
     * later, and getUser and getUserInfo search this list by id.
     */
    ArrayList<UserBean> roomUsers;
    EditText et_message_input_land;
    boolean                               mEnableAudio               = true;
    boolean                               mEnableCamera              = true;
    boolean                               mEnableFrontCamera         = true;
    boolean                               mEnableAudioRouteSpeaker   = true;
    /**
     * Undo and redo availability, written by MyBoardCallback whenever the board reports a status
     * change.
     */
    boolean                               mCanRedo                   = false;
    boolean                               mCanUndo                   = false;
    /**
     * Stays false until the board reports that history sync is done. Until then, undo, redo and
     * clear only show a toast.
     */
    boolean                               mHistroyDataSyncCompleted  = false;
    TextView                              tvStartVideo;
    TextView                              tvStartAudio;
    TextView                              tvStartBoard;
    TRTCCloud mTrtcCloud;
    /**
     * Static so that the static MyBoardCallback can call refresh, syncAndReload and getFileInfo
     * without going through its weak activity reference.
     */
    static TEduBoardController      mBoard;
    /**
     * Ids of members currently in the room, in arrival order. Member join and quit events and
     * "get_users" instructions change it, and getUserInfo turns it into the displayed member list.
     */
    List<String>                          users;
    TextView tv_line_board;
    TextView tv_line_msg;
    TextView tv_line_member;
    ListView listMember;
    ImageView img_lock;
    RecyclerView listMsg;
    RecyclerView list_msg_land;
    ImageView iv_new_msg;
    ImageView iv_msg_new_land;
    ImageView tv_memu;
    ImageView tv_request_video;
    ImageView img_land_hand;
    ImageView img_setting;
    ImageView img_land_setting;
    ImageView img_back;
    FrameLayout mBoardContainer;
    View ll_board;
    View fl_video_portrait;
    View ll_tab_view;
    LinearLayout  ll_rootview_container_portrait;
    LinearLayout  ll_rootview_container_land;
    /**
     * Created once in initTrtc. onConfigurationChanged moves it between the portrait and landscape
     * containers. Its slot 0 shows the teacher only in landscape and holds user id "-1" while
     * empty.
     */
    TICVideoRootView mTrtcRootView;
    /**
     * One adapter shared by the portrait and landscape message lists, so a message added once
     * appears in both.
     */
    MsgAdapter msgAdapter;
    /**
     * Toggled by img_lock. While true, the hand, back and menu controls are hidden.
     */
    boolean isLock;
    /**
     * Shows the teacher's shared-screen stream over the board area. initView gives it the board
     * container's own LayoutParams object, so both have the same size in portrait.
     */
    TXCloudVideoView teacherFull;
    /**
     * Teacher camera view used while the requested orientation is portrait. In landscape the
     * teacher is shown in root view slot 0 instead.
     */
    TXCloudVideoView teacherVideo;
    boolean teacherShow = false;//老师是否开启视频
    boolean pushscreen = false;//老师是否开始共享桌面
    /**
     * Held in a field because the callback itself keeps only a weak reference back to this
     * activity.
     */
    MyBoardCallback mBoardCallback;
    View fl_float;
    View ll_hand;
    View ll_msg_land;
    /**
     * Remote user id of the teacher's screen share, formed from the teacher id plus a suffix. Both
     * video callbacks compare against it first, so the share never takes a member slot.
     */
    String share_id;
    /**
     * True while the teacher has granted camera. Together with isAudio and isBoard it decides
     * whether the hand button raises a hand or steps down, and which icon it shows.
     */
    boolean isVideo;
    boolean isAudio;
    boolean isBoard;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and the no-title feature are set before setContentView, because
        // requestWindowFeature throws if called after content has been added.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorBlack), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorBlack));
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_class_ex);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Order matters: initUsers fills the ids and room that initView and initTrtc read, and
        // mBoard must be set before initView. joinClass comes last because its success handler
        // messages the teacher whose id initUsers stored.
        initUsers();
        checkCameraAndMicPermission();
        mTicManager.addIMMessageListener(this);
        mTicManager.addEventListener(this);
        mBoard = mTicManager.getBoardController();
        View boardView = mBoard.getBoardRenderView();//白板view
        mBoard.setBoardContentFitMode(0);
        initView();
        initTrtc();
        joinClass();
    }

    /**
     * Reads identity and room data from the intent. A missing room extra gives room 0. getUser and
     * getUserInfo iterate roomUsers, so the "users" extra must be present before any member or
     * message event arrives.
     */
    protected void initUsers() {
        mUserID = getIntent().getStringExtra("USER_ID");
        mUserSig = getIntent().getStringExtra("USER_SIG");
        mRoomId = getIntent().getIntExtra("USER_ROOM", 0);
        users = new ArrayList<>();
        teacherId = getIntent().getStringExtra("teacher");
        // For a teacher id "t01" this gives "t01_share", the id the video callbacks check for.
        share_id = teacherId+"_share";
        roomUsers = (ArrayList<UserBean>) getIntent().getSerializableExtra("users");
    }

    /**
     * Builds the displayed member list from the present ids. Each id is matched against roomUsers:
     * a teacher profile is inserted at index 0 and others are appended in arrival order. For
     * example, with users [s1, t, s2] and profiles for t (teacher) and s1, the result is [t, s1],
     * and s2 is fetched asynchronously. When that fetch returns, the list is rebuilt.
     */
    protected List<UserBean> getUserInfo() {
        Log.e("ok", "users = "+users);
        List<UserBean> tempUsers = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            String user = users.get(i);
            boolean findUser = false;
            for (int j = 0; j < roomUsers.size(); j++) {
                if (user.equals(roomUsers.get(j).id)) {
                    findUser = true;
                    // Duplicate suppression relies on List.contains, and so on UserBean's equals.
                    if (!tempUsers.contains(roomUsers.get(j))) {
                        if (roomUsers.get(j).isTeacher) {
                            tempUsers.add(0, roomUsers.get(j));
                        } else {
                            tempUsers.add(roomUsers.get(j));
                        }
                    }
                }
            }
            if (!findUser) {
                // An empty message tells getUserInfoById that this is only a profile lookup and
                // that no chat entry should be added.
                getUserInfoById(user,"");
            }
        }
        return tempUsers;
    }

    /**
     * Linear search by id that returns null when no profile is known. The group text handler then
     * falls back to fetching the profile with the message attached.
     */
    protected UserBean getUser(String id) {
        for (int j = 0; j < roomUsers.size(); j++) {
            if (id.equals(roomUsers.get(j).id)) {
                return roomUsers.get(j);
            }
        }
        return null;
    }

    /**
     * Posts {"id": id} to the user_small_class_details/get_user_info API. A response whose rt.s is
     * true yields a UserBean from rt.d. A new profile is added to roomUsers and the member list is
     * rebuilt. A non-empty msg is a chat message held back until its sender was known, and it is
     * appended now. Failed requests are ignored.
     */
    protected void getUserInfoById(String id, String msg) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("id", id);
        String param = new JSONObject(obj).toJSONString();

        Api api = new Api("user_small_class_details", "get_user_info", param, new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean success) {
                Log.e("ok", "success_result =  "+result);
                JSONObject jsonObject = JsonUtil.toJSONObject(result);
                if (jsonObject != null) {
                    JSONObject rt = jsonObject.getJSONObject("rt");
                    boolean s = rt.getBooleanValue("s");
                    if (s) {
                        JSONObject data = rt.getJSONObject("d");
                        String id = data.getString("id");
                        String name = data.getString("name");
                        String portrain = data.getString("portrait");
                        UserBean item = new UserBean(id, name, portrain);
                        // Rebuilding only on a new profile keeps a repeated reply from resetting
                        // the member list again.
                        if (!roomUsers.contains(item)) {
                            roomUsers.add(item);
                            listMember.setAdapter(new MemberAdapter(getUserInfo(), TICClassMainActivity.this));
                        }
                        if (!TextUtils.isEmpty(msg)) {
                            msgAdapter.addMsg(new MsgBean(item.id,item.name,item.portrait, msg, false,item.isTeacher));
                            // The unread dot is shown separately for each orientation's panel,
                            // whichever panel is hidden.
                            if (findViewById(R.id.ll_msg).getVisibility() != View.VISIBLE) {
                                iv_new_msg.setVisibility(View.VISIBLE);
                            }
                            if (findViewById(R.id.ll_msg_land).getVisibility() != View.VISIBLE) {
                                iv_msg_new_land.setVisibility(View.VISIBLE);
                            }
                            // Both lists share one adapter, so both are scrolled to the new last
                            // item.
                            listMsg.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
                            list_msg_land.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        }, TICClassMainActivity.this);
        api.request();

    }

    /**
     * Tears down in this order: leave the classroom without waiting, stop local preview and
     * microphone, and detach the board view from this activity's container. It then unregisters
     * from TICManager so no further callbacks reach the destroyed activity, and finally logs out,
     * ignoring the result.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTicManager.quitClassroom(false, null);

        unInitTrtc();

        removeBoardView();

        mTicManager.removeIMMessageListener(this);
        mTicManager.removeEventListener(this);
        mTicManager.logout(new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * Binds views and click handlers. The board container is sized to screen width minus 2dp with
     * a 4:3 height. For example, 1080px at 3x density gives w = 1074 and h = 1074*3/4 = 805 after
     * integer division.
     */
    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_memu).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_room_id)).setText(String.valueOf(mRoomId));
        teacherFull = findViewById(R.id.teacher_full);
        teacherFull.setBackgroundColor(Color.BLACK);
        mBoardContainer = (FrameLayout) findViewById(R.id.board_view_container);
        int w = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 2);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBoardContainer.getLayoutParams();
        params.width = w;
        params.height = w * 3 / 4;
        mBoardContainer.setLayoutParams(params);
        // The same LayoutParams object is shared, so the later portrait resize in
        // onConfigurationChanged applies to both views.
        teacherFull.setLayoutParams(params);
        // Consumes every touch so that touches on the shared-screen view do not pass through to
        // the board underneath.
        teacherFull.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        tvLog = findViewById(R.id.tv_log);
        etMessageInput = findViewById(R.id.et_message_input);
        et_message_input_land = findViewById(R.id.et_message_input_land);
        tvStartVideo = findViewById(R.id.tv_start_video);
        tvStartAudio = findViewById(R.id.tv_start_audio);
        tvStartBoard = findViewById(R.id.tv_start_board);
        tvLog.setMovementMethod(ScrollingMovementMethod.getInstance());

        listMember = findViewById(R.id.list_member);
        fl_float = findViewById(R.id.fl_float);
        ll_hand = findViewById(R.id.ll_hand);
        img_lock = findViewById(R.id.img_lock);
        tv_memu = findViewById(R.id.tv_memu);
        img_land_hand = findViewById(R.id.img_land_hand);
        tv_request_video = findViewById(R.id.tv_request_video);
        img_setting = findViewById(R.id.img_setting);
        img_land_setting = findViewById(R.id.img_land_setting);
        img_back = findViewById(R.id.img_back);
        iv_new_msg = findViewById(R.id.iv_new_msg);
        iv_msg_new_land = findViewById(R.id.iv_msg_new_land);
        teacherVideo = findViewById(R.id.teacher_video);
        teacherVideo.setBackgroundColor(Color.BLACK);
        tv_line_board = findViewById(R.id.tv_line_board);
        tv_line_msg = findViewById(R.id.tv_line_msg);
        tv_line_member = findViewById(R.id.tv_line_member);
        ll_board = findViewById(R.id.ll_board);
        fl_video_portrait = findViewById(R.id.fl_video_portrait);
        ll_tab_view = findViewById(R.id.ll_tab_view);
        ll_rootview_container_portrait = findViewById(R.id.ll_rootview_container_portrait);
        ll_rootview_container_land = findViewById(R.id.ll_rootview_container_land);
        ll_msg_land = findViewById(R.id.ll_msg_land);
        listMsg = findViewById(R.id.list_msg);
        listMsg.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MsgAdapter(this, new ArrayList<>());
        listMsg.setAdapter(msgAdapter);

        list_msg_land = findViewById(R.id.list_msg_land);
        list_msg_land.setLayoutManager(new LinearLayoutManager(this));
        list_msg_land.setAdapter(msgAdapter);

        // The start video, audio and board labels get no handler here. startLocalVideo,
        // enableAudioCapture and enableBoard install a fresh one on each call.
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.btn_send_land).setOnClickListener(this);
        findViewById(R.id.tv_show_board).setOnClickListener(this);
        findViewById(R.id.tv_show_msg).setOnClickListener(this);
        findViewById(R.id.tv_show_member).setOnClickListener(this);
        findViewById(R.id.tv_request_video).setOnClickListener(this);
        findViewById(R.id.tv_request_audio).setOnClickListener(this);
        findViewById(R.id.tv_request_board).setOnClickListener(this);
        findViewById(R.id.img_land_msg).setOnClickListener(this);
        findViewById(R.id.img_close_land).setOnClickListener(this);
        findViewById(R.id.tv_undo).setOnClickListener(this);
        findViewById(R.id.tv_redo).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.img_report).setOnClickListener(this);
        img_land_hand.setOnClickListener(this);
        img_lock.setOnClickListener(this);
        img_setting.setOnClickListener(this);
        img_land_setting.setOnClickListener(this);

    }

    /**
     * Picks the encoder resolution from the "push_qualitity" preference, default 0. Values 2 and 3
     * select their own resolution constants and any other value selects the default one. The
     * settings dialog's onTypeChange repeats the same mapping. Local video and audio then start
     * off until the teacher opens them.
     */
    private void initTrtc() {
        mTrtcCloud = mTicManager.getTRTCClound();
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        int type = (int) new SharedPreferencesHelper(this, "jkb").getSharedPreference("push_qualitity", 0);
        if (type == 2) {
            encParam.videoResolution = 56;
        } else if (type == 3) {
            encParam.videoResolution = 64;
        } else {
            encParam.videoResolution = 50;
        }
        encParam.videoResolutionMode = 0;
        mTrtcCloud.setVideoEncoderParam(encParam);
        if (null != mTrtcCloud) {
            //TRTC界面

            TICVideoRootView trtcLayout = new TICVideoRootView(this);
            mTrtcRootView = trtcLayout;
            trtcLayout.setUserId(mUserID);
            // Slot 0 is given user id "-1" so it stays free for the teacher's landscape view.
            trtcLayout.getCloudVideoViewByIndex(0).setUserId("-1");
            ll_rootview_container_portrait.addView(trtcLayout);

            startLocalVideo(false);
            enableAudioCapture(false);
        }
    }

    /**
     * Called from onDestroy to stop local capture. The classroom exit itself is done by
     * quitClassroom.
     */
    private void unInitTrtc() {
        if (null != mTrtcCloud) {
            mTrtcCloud.stopLocalPreview();
            enableAudioCapture(false);
        }
    }

    /**
     * Records the requested state, then applies it. Enabling needs camera permission: without it
     * the flag is reset, an alert is shown and "error_authority" is sent to the teacher. Otherwise
     * a slot is taken from the root view for the own id and the preview starts there. Disabling
     * stops the preview and frees the slot.
     */
    private void startLocalVideo(boolean bEnable) {
        isVideo = bEnable;
        if (null != mTrtcCloud) {
            if (bEnable) {
                if (!checkPermissionCamera()) {
                    isVideo = false;
                    Alert.open("请授权应用相关权限");
                    sendRequest("error_authority");
                    return;
                }
                TXCloudVideoView localView = mTrtcRootView.onMemberEnter(mUserID);
                if (null != localView) {
                    mTrtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTrtcCloud.startLocalPreview(mEnableFrontCamera, localView);
                    localView.setUserId(mUserID);
                    localView.setVisibility(View.VISIBLE);
                }
                tvStartVideo.setText("视频已开启");
            } else {
                mTrtcCloud.stopLocalPreview();
                mTrtcRootView.onMemberLeave(mUserID);
                tvStartVideo.setText("视频已关闭");
            }

            // Replaces the label's listener on every call, capturing bEnable, so the next tap
            // requests the opposite state. The early permission return skips this, so the previous
            // listener stays in place.
            tvStartVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLocalVideo(!bEnable);
                }
            });
        }
    }

    /**
     * Same pattern as startLocalVideo, for the microphone. The isDestroyed checks keep alerts from
     * appearing once the activity is destroyed, for example when unInitTrtc turns the microphone
     * off during onDestroy.
     */
    private void enableAudioCapture(boolean enable) {
        isAudio = enable;
        if (null != mTrtcCloud) {
            if (enable) {
                if (!checkPermissionAudioRecorder()) {
                    isAudio = false;
                    Alert.open("请授权应用相关权限");
                    sendRequest("error_authority");
                    return;
                }
                mTrtcCloud.startLocalAudio();
                tvStartAudio.setText("麦克风已开启");
                if (!isDestroyed()) {
                    Alert.open("麦克风已开启");
                }
            } else {
                mTrtcCloud.stopLocalAudio();
                tvStartAudio.setText("麦克风已关闭");
                if (!isDestroyed()) {
                    Alert.open("麦克风已关闭");
                }
            }

            tvStartAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enableAudioCapture(!enable);
                }
            });

        }
    }

    /**
     * Turns board drawing on or off and shows or hides the undo, redo and clear bar. The label's
     * listener is rebound to flip the state, as in startLocalVideo.
     */
    private void enableBoard(boolean enable) {
        isBoard = enable;
        mBoard.setDrawEnable(enable);
        if (enable) {
            tvStartBoard.setText("白板已开启");
            findViewById(R.id.ll_board_control).setVisibility(View.VISIBLE);
        } else {
            tvStartBoard.setText("白板已关闭");
            findViewById(R.id.ll_board_control).setVisibility(View.GONE);
        }

        tvStartBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableBoard(!enable);
            }
        });
    }

    /**
     * Applies the teacher's chat mute to both orientations' inputs and send buttons. Muting also
     * clears any text already typed.
     */
    private void setMsgStatus(boolean enalbe) {
        findViewById(R.id.btn_send).setEnabled(enalbe);
        findViewById(R.id.btn_send_land).setEnabled(enalbe);
        etMessageInput.setEnabled(enalbe);
        et_message_input_land.setEnabled(enalbe);
        if (enalbe) {
            etMessageInput.setHint("请输入内容");
            et_message_input_land.setHint("请输入内容");
            if (!isDestroyed()) {
                Alert.open("已解除禁言");
            }
        } else {
            etMessageInput.setText("");
            et_message_input_land.setText("");
            etMessageInput.setHint("全体禁言");
            et_message_input_land.setHint("全体禁言");
            if (!isDestroyed()) {
                Alert.open("全体禁言");
            }
        }
    }

    /**
     * Maps a fixed set of error codes to alerts, and four adjacent codes share one message with
     * the code appended. Codes not listed produce no feedback.
     */
    @Override
    public void onError(int errCode, final String errMsg) {
        if(errCode == -100013) {
            Alert.open("服务不可用，请检查腾讯云账号是否欠费");
        }else if(errCode == -1314){
            Alert.open("摄像头设备未授权");
        }else if(errCode == -1315){
            Alert.open("摄像头参数错误");
        }else if(errCode == -1316){
            Alert.open("摄像头被占用");
        }else if(errCode == -1317){
            Alert.open("麦克风设备未授权");
        }else if(errCode == -1318){
            Alert.open("麦克风参数错误");
        }else if(errCode == -1319){
            Alert.open("麦克风被占用");
        }else if(errCode == -1301){
            Alert.open("打开摄像头失败");
        }else if(errCode == -1302){
            Alert.open("打开麦克风失败");
        }else if(errCode == -3316){
            Alert.open("音视频参数缺失");
        }else if(errCode == -3317 || errCode == -3318 || errCode == -3319||errCode == -3320 ) {
            Alert.open("音视频参数错误  code = " + errCode);
        }else if(errCode == -3301 ){
            Alert.open("音视频进入房间失败，请退出重试");
        }else if(errCode == -3308 ){
            Alert.open("音视频进入房间超时，请检查网络重试");
        }else if(errCode == -3325){
            Alert.open("请求退房超时");
        }
    }

    /**
     * Routes camera streams. The share id always goes to teacherFull and returns early. The
     * teacher's stream goes to slot 0 when the requested orientation is landscape and to
     * teacherVideo otherwise, and teacherShow records that it exists. Other users get a slot from
     * the root view and are not shown if none is returned. When a stream goes away, the view is
     * reset and the remote view stopped.
     */
    @Override
    public void onTICUserVideoAvailable(String userId, boolean available) {
        Log.i(TAG, "onTICUserVideoAvailable:" + "  userId=" + userId + "|" + available+"  teacherId =  "+teacherId);
        if(userId.equals(share_id)){
            if (available) {
                mTrtcCloud.startRemoteView(share_id, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, teacherFull);
            } else {
                mTrtcCloud.stopRemoteView(share_id);
            }
            return;
        }
        if (available) {
            if(userId.equals(teacherId)) {
                teacherShow = true;
                // getRequestedOrientation reflects what this activity set through the menu and
                // back buttons, not the device sensor.
                if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    TXCloudVideoView view = mTrtcRootView.getCloudVideoViewByIndex(0);
                    view.setVisibility(View.VISIBLE);
                    view.setUserId(teacherId);
                    mTrtcCloud.startRemoteView(teacherId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, view);
                }else {
                    teacherVideo.setUserId(userId);
                    mTrtcCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, teacherVideo);
                }
            }else {
                TXCloudVideoView view = mTrtcRootView.onMemberEnter(userId);
                if (null != view) {
                    view.setUserId(userId);

                    mTrtcCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, view);
                }
            }
        } else {
            if(userId.equals(teacherId)){
                teacherShow = false;
                if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    TXCloudVideoView view = mTrtcRootView.getCloudVideoViewByIndex(0);
                    // Resetting to "-1" returns slot 0 to the state set in initTrtc.
                    view.setUserId("-1");
                    view.setVisibility(View.GONE);
                }else {
                    teacherVideo.setUserId("");
                }
            }else {
                mTrtcRootView.onMemberLeave(userId);
            }
            mTrtcCloud.stopRemoteView(userId);
        }
    }

    /**
     * Same routing as onTICUserVideoAvailable, but teacher and member streams use the sub-stream
     * start and stop calls. The share id still uses the main remote view call on teacherFull.
     */
    @Override
    public void onTICUserSubStreamAvailable(String userId, boolean available){
        Log.i(TAG, "onTICUserVideoAvailable:" + "  userId=" + userId + "|" + available+"  teacherId =  "+teacherId);
        if(userId.equals(share_id)){
            if (available) {
                mTrtcCloud.startRemoteView(share_id, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, teacherFull);
            } else {
                mTrtcCloud.stopRemoteView(share_id);
            }
            return;
        }
        if (available) {
            if(userId.equals(teacherId)) {
                teacherShow = true;
                if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    TXCloudVideoView view = mTrtcRootView.getCloudVideoViewByIndex(0);
                    view.setVisibility(View.VISIBLE);
                    view.setUserId(teacherId);
                    mTrtcCloud.startRemoteSubStreamView(teacherId, view);
                }else {
                    teacherVideo.setUserId(userId);
                    mTrtcCloud.startRemoteSubStreamView(userId, teacherVideo);
                }
            }else {
                TXCloudVideoView view = mTrtcRootView.onMemberEnter(userId);
                if (null != view) {
                    view.setUserId(userId);
                    mTrtcCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTrtcCloud.startRemoteSubStreamView(userId, view);
                }
            }
        } else {
            if(userId.equals(teacherId)){
                teacherShow = false;
                if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    TXCloudVideoView view = mTrtcRootView.getCloudVideoViewByIndex(0);
                    view.setUserId("-1");
                    view.setVisibility(View.GONE);
                }else {
                    teacherVideo.setUserId("");
                }
            }else {
                mTrtcRootView.onMemberLeave(userId);
            }
            mTrtcCloud.stopRemoteSubStreamView(userId);
        }
    }

    @Override
    public void onTICUserAudioAvailable(String userId, boolean available) {
    }

    @Override
    public void onTICVideoDisconnect(final int code, final String msg) {
    }

    /**
     * Adds unseen ids and toasts for each one other than the own id. The member list is rebuilt
     * only when at least one id was new.
     */
    @Override
    public void onTICMemberJoin(List<String> list) {
        boolean needSet = false;
        for (String user : list) {
            if (!users.contains(user)) {
                users.add(user);
                needSet = true;
            }
            Log.e("ok", "user join" + user);
            if (!user.equals(mUserID)) {
                postToast(user + " join.", false);
            }
        }
        if (needSet) {
            listMember.setAdapter(new MemberAdapter(getUserInfo(), TICClassMainActivity.this));
        }
    }

    /**
     * Removes departed ids and stops their views. For another user "s1", the ids stopped are "s10"
     * for the main view and "s12" for the sub-stream, while the own id is used unchanged. The
     * member's slot is freed by plain id, and the list is rebuilt only if something was removed.
     */
    @Override
    public void onTICMemberQuit(List<String> list) {
        boolean needSet = false;
        for (String user : list) {
            if (users.contains(user)) {
                users.remove(user);
                needSet = true;
            }
            String userId = user.equals(mUserID) ? mUserID : user + "0";
            mTrtcCloud.stopRemoteView(userId);


            String shareId = user.equals(mUserID) ? mUserID : user + "2";
            mTrtcCloud.stopRemoteSubStreamView(shareId);
            Log.i(TAG, "onTICMemberQuit:" + user);
            mTrtcRootView.onMemberLeave(user);
            postToast(user + " quit.", false);
        }
        if (needSet) {
            listMember.setAdapter(new MemberAdapter(getUserInfo(), TICClassMainActivity.this));
        }
    }

    /**
     * 课堂解散时的回调
     */
    @Override
    public void onTICClassroomDestroy() {
        postToast("课堂已销毁");
    }

    /**
     * 课堂录制数据发送结果回调
     */
    @Override
    public void onTICSendOfflineRecordInfo(final int code, final String msg) {
        postToast("同步录制信息失败,code:" + code);
    }

    /**
     * Runs from onTEBInit, so the board view is attached only after the board SDK finishes
     * initializing. Drawing starts disabled until the teacher sends "open_whiteboard".
     */
    void addBoardView() {
        View view = mBoard.getBoardRenderView();
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mBoardContainer.addView(view);
        enableBoard(false);
        postToast("正在使用白板：" + TEduBoardController.getVersion(), false);
    }

    /**
     * Null checks cover onDestroy running before the board or container were set up.
     */
    private void removeBoardView() {
        if (mBoard != null) {
            View boardView = mBoard.getBoardRenderView();
            if (mBoardContainer != null && boardView != null) {
                mBoardContainer.removeView(boardView);
            }
        }
    }

    /**
     * Opens the undo, redo and clear controls by setting the sync gate.
     */
    private void onTEBHistroyDataSyncCompleted() {
        mHistroyDataSyncCompleted = true;
        postToast("历史数据同步完成", false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reads the field by id and clears it even when the text was empty. Only non-empty
            // text is sent.
            case R.id.btn_send:
                String msg = ((EditText) findViewById(R.id.et_message_input)).getText().toString();
                if (!TextUtils.isEmpty(msg)) sendGroupMessage(msg);
                etMessageInput.setText("");
                break;
            case R.id.btn_send_land:
                String msg_land = ((EditText) findViewById(R.id.et_message_input_land)).getText().toString();
                if (!TextUtils.isEmpty(msg_land)) sendGroupMessage(msg_land);
                et_message_input_land.setText("");
                break;
            case R.id.img_close_land:
                ll_msg_land.setVisibility(View.GONE);
                break;
            // In landscape, back moves the teacher stream from slot 0 to the portrait view when
            // one is live, and returns to portrait instead of leaving. In portrait it quits the
            // class.
            case R.id.img_back:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    TXCloudVideoView teacherSlot = mTrtcRootView.getCloudVideoViewByIndex(0);
                    teacherSlot.setVisibility(View.GONE);
                    mTrtcCloud.stopRemoteView(teacherId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
                    if(teacherShow) {
                        teacherVideo.setUserId(teacherId);
                        mTrtcCloud.startRemoteView(teacherId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, teacherVideo);
                    }
                    ll_msg_land.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    quitClass();
                }
                break;
            case R.id.tv_show_board:
                findViewById(R.id.ll_msg).setVisibility(View.GONE);
                listMember.setVisibility(View.GONE);
                ll_board.setVisibility(View.VISIBLE);
                tv_line_board.setVisibility(View.VISIBLE);
                tv_line_msg.setVisibility(View.INVISIBLE);
                tv_line_member.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_show_msg:
                findViewById(R.id.ll_msg).setVisibility(View.VISIBLE);
                listMember.setVisibility(View.GONE);
                ll_board.setVisibility(View.GONE);
                iv_new_msg.setVisibility(View.INVISIBLE);
                tv_line_board.setVisibility(View.INVISIBLE);
                tv_line_msg.setVisibility(View.VISIBLE);
                tv_line_member.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_show_member:

                findViewById(R.id.ll_msg).setVisibility(View.GONE);
                listMember.setVisibility(View.VISIBLE);
                ll_board.setVisibility(View.GONE);
                tv_line_board.setVisibility(View.INVISIBLE);
                tv_line_msg.setVisibility(View.INVISIBLE);
                tv_line_member.setVisibility(View.VISIBLE);
                break;
            // With any grant active, the button steps down: it tells the teacher and turns off
            // camera, microphone and board. Otherwise it sends "request_camera", greys the button
            // out with a green tint, and schedules message 1 after 5000 ms to re-enable it. Any
            // teacher instruction re-enables it sooner through dealServerInstruction.
            case R.id.img_land_hand:
            case R.id.tv_request_video:
                if (isVideo||isAudio||isBoard) {
                    sendRequest("step_down");
                    startLocalVideo(false);
                    enableAudioCapture(false);
                    enableBoard(false);
                    tv_request_video.setImageResource(R.mipmap.ic_hand_white);
                    img_land_hand.setImageResource(R.mipmap.ic_hand_white);
                } else {
                    sendRequest("request_camera");
                    tv_request_video.setEnabled(false);
                    img_land_hand.setEnabled(false);
                    tv_request_video.setColorFilter(ContextCompat.getColor(this, R.color.colorGreen));
                    img_land_hand.setColorFilter(ContextCompat.getColor(this, R.color.colorGreen));
                    handler.sendEmptyMessageDelayed(1, 5000);

                }

                break;
            case R.id.img_land_msg:
                if (ll_msg_land.getVisibility() == View.VISIBLE) {
                    ll_msg_land.setVisibility(View.GONE);
                } else {
                    ll_msg_land.setVisibility(View.VISIBLE);
                    iv_msg_new_land.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_request_audio:
                sendRequest("request_microphone");
                break;
            case R.id.tv_request_board:
                sendRequest("request_whiteboard");
                break;
            // Clear, undo and redo are refused until the board's history sync has completed, since
            // mHistroyDataSyncCompleted gates all three.
            case R.id.tv_clear:
                if (!mHistroyDataSyncCompleted) {
                    postToast("请在历史数据同步完成后开始使用", true);
                    return;
                }
                mBoard.clear(true);
                break;
            // Unlocking shows the hand and back controls again but does not restore tv_memu.
            case R.id.img_lock:
                isLock = !isLock;
                if (isLock) {
                    img_lock.setImageResource(R.mipmap.ic_lock);
                    ll_hand.setVisibility(View.GONE);
                    findViewById(R.id.img_back).setVisibility(View.GONE);
                    findViewById(R.id.tv_memu).setVisibility(View.GONE);
                } else {
                    img_lock.setImageResource(R.mipmap.ic_unlock);
                    ll_hand.setVisibility(View.VISIBLE);
                    findViewById(R.id.img_back).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_undo:
                if (!mHistroyDataSyncCompleted) {
                    postToast("请在历史数据同步完成后开始使用", true);
                    return;
                }
                mBoard.undo();
                break;
            case R.id.tv_redo:
                if (!mHistroyDataSyncCompleted) {
                    postToast("请在历史数据同步完成后开始使用", true);
                    return;
                }
                mBoard.redo();
                break;
            case R.id.img_setting:
            case R.id.img_land_setting:
                // The dialog's callback re-reads the quality preference and applies it with the
                // same mapping as initTrtc, so changes take effect without rejoining.
                TicSettingDialog dialog = new TicSettingDialog(this, R.style.bottom_dialog, new TicSettingDialog.MyPushLisenter() {
                    @Override
                    public void onTypeChange() {
                        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
                        int type = (int) new SharedPreferencesHelper(TICClassMainActivity.this, "jkb").getSharedPreference("push_qualitity", 0);
                        if (type == 2) {
                            encParam.videoResolution = 56;
                        } else if (type == 3) {
                            encParam.videoResolution = 64;
                        } else {
                            encParam.videoResolution = 50;
                        }
                        encParam.videoResolutionMode = 0;
                        mTrtcCloud.setVideoEncoderParam(encParam);
                    }
                });
                dialog.show();
                // Window attributes are changed after show, once the dialog window exists, to make
                // it wrap its content.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                break;
            case R.id.img_report:
                // On confirmation, the "liteav" folder under the app's external "log" files
                // directory is zipped into a sibling liteav_log.zip and uploaded. A zip or upload
                // setup failure is only logged.
                ConfirmDialog confirm = new ConfirmDialog(this, R.style.AlertDialogStyle, (reportDialog, confirmed) ->{
                    if(confirmed){
                        File cacheFile = new File(getApplicationContext().getExternalFilesDir("log").getAbsolutePath(), "liteav");
                        File zipFile = new File(cacheFile.getParent(), "liteav_log.zip");
                        String zipPath = zipFile.getPath();
                        try {
                            ZipUtil.zipFolder(cacheFile.getPath(), zipPath);
                            uploadFile_oss(zipPath);
                        } catch (Exception e) {
                            Log.e("ok", "file  zip error  = "+e.getMessage());
                        }
                    }
                });
                confirm.setDesc("是否提交异常日志，以便分析错误情况？");
                confirm.setTitle("异常上报");
                confirm.setNegativeButton("下次再说");
                confirm.setPositiveButton("立即上报");
                confirm.show();
                break;
            // Switches orientation by hand. Going to portrait moves the teacher back to
            // teacherVideo. Going to landscape moves the teacher into slot 0, or hides the slot if
            // the teacher has no video, and selects the board tab before rotating.
            case R.id.tv_memu:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    TXCloudVideoView teacherSlot = mTrtcRootView.getCloudVideoViewByIndex(0);
                    teacherSlot.setVisibility(View.GONE);
                    mTrtcCloud.stopRemoteView(teacherId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
                    if(teacherShow) {
                        teacherVideo.setUserId(teacherId);
                        mTrtcCloud.startRemoteView(teacherId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, teacherVideo);
                    }else {
                        teacherVideo.setUserId("");
                    }
                    ll_msg_land.setVisibility(View.GONE);

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    TXCloudVideoView cloudView = mTrtcRootView.getCloudVideoViewByIndex(0);
                    mTrtcCloud.stopRemoteView(teacherId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
                    if(teacherShow) {
                        cloudView.setVisibility(View.VISIBLE);
                        cloudView.setUserId(teacherId);
                        mTrtcCloud.startRemoteView(teacherId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, cloudView);
                    }else {
                        cloudView.setUserId("-1");
                        cloudView.setVisibility(View.GONE);
                    }
                    findViewById(R.id.tv_show_board).performClick();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
        }
    }

    /**
     * Handles message 1, posted 5 s after a hand raise, by re-enabling both hand buttons with a
     * white tint.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tv_request_video.setEnabled(true);
                img_land_hand.setEnabled(true);
                tv_request_video.setColorFilter(ContextCompat.getColor(TICClassMainActivity.this, R.color.colorWhite));
                img_land_hand.setColorFilter(ContextCompat.getColor(TICClassMainActivity.this, R.color.colorWhite));
            }
        }
    };

    /**
     * Sends {"options": option, "param": []} to the teacher only. Incoming instructions use a
     * different shape: an array of objects keyed "option".
     */
    private void sendRequest(String option) {
        org.json.JSONObject msg = new org.json.JSONObject();
        try {
            msg.put("options", option);
            msg.put("param",new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCustomMessage(teacherId,msg.toString().getBytes());
    }

    /**
     * Back always leaves through quitClass, which finishes the activity once the quit callback
     * returns.
     */
    @Override
    public void onBackPressed() {
        quitClass();
    }


    /**
     * Board settings and the room id go into the join option. On success the teacher is asked for
     * the current user list; the reply arrives as a "get_users" instruction.
     */
    private void joinClass() {
        //加入课堂
        mBoardCallback = new MyBoardCallback(this);
        TEduBoardController.TEduBoardInitParam initParam = new TEduBoardController.TEduBoardInitParam();
        initParam.brushColor = new TEduBoardController.TEduBoardColor(255, 0, 0, 255);//画笔初始颜色
        initParam.smoothLevel = 0;//设置平滑滤波等级
        initParam.brushThin = 50;//画笔粗细

        TICClassroomOption option = new TICClassroomOption();
        option.classId = mRoomId;
        option.boardCallback = mBoardCallback;
        option.boardInitPara = initParam;
        mTicManager.joinClassroom(option, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                postToast("进入课堂成功:" + mRoomId);
                sendRequest("get_users");
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // One error code gets its own "classroom does not exist" toast, and every other
                // code gets a generic join failure toast.
                if (errCode == 10015) {
                    postToast("课堂不存在:" + mRoomId + " err:" + errCode + " msg:" + errMsg);
                } else {
                    postToast("进入课堂失败:" + mRoomId + " err:" + errCode + " msg:" + errMsg);
                }
            }
        });
    }

    /**
     * Finishes whether the quit succeeds or fails.
     */
    private void quitClass() {
        mTicManager.quitClassroom(false, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                postToast("已退出课堂", true);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                postToast("quitClassroom#onError: errCode = " + errCode + "  description " + errMsg);
                finish();
            }
        });
    }

    public void onQuitClsssroomClick(View v) {

        quitClass();
    }

    /**
     * Only the teacher's custom messages are parsed, and the bytes are decoded with the platform
     * default charset. Messages from anyone else are dropped.
     */
    @Override
    public void onTICRecvCustomMessage(String userId, String cmd, byte[] message) {
        String msg = new String(message);
        if (userId.equals(teacherId)) {
            parseMsg(msg);
        }
    }

    /**
     * A sender with a known profile is appended at once. Otherwise the message is held in
     * getUserInfoById until the sender's profile arrives.
     */
    @Override
    public void onTICRecvGroupTextMessage(String userId, String userName, String message) {
        UserBean userBean = getUser(userId);
        if (userBean != null) {
            msgAdapter.addMsg(new MsgBean(userBean.id, userBean.name, userBean.portrait, message, false, userBean.isTeacher));
            if (findViewById(R.id.ll_msg).getVisibility() != View.VISIBLE) {
                iv_new_msg.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.ll_msg_land).getVisibility() != View.VISIBLE) {
                iv_msg_new_land.setVisibility(View.VISIBLE);
            }
            listMsg.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
            list_msg_land.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
        } else {
            getUserInfoById(userId, message);
        }
    }

    @Override
    public void onTICRecvGroupCustomMessage(String userId, String userName, byte[] message) {
        String msg = new String(message);
        if (userId.equals(teacherId)) {
            parseMsg(msg);
        }
    }

    @Override
    public void onTICRecvMessage(TIMMessage timMessage) {
        handleTimElement(timMessage);
    }

    @Override
    public void onTICRecvTextMessage(String fromUserId, String fromUserName, String message) {
    }

    /**
     * Walks every element of the message, but no element type has any handling yet.
     */
    private void handleTimElement(TIMMessage message) {
        for (int index = 0; index < message.getElementCount(); ++index) {
            TIMElem ele = message.getElement(index);
            switch (ele.getType().ordinal()) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                default:
                    // 这里的例子，不关注其他的消息类型
                    break;
            }
        }
    }

    /**
     * The message is echoed into the list only after the send succeeds, marked as the user's own
     * and not the teacher's. The echo uses the own profile found in roomUsers.
     */
    private void sendGroupMessage(final String message) {
        mTicManager.sendGroupTextMessage(message, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                UserBean userBean = getUser(mUserID);
                msgAdapter.addMsg(new MsgBean(userBean.id, userBean.name, userBean.portrait, message, true, false));
                listMsg.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
                list_msg_land.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                postToast("sendGroupMessage##onError##" + errMsg);
            }
        });
    }

    private void sendGroupMessage(final byte[] message) {
        mTicManager.sendGroupCustomMessage(message, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                postToast("[我]说: " + new String(message));
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                postToast("sendGroupMessage##onError##" + errMsg);
            }
        });
    }

    /**
     * Used by sendRequest. Success shows the sent command as a toast.
     */
    private void sendCustomMessage(final String id, final byte[] message) {
        mTicManager.sendCustomMessage(id, message, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                postToast("发送自定义指令消息: " + new String(message));
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                postToast("sendCustomMessage##onError##" + errMsg);
            }
        });
    }

    private void sendTextMessage(final String usrid, final String message) {
        mTicManager.sendTextMessage(usrid, message, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                postToast("[我]对[" + usrid + "]说: " + message);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                postToast("sendCustomMessage##onError##" + errMsg);
            }
        });
    }


    /**
     * Leaves the TRTC room first, then the classroom. The activity finishes only when the quit
     * succeeds.
     */
    @Override
    public void onTICForceOffline() {
        super.onTICForceOffline();
        if (null != mTrtcCloud) {
            mTrtcCloud.exitRoom();
        }
        mTicManager.quitClassroom(false, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                postToast("onForceOffline##" + "quitClassroom#onSuccess: " + data);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                postToast("onForceOffline##" + "quitClassroom#onError: errCode = " + errCode + "  description " + errMsg);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * Static, with only a weak reference to the activity, so a board SDK that still holds this
     * callback does not keep a destroyed activity alive. Calls that need the activity check the
     * reference, and board calls go through the static mBoard.
     */
    private static class MyBoardCallback implements TEduBoardController.TEduBoardCallback {

        WeakReference<TICClassMainActivity> mActivityRef;

        MyBoardCallback(TICClassMainActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }


        @Override
        public void onTEBError(int code, String msg) {
            Log.e(TAG, "onTEBError:" + code + "|" + msg);
            // Only three codes get handling: one shows an init-failure alert, one refreshes the
            // board and one resyncs and reloads it. Every error is logged first.
            switch (code) {
                case 1:
                    Alert.open("白板功能初始化失败，请退出重试");
                    break;
                case 3:
                    mBoard.refresh();
                    break;
                case 6:
                    mBoard.syncAndReload();
                    break;
            }
        }

        @Override
        public void onTEBWarning(int code, String msg) {
            Log.e(TAG, "onTEBWarning:" + code + "|" + msg);
        }

        @Override
        public void onTEBInit() {
            TICClassMainActivity activity = mActivityRef.get();
            if (activity != null) {
                activity.addBoardView();
            }
        }

        @Override
        public void onTEBAddBoard(List<String> boardIds, String currentBoardId) {
            Log.e(TAG, "onTEBAddBoard:" + currentBoardId);

        }

        @Override
        public void onTEBDeleteBoard(List<String> boardIds, String currentBoardId) {
            Log.e(TAG, "onTEBDeleteBoard:" + currentBoardId + "|" + boardIds);

        }

        @Override
        public void onTEBGotoBoard(String boardId, String currentBoardId) {
            Log.e(TAG, "onTEBGotoBoard:" + currentBoardId + "|" + boardId);

        }

        @Override
        public void onTEBGotoStep(int step, int totalStep) {
            Log.e(TAG, "onTEBGotoStep:" + step + "|" + totalStep);

        }

        @Override
        public void onTEBSyncData(String jsonData) {

        }

        @Override
        public void onTEBRectSelected() {
            Log.e(TAG, "onTEBRectSelected:");

        }

        @Override
        public void onTEBRefresh() {
            Log.e(TAG, "onTEBRefresh:");
        }

        @Override
        public void onTEBAddTranscodeFile(String fileName) {
            Log.e(TAG, "onTEBAddTranscodeFile:" + fileName);
        }

        @Override
        public void onTEBDeleteFile(String fileName) {

        }

        @Override
        public void onTEBSwitchFile(String fileName) {

        }

        @Override
        public void onTEBFileTranscodeProgress(String totalPageCount, String page, String url, TEduBoardController.TEduBoardTranscodeFileResult fileResult) {

        }

        @Override
        public void onTEBAddImagesFile(String imagesInfo) {
            Log.i(TAG, "onTEBAddImagesFile:" + imagesInfo);
            TICClassMainActivity activity = mActivityRef.get();
            mBoard.getFileInfo(imagesInfo);
        }

        @Override
        public void onTEBAddElement(String eleInfo, String eleId) {
        }

        @Override
        public void onTEBDeleteElement(List<String> eleIds) {
        }

        /**
         * Skipped once the activity has been collected; otherwise the flag is stored for the
         * activity.
         */
        @Override
        public void onTEBUndoStatusChanged(boolean status) {
            TICClassMainActivity activity = mActivityRef.get();
            if (activity != null) {
                activity.mCanUndo = status;
            }

        }

        @Override
        public void onTEBRedoStatusChanged(boolean status) {
            TICClassMainActivity activity = mActivityRef.get();
            if (activity != null) {
                activity.mCanRedo = status;
            }

        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {
            TICClassMainActivity activity = mActivityRef.get();
            if (activity != null) {
                activity.onTEBHistroyDataSyncCompleted();
            }
        }

        @Override
        public void onTEBVideoStatusChanged(String videoName, int status, float currentTime, float totalTime) {
            Log.i(TAG, "onTEBVideoStatusChanged:" + videoName + " | " + status + "|" + currentTime);
        }

        @Override
        public void onTEBAudioStatusChanged(String audioName, int status, float currentTime, float totalTime) {

        }

        @Override
        public void onTEBFileUploadProgress(String file, int result, int completedBytes, int totalBytes, float currentSecond) {

            Log.e(TAG, "onTEBFileUploadProgress:" + file + " percent:" + currentSecond);
        }

        @Override
        public void onTEBSnapshot(String presentId, int errorCode, String errorMsg) {
            Log.i(TAG, "onTEBSnapshot:" + presentId + " | " + errorCode + "|" + errorMsg);
        }

        @Override
        public void onTEBFileUploadStatus(String file, int status, int errorCode, String statusMsg) {

            Log.e(TAG, "onTEBFileUploadStatus:" + file + " status:" + status);
        }

        @Override
        public void onTEBImageStatusChanged(String fileName, String id, int status) {
            Log.e(TAG, "onTEBImageStatusChanged:" + fileName + "|" + id + "|" + status);
        }

        @Override
        public void onTEBSetBackgroundImage(String url) {
            Log.i(TAG, "onTEBSetBackgroundImage:" + url);
        }

        @Override
        public void onTEBAddImageElement(String url) {
            Log.i(TAG, "onTEBAddImageElement:" + url);
        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String url, String name, int status) {
            Log.i(TAG, "onTEBBackgroundH5StatusChanged:" + url + " url:" + url + " status:" + status);
        }

        @Override
        public void onTEBH5FileStatusChanged(String filename, int status) {

        }

        @Override
        public void onTEBH5PPTStatusChanged(int status, String name, String url) {
            Log.i(TAG, "onTEBH5PPTStatusChanged:" + name + " url:" + name + " status:" + status);
        }
    }

    /**
     * Expects a JSON array of objects, each with an "option" string and a "param" array, for
     * example [{"option":"open_camera","param":[]}], handled in order. A malformed entry stops the
     * loop with a toast showing the raw text. Entries before it have already been applied.
     */
    private void parseMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            postToast("自定义消息为空");
            return;
        }
        try {
            JSONArray array = new JSONArray(msg);
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject obj = array.getJSONObject(i);
                dealServerInstruction(obj.getString("option"), obj.getJSONArray("param"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            postToast("自定义消息格式不正确   msg = " + msg);
        }
    }

    /**
     * Applies one teacher instruction, then refreshes the hand buttons. An unknown option only
     * refreshes them. "has_users" is echoed back to the teacher.
     */
    private void dealServerInstruction(String option, JSONArray param) {
        switch (option) {
            case "has_users":
                sendRequest("has_users");
                break;
            case "open_camera":
                startLocalVideo(true);
                break;
            case "open_microphone":
                enableAudioCapture(true);
                break;
            case "open_whiteboard":
                enableBoard(true);
                break;
            case "close_camera":
                startLocalVideo(false);
                break;
            case "close_microphone":
                enableAudioCapture(false);
                break;
            case "close_whiteboard":
                enableBoard(false);
                break;
            case "quit_classroom":
                quitClass();
                break;
            case "msg":
                // Chat is enabled only when the first param object has type 1. A missing param,
                // another type or a parse error all mute chat.
                boolean enable = false;
                if (param.length() > 0) {
                    try {
                        int type = param.getJSONObject(0).getInt("type");
                        enable = type == 1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                setMsgStatus(enable);
                break;
            case "pushscreen":
                // With no param, the previous pushscreen value is kept and re-applied.
                if (param.length() > 0) {
                    try {
                        int type = param.getJSONObject(0).getInt("type");
                        pushscreen = type == 1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (pushscreen) {
                    teacherFull.setUserId(share_id);
                    teacherFull.setVisibility(View.VISIBLE);
                } else {
                    teacherFull.setUserId("");
                    teacherFull.setVisibility(View.GONE);
                }
                break;
            // Adds ids from the param array that are not yet present, skipping unreadable entries.
            // The member list is rebuilt only if at least one id was added.
            case "get_users":
                if (param != null) {
                    boolean needSet = false;
                    for (int i = 0; i < param.length(); i++) {
                        try {
                            String id = param.getString(i);
                            if (!users.contains(id)) {
                                users.add(id);
                                needSet = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (needSet) {
                        listMember.setAdapter(new MemberAdapter(getUserInfo(), TICClassMainActivity.this));
                    }
                }
                break;
        }
        // Every instruction re-enables the hand buttons, which ends the 5 s wait started by a hand
        // raise. A cancel icon means a grant is active, and the grey hand means none is.
        if (isVideo||isAudio||isBoard) {
            tv_request_video.setEnabled(true);
            img_land_hand.setEnabled(true);
            tv_request_video.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
            img_land_hand.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
            tv_request_video.setImageResource(R.mipmap.ic_cancel_white);
            img_land_hand.setImageResource(R.mipmap.ic_cancel_white);
        } else {
            tv_request_video.setEnabled(true);
            img_land_hand.setEnabled(true);
            tv_request_video.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
            img_land_hand.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
            tv_request_video.setImageResource(R.mipmap.ic_hand_gray);
            img_land_hand.setImageResource(R.mipmap.ic_hand_gray);
        }
    }


    /**
     * Below Android 6.0 permissions are granted at install, so nothing is asked. Otherwise any of
     * microphone, camera and storage not yet granted are requested together with request code 1.
     * The call does not wait, so startLocalVideo and enableAudioCapture check again when used.
     */
    protected void checkCameraAndMicPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//Android 6.0才使用此方法
            return;
        }

        List<String> permissions = new ArrayList<>();

        if (!checkPermissionAudioRecorder()) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        if (!checkPermissionCamera()) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (!checkPermissionStorage()) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissions.size() < 1) {
            return;
        }

        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 1);
    }

    private boolean checkPermissionAudioRecorder() {
        int hasPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return hasPerm == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionCamera() {
        int hasPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return hasPerm == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionStorage() {
        int hasPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return hasPerm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * For request code 1, each denied permission gets a toast. Which text is shown depends on
     * whether the system would still show a rationale.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this, permissions[i])) {
                            postToast(permissions[i] + " 权限未申请");
                        } else {
                            postToast(permissions[i] + " 权限被拒绝");
                        }
                    }
                }
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                break;
            default:
                break;
        }
    }

    /**
     * Portrait restores the portrait controls, moves the video root view back into the portrait
     * container, and sizes board and shared-screen views to 4:3 at width minus 2dp. Landscape
     * hides those controls, moves the root view into the landscape container, and makes both views
     * fill their parent. The landscape branch gives teacherFull a new LayoutParams, so it stops
     * sharing the board's object.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            tv_memu.setVisibility(View.VISIBLE);
            fl_float.setVisibility(View.GONE);
            tv_request_video.setVisibility(View.VISIBLE);
            img_setting.setVisibility(View.VISIBLE);
            mTrtcRootView.changeLandspace(false);
            ll_rootview_container_land.removeAllViews();
            ll_rootview_container_portrait.addView(mTrtcRootView);
            ll_rootview_container_land.setVisibility(View.GONE);
            int w = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 2);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBoardContainer.getLayoutParams();
            params.width = w;
            params.height = w * 3 / 4;
            mBoardContainer.setLayoutParams(params);
            teacherFull.setLayoutParams(params);
            findViewById(R.id.ll_message_input).setVisibility(View.VISIBLE);
            fl_video_portrait.setVisibility(View.VISIBLE);
            ll_tab_view.setVisibility(View.VISIBLE);
            Log.i(TAG, "-------------竖屏-------------");
        } else {
            tv_memu.setVisibility(View.GONE);
            fl_float.setVisibility(View.VISIBLE);
            tv_request_video.setVisibility(View.GONE);
            img_setting.setVisibility(View.GONE);
            mTrtcRootView.changeLandspace(true);
            ll_rootview_container_portrait.removeAllViews();
            ll_rootview_container_land.addView(mTrtcRootView);
            ll_rootview_container_land.setVisibility(View.VISIBLE);
            int w = getResources().getDisplayMetrics().heightPixels;

            int statusHeight = getStatusBarHeight(this);
            DensityUtil.dp2px(this, 2);
            int h = ViewGroup.LayoutParams.MATCH_PARENT;

            w = ViewGroup.LayoutParams.MATCH_PARENT;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBoardContainer.getLayoutParams();
            params.width = w;
            params.height = h;
            mBoardContainer.setLayoutParams(params);
            FrameLayout.LayoutParams teacherParams = new FrameLayout.LayoutParams(w, h);
            teacherFull.setLayoutParams(teacherParams);
            findViewById(R.id.ll_message_input).setVisibility(View.GONE);
            fl_video_portrait.setVisibility(View.GONE);
            ll_tab_view.setVisibility(View.GONE);
            Log.i(TAG, "-------------横屏-------------");
        }
    }

    /**
     * Reads the platform's status bar height by resource name. An identifier of 0 makes
     * getDimensionPixelSize throw Resources.NotFoundException.
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Every touch first goes to DisplayUtils.hideInputWhenTouchOtherView, which is given both
     * message input containers as excluded views. The touch is then dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, getExcludeTouchHideInputViews());
        return super.dispatchTouchEvent(ev);
    }

    public List<View> getExcludeTouchHideInputViews() {
        List<View> list = new ArrayList<>();
        list.add(findViewById(R.id.ll_message_input));
        list.add(findViewById(R.id.ll_message_input_land));
        return list;
    }


    /**
     * Builds a COS client for a fixed region from values read through Pdu.dp, with short-lived
     * credentials valid for 600 seconds. The object key is a fixed prefix, a profile value and the
     * first 25 of the 32 hex characters of a dash-free random UUID. A progress dialog tracks the
     * upload and is dismissed on success or failure.
     */
    public void uploadFile_oss(String path) {
        String appId = Pdu.dp.get("c.other.cos.appid");
        String region = Region.AP_Chengdu.getRegion();
        String secretId = Pdu.dp.get("c.other.cos.secret_id");
        String secretKey = Pdu.dp.get("c.other.cos.secret_key");
        long durationSeconds = 600; // 临时密钥有效时长，单位是秒
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appId, region)
                .setDebuggable(true)
                .builder();
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider(secretId, secretKey, durationSeconds);
        CosXmlService mCosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        String bucket = Pdu.dp.get("c.other.cos.bucket"); // 存储桶
        String uuid = UUID.randomUUID().toString().replace("-", "").substring(0, 25);
        String cosPath = "app/log/android/trtc_jkb/"+ Pdu.dp.get("p.user.profile.mobile")+"/" + uuid+".zip"; // 对象在存储桶中的位置，即称对象键.

        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, path);

        putObjectRequest.setSign(600, null, null);
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.show();
        putObjectRequest.setProgressListener((complete, target) -> {
            // Percent of bytes sent, for example 512 of 2048 gives 25.0.
            float progress = (float) (100.0 * complete / target);
            if (dialog != null && dialog.isShowing()) {
                dialog.setProgress((int) progress);
            }
            Log.e("ok", "progress =" + ((long) progress) + "%");
        });
        mCosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (result != null) {
                    String source_url = result.accessUrl.contains("https://") ? result.accessUrl : "https://" + result.accessUrl;
                    Alert.open("上传成功，感谢您的配合");
                    Log.e("ok", "source_url = " + source_url);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Logs whichever exception is non-null, preferring the client exception.
                Log.e("ok", "errorMsg = " + (exception != null ? exception.toString() : serviceException.toString()));
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }
}
