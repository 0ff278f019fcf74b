/*
 * Drives TICClassMainActivity under Robolectric against a second IM session that acts as the
 * teacher t9, and checks both what the page shows and what it sends. setUp resets the environment,
 * grants camera, audio and storage permissions and moves to a new room number. It then logs the
 * teacher in with a listener that records the messages it receives in toTeacher and the member
 * joins and quits in teacherHeard. Tests enter through enter(), which builds the activity from an
 * intent the way its callers do, or through enterFromTheBoard(), which follows the signed-in user
 * from a course board. Teacher instructions are JSON arrays sent as custom messages, and each step
 * idles the main looper so callbacks land before the assertions run.
 */
package cn.net.solnoza.study.tic.demo.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.UserFlow;
import cn.net.solnoza.study.tic.core.TICManager;
import cn.net.solnoza.study.tic.demo.model.UserBean;
import cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest;
import cn.net.solnoza.study.utils.SharedPreferencesHelper;
import standin.StandInServer;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live classroom: entered by the user from a live lesson, and, where the teacher's part is
 * needed, as its callers do (TIC init + login, then the activity with USER_ID, USER_SIG, USER_ROOM,
 * users, teacher) with a teacher made on the IM and TRTC stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class TICClassMainActivityTest {
    /**
     * Incremented in every setUp and once more by joiningAClassNobodyOpenedFails. In a fresh class
     * load the first test therefore uses room 9001, and later tests count up from there, so no
     * test meets a group made by an earlier one.
     */
    private static int room = 9000;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Second IM session logged in as t9. It creates the room's group in enter() and sends the chat
     * and instruction messages the page must react to.
     */
    private TIMManager teacher;
    /**
     * Holds the text of the first element of each message the teacher receives. For custom
     * elements this is their bytes decoded with the default charset, so assertions compare the
     * exact JSON the page sent.
     */
    private final List<String> toTeacher = new ArrayList<>();
    /**
     * Group membership events the teacher sees, written as "join " or "quit " plus List.toString
     * of the ids, so one member reads "join [u1]".
     */
    private final List<String> teacherHeard = new ArrayList<>();
    private ActivityController<TICClassMainActivity> controller;
    private TICClassMainActivity a;
    /**
     * TIC login callback that fails the test by throwing from inside the callback on any error and
     * ignores success.
     */
    private final TICManager.TICCallback loggedIn = new TICManager.TICCallback() {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            throw new AssertionError(errMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        // Granted before any activity is built, so the page's permission checks pass without a
        // request dialog appearing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        room++;
        teacher = TIMManager.newSession();
        teacher.setListener(new TIMListener() {
            @Override
            public void onNewMessage(TIMMessage msg) {
                TIMElem e = msg.getElement(0);
                // A text element gives its text directly. Any other element is cast to
                // TIMCustomElem, so a first element of a different type would throw inside the
                // listener.
                toTeacher.add(e instanceof TIMTextElem ? ((TIMTextElem) e).getText() : new String(((TIMCustomElem) e).getData()));
            }

            @Override
            public void onMemberJoin(String groupId, List<String> ids) {
                teacherHeard.add("join " + ids);
            }

            @Override
            public void onMemberQuit(String groupId, List<String> ids) {
                teacherHeard.add("quit " + ids);
            }

            @Override
            public void onForceOffline() {
            }
        });
        // The teacher has to be logged in here because enter() asks this session to create the
        // group.
        teacher.login("t9", "sig", null);
    }

    private void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Follows the page's callers step by step: the teacher opens the group, TIC is initialised and
     * logged in as u1, and the idle lets that login finish. Only then is the activity built with
     * the user id, signature, room, user list and teacher id. setup() takes it through create,
     * start and resume, and the last idle lets the room-entry callbacks write to the log.
     */
    private void enter() {
        teacher.createGroup(String.valueOf(room), null);
        TICManager tic = SkbApp.getmTIC();
        tic.init(app, 0);
        tic.login("u1", "sig", loggedIn);
        idle();
        ArrayList<UserBean> users = new ArrayList<>();
        users.add(new UserBean("u1", "小明", ""));
        UserBean t = new UserBean("t9", "王老师", "");
        // Only the isTeacher flag marks t9; members() and the page use it to label and order the
        // teacher.
        t.isTeacher = true;
        users.add(t);
        Intent intent = new Intent(app, TICClassMainActivity.class)
                .putExtra("USER_ID", "u1").putExtra("USER_SIG", "sig").putExtra("USER_ROOM", room)
                .putExtra("users", users).putExtra("teacher", "t9");
        controller = Robolectric.buildActivity(TICClassMainActivity.class, intent).setup();
        a = controller.get();
        idle();
    }

    /** The user's way in: signed in, the board of an owned course, 进行中 on its live lesson. */
    private void enterFromTheBoard() throws Exception {
        // The course is added to the stored user's qualification before login, so the board the
        // user opens lists its live lesson.
        StandInServer.store.find("users", "id", "1").getJSONObject("qualification").getJSONArray("course").add("c_xc_live");
        UserFlow.login();
        Activity board = SmallClassTimetableTest.open("user_course", "{\"no\":\"c_xc_live\"}", "第2讲 数量关系");
        SmallClassTimetableTest.inRow(board, "第2讲 数量关系", R.id.tv_detail).performClick();
        // Builds the classroom from the intent the board's click actually started, so the extras
        // come from the app rather than from the test.
        controller = Robolectric.buildActivity(TICClassMainActivity.class, SmallClassTimetableTest.started(board)).setup();
        a = controller.get();
        // Uses waitFor instead of one idle, because entry on this path waits on the login flow's
        // server calls before the success line with 5002 appears in the log.
        TestEnv.waitFor(() -> text(R.id.tv_log).contains("进入课堂成功:5002"));
    }

    /**
     * Sends the instructions to u1 as a C2C custom message and then idles, so the page has applied
     * them before the next assertion.
     */
    private void teacherSays(String instructions) {
        teacher.sendC2CMessage("u1", custom(instructions), null);
        idle();
    }

    /**
     * Wraps the JSON as the only element of a message, encoded with the default charset. The page
     * reads that element's bytes back as its instruction list.
     */
    private static TIMMessage custom(String instructions) {
        TIMCustomElem e = new TIMCustomElem();
        e.setData(instructions.getBytes());
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        return m;
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads names from the member list's adapter and adds a teacher suffix where isTeacher is set.
     * The null check returns an empty list until an adapter exists.
     */
    private List<String> members() {
        ListAdapter adapter = a.listMember.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            UserBean u = (UserBean) adapter.getItem(i);
            names.add(u.name + (u.isTeacher ? "(老师)" : ""));
        }
        return names;
    }

    @Test
    public void aLiveLessonOpensItsClassroomToChatAndQuit() throws Exception {
        enterFromTheBoard();
        click(R.id.tv_show_msg);
        // The empty string in the middle checks that a blank input is not sent, so three taps on
        // send give only two chat items.
        for (String m : new String[]{"老师好", "", "听得见"}) {
            ((EditText) a.findViewById(R.id.et_message_input)).setText(m);
            click(R.id.btn_send);
        }
        assertEquals(2, a.msgAdapter.getItemCount());
        a.onBackPressed();
        idle();
        assertEquals("已退出课堂", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void boardTeacherVideoAndMembersShow() {
        enter();
        FrameLayout board = a.findViewById(R.id.board_view_container);
        // The page has attached the whiteboard only if the board controller's render view is the
        // container's first child.
        assertEquals(SkbApp.getmTIC().getBoardController().getBoardRenderView(), board.getChildAt(0));
        assertTrue(text(R.id.tv_log).contains("进入课堂成功:" + room));
        assertTrue(text(R.id.tv_log).contains("历史数据同步完成"));
        assertEquals(String.valueOf(room), text(R.id.tv_room_id));
        // On entry the page asks the teacher for the user list. Requests the page sends use the
        // key "options", while the instructions it receives use "option".
        assertTrue(toTeacher.contains("{\"options\":\"get_users\",\"param\":[]}"));
        assertTrue(teacherHeard.contains("join [u1]"));

        // A sub-cloud enters the same room as t9 and starts its preview. The page must then pick
        // up that stream as the teacher's video.
        TRTCCloud camera = TRTCCloud.sharedInstance(app).createSubCloud();
        camera.enterRoom(new TRTCCloudDef.TRTCParams(0, "t9", "sig", room), 0);
        camera.startLocalPreview(true, null);
        idle();
        assertEquals("t9", a.teacherVideo.getUserId());

        // Until the teacher answers get_users the list holds only the local user, even though the
        // intent named both users.
        assertEquals("[小明]", members().toString());
        // The reply carries the member ids; after it the list shows the teacher first, with the
        // suffix, and then the user.
        teacherSays("[{\"option\":\"get_users\",\"param\":[\"u1\",\"t9\"]}]");
        click(R.id.tv_show_member);
        assertEquals(View.VISIBLE, a.listMember.getVisibility());
        assertEquals("[王老师(老师), 小明]", members().toString());
    }

    @Test
    public void chatShowsOwnAndOthersMessagesOnce() {
        enter();
        click(R.id.tv_show_msg);
        ((EditText) a.findViewById(R.id.et_message_input)).setText("老师好");
        click(R.id.btn_send);
        // Sending adds the user's own message once and clears the input. toTeacher index 1 is
        // checked because index 0 is the get_users request made on entry.
        assertEquals(1, a.msgAdapter.getItemCount());
        assertEquals("", text(R.id.et_message_input));
        assertEquals("[老师好]", toTeacher.subList(1, 2).toString());

        TIMTextElem e = new TIMTextElem();
        e.setText("同学们好");
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        // The teacher's group message adds exactly one more item, and its row shows the sender's
        // name, a teacher tag and the text.
        teacher.sendGroupMessage(String.valueOf(room), m, null);
        idle();
        assertEquals(2, a.msgAdapter.getItemCount());
        // Measure and layout are forced so the RecyclerView creates its rows before their texts
        // are read.
        a.listMsg.measure(0, 0);
        a.listMsg.layout(0, 0, 1000, 2000);
        String chat = TestEnv.texts(a.listMsg);
        assertTrue(chat, chat.contains("我\n老师好") && chat.contains("王老师\n老师\n同学们好"));
    }

    @Test
    public void teacherInstructionsChangeThePage() {
        enter();
        // One batch applies several instructions in order. msg type 0 mutes the chat, and
        // pushscreen type 1 shows the teacher's share stream full screen under the teacher id with
        // "_share" appended.
        teacherSays("[{\"option\":\"open_camera\",\"param\":[]},{\"option\":\"open_microphone\",\"param\":[]},"
                + "{\"option\":\"open_whiteboard\",\"param\":[]},{\"option\":\"msg\",\"param\":[{\"type\":0}]},"
                + "{\"option\":\"pushscreen\",\"param\":[{\"type\":1}]}]");
        assertEquals("视频已开启", text(R.id.tv_start_video));
        // Opening the camera places the local user at index 1 of the video root view.
        assertEquals("u1", a.mTrtcRootView.getCloudVideoViewByIndex(1).getUserId());
        assertEquals("麦克风已开启", text(R.id.tv_start_audio));
        assertEquals("白板已开启", text(R.id.tv_start_board));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_board_control).getVisibility());
        // While muted the input's hint changes and the send button is disabled; msg type 1 in the
        // next batch enables it again.
        assertEquals("全体禁言", ((EditText) a.findViewById(R.id.et_message_input)).getHint().toString());
        assertFalse(a.findViewById(R.id.btn_send).isEnabled());
        assertEquals("t9_share", a.teacherFull.getUserId());
        assertEquals(View.VISIBLE, a.teacherFull.getVisibility());
        assertEquals(R.mipmap.ic_cancel_white, shadowOf(((ImageView) a.findViewById(R.id.tv_request_video)).getDrawable()).getCreatedFromResId());

        teacherSays("[{\"option\":\"close_camera\",\"param\":[]},{\"option\":\"close_microphone\",\"param\":[]},"
                + "{\"option\":\"close_whiteboard\",\"param\":[]},{\"option\":\"msg\",\"param\":[{\"type\":1}]}]");
        assertEquals("视频已关闭", text(R.id.tv_start_video));
        assertEquals("麦克风已关闭", text(R.id.tv_start_audio));
        assertEquals(View.GONE, a.findViewById(R.id.ll_board_control).getVisibility());
        assertTrue(a.findViewById(R.id.btn_send).isEnabled());
        assertEquals(R.mipmap.ic_hand_gray, shadowOf(((ImageView) a.findViewById(R.id.tv_request_video)).getDrawable()).getCreatedFromResId());

        // The page answers has_users with a has_users request of its own to the teacher.
        teacherSays("[{\"option\":\"has_users\",\"param\":[]}]");
        assertTrue(toTeacher.contains("{\"options\":\"has_users\",\"param\":[]}"));
        teacherSays("[{\"option\":\"quit_classroom\",\"param\":[]}]");
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlyTheTeachersInstructionsAct() {
        enter();
        // A classmate's instructions, sent to the group or directly, must change nothing. Only
        // messages from the teacher id act, and this includes quit_classroom.
        TIMManager classmate = TIMManager.newSession();
        classmate.login("s102", "sig", null);
        classmate.joinGroup(String.valueOf(room), null);
        String open = "[{\"option\":\"open_camera\",\"param\":[]},{\"option\":\"open_microphone\",\"param\":[]},"
                + "{\"option\":\"quit_classroom\",\"param\":[]}]";
        classmate.sendGroupMessage(String.valueOf(room), custom(open), null);
        classmate.sendC2CMessage("u1", custom(open), null);
        idle();
        assertEquals("视频已关闭", text(R.id.tv_start_video));
        assertEquals("麦克风已关闭", text(R.id.tv_start_audio));
        assertFalse(a.isFinishing());
        // The same batch sent by the teacher over the group takes effect and closes the page.
        teacher.sendGroupMessage(String.valueOf(room), custom(open), null);
        idle();
        assertEquals("视频已开启", text(R.id.tv_start_video));
        assertEquals("麦克风已开启", text(R.id.tv_start_audio));
        assertTrue(a.isFinishing());
    }

    @Test
    public void badInstructionIsReportedAndIgnored() {
        enter();
        // A single object instead of an array is logged as malformed, and the video state stays
        // off.
        teacherSays("{\"option\":\"open_camera\"}");
        assertTrue(text(R.id.tv_log).contains("自定义消息格式不正确"));
        assertEquals("视频已关闭", text(R.id.tv_start_video));
    }

    @Test
    public void handCameraMicrophoneAndBoardTools() {
        enter();
        // Raising the hand sends request_camera and disables the button. After five seconds of
        // looper time it is enabled again.
        click(R.id.tv_request_video);
        assertTrue(toTeacher.contains("{\"options\":\"request_camera\",\"param\":[]}"));
        assertFalse(a.findViewById(R.id.tv_request_video).isEnabled());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(a.findViewById(R.id.tv_request_video).isEnabled());

        // Once the teacher has opened camera and whiteboard, the user can turn on the microphone,
        // which also shows a toast.
        teacherSays("[{\"option\":\"open_camera\",\"param\":[]},{\"option\":\"open_whiteboard\",\"param\":[]}]");
        click(R.id.tv_start_audio);
        assertEquals("麦克风已开启", text(R.id.tv_start_audio));
        assertEquals("麦克风已开启", ShadowToast.getTextOfLatestToast());

        View board = SkbApp.getmTIC().getBoardController().getBoardRenderView();
        // A down and an up event on the board draw one stroke, which enables undo. Undo moves it
        // to redo, redo moves it back, and clear empties both.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 9, 9, 0));
        assertTrue(a.mCanUndo);
        click(R.id.tv_undo);
        assertFalse(a.mCanUndo);
        assertTrue(a.mCanRedo);
        click(R.id.tv_redo);
        assertTrue(a.mCanUndo);
        click(R.id.tv_clear);
        assertFalse(a.mCanUndo || a.mCanRedo);

        // Tapping the hand while on stage sends step_down and switches video, audio and board off.
        click(R.id.tv_request_video);
        assertTrue(toTeacher.contains("{\"options\":\"step_down\",\"param\":[]}"));
        assertEquals("视频已关闭", text(R.id.tv_start_video));
        assertEquals("麦克风已关闭", text(R.id.tv_start_audio));
        assertEquals("白板已关闭", text(R.id.tv_start_board));
    }

    @Test
    public void rotationMovesTheVideosAndBack() {
        enter();
        // The menu requests landscape, but that request alone does not change the configuration
        // here, so the test applies a landscape configuration itself.
        click(R.id.tv_memu);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_float).getVisibility());
        assertEquals(a.findViewById(R.id.ll_rootview_container_land), a.mTrtcRootView.getParent());
        assertEquals(View.GONE, a.findViewById(R.id.ll_tab_view).getVisibility());

        // The lock hides the hand controls; the second tap unlocks again before back is pressed.
        click(R.id.img_lock);
        assertEquals(View.GONE, a.findViewById(R.id.ll_hand).getVisibility());
        click(R.id.img_lock);
        // In landscape, back returns to portrait instead of closing the page.
        click(R.id.img_back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertFalse(a.isFinishing());
    }

    @Test
    public void pushQualityIsStoredAndApplied() {
        // The quality stored before entry is applied at entry and marks the 480 option in the
        // dialog. Choosing 720 stores 3, closes the dialog and changes the encoder resolution.
        new SharedPreferencesHelper(app, "jkb").put("push_qualitity", 2);
        enter();
        TRTCCloud trtc = SkbApp.getmTIC().getTRTCClound();
        assertEquals(56, trtc.getVideoEncoderParam().videoResolution);
        click(R.id.img_setting);
        TicSettingDialog dialog = (TicSettingDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getResources().getColor(R.color.button_primary), ((TextView) dialog.findViewById(R.id.tv_480)).getCurrentTextColor());
        dialog.findViewById(R.id.tv_720).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(3, new SharedPreferencesHelper(app, "jkb").getSharedPreference("push_qualitity", 0));
        assertEquals(64, trtc.getVideoEncoderParam().videoResolution);
    }

    @Test
    public void reportUploadsTheZippedLogs() throws Exception {
        enterFromTheBoard();
        click(R.id.img_report);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        TestEnv.waitFor(() -> "上传成功，感谢您的配合".equals(ShadowToast.getTextOfLatestToast()));
        // The upload lands under the app's files directory, in a folder named after the signed-in
        // mobile. Its first file must be a zip that has a trtc.log entry.
        File[] uploaded = new File(app.getFilesDir(), "cos/study-1250000000/app/log/android/trtc_jkb/13800000000").listFiles();
        assertTrue(Collections.list(new ZipFile(uploaded[0]).entries()).toString().contains("trtc.log"));
    }

    @Test
    public void backQuitsOnceAndClosesThePage() {
        enter();
        a.onBackPressed();
        idle();
        assertTrue(a.isFinishing());
        // Destroying the page after back must not leave the room a second time, so the teacher
        // hears exactly one quit for u1.
        controller.pause().stop().destroy();
        idle();
        assertEquals(1, teacherHeard.stream().filter(s -> s.equals("quit [u1]")).count());
    }

    @Test
    public void forcedOfflineLeavesAndCloses() {
        enter();
        // Logging u1 in on another session forces the page's session offline; the page then leaves
        // the group and finishes.
        TIMManager.newSession().login("u1", "sig", null);
        idle();
        assertTrue(a.isFinishing());
        assertTrue(teacherHeard.contains("quit [u1]"));
    }

    @Test
    public void joiningAClassNobodyOpenedFails() {
        // Moves to a room the teacher never created, so entry fails and the log shows the room and
        // the error code.
        room++;
        TICManager tic = SkbApp.getmTIC();
        tic.init(app, 0);
        tic.login("u1", "sig", loggedIn);
        idle();
        Intent intent = new Intent(app, TICClassMainActivity.class).putExtra("USER_ID", "u1").putExtra("USER_SIG", "sig")
                .putExtra("USER_ROOM", room).putExtra("users", new ArrayList<UserBean>()).putExtra("teacher", "t9");
        a = Robolectric.buildActivity(TICClassMainActivity.class, intent).setup().get();
        idle();
        assertTrue(text(R.id.tv_log).contains("课堂不存在:" + room + " err:10015"));
    }

    @Test
    public void membersComeAndGoAndStrangersAreLookedUp() throws Exception {
        enter();
        // s102 is not in the intent's user list, so its name has to be fetched before it shows;
        // waitFor allows for that. Quitting the group removes it again.
        TIMManager other = TIMManager.newSession();
        other.login("s102", "sig", null);
        other.joinGroup(String.valueOf(room), null);
        idle();
        TestEnv.waitFor(() -> members().contains("赵同学"));
        assertEquals("[小明, 赵同学]", members().toString());
        other.quitGroup(String.valueOf(room), null);
        idle();
        assertEquals("[小明]", members().toString());
    }
}
