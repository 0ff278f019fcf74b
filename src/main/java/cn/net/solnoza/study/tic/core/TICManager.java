/*
 * Wraps the IM manager, the TRTC cloud and the whiteboard controller behind one object whose calls
 * must come in order. init wires the SDK listeners, and login stores the user id and signature
 * that later calls need. joinClassroom joins the IM group, then starts the board and enters the
 * room; quitClassroom undoes all three. classId is the shared marker of the current classroom, -1
 * when there is none, and it is checked by the sends, the incoming-message filter and the member
 * events. Incoming IM messages, member changes and TRTC video changes are fanned out to copies of
 * the registered listener lists.
 */
package cn.net.solnoza.study.tic.core;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The classroom core: one login to the IM service, and one classroom at a time, made of the IM
 * group of the class id (chat and instructions), the whiteboard and the TRTC room of the same id
 * (video). Listeners hear the classroom's events; every callback runs on the main thread.
 */
public class TICManager {
    /**
     * Module tags for TICCallback.onError: IMSDK for failures the IM SDK reports, TIC for checks
     * made here before any SDK call.
     */
    private static final String MODULE_IMSDK = "IMSDK";
    private static final String MODULE_TIC = "TIC";

    /**
     * The onSuccess data depends on the call: null for login, logout and the sends, the class id
     * for joinClassroom, and 0 for quitClassroom.
     */
    public interface TICCallback {
        void onSuccess(Object data);

        void onError(String module, int errCode, String errMsg);
    }

    public interface TICIMStatusListener {
        void onTICForceOffline();

        void onTICUserSigExpired();
    }

    /**
     * fromUserName always receives the sender id as well, because no name is looked up; a
     * one-to-one custom message arrives with an empty cmd.
     */
    public interface TICMessageListener {
        void onTICRecvTextMessage(String fromUserId, String fromUserName, String text);

        void onTICRecvCustomMessage(String fromUserId, String cmd, byte[] data);

        void onTICRecvGroupTextMessage(String fromUserId, String fromUserName, String text);

        void onTICRecvGroupCustomMessage(String fromUserId, String fromUserName, byte[] data);

        void onTICRecvMessage(TIMMessage message);
    }

    public interface TICEventListener {
        void onTICUserVideoAvailable(String userId, boolean available);

        void onTICUserSubStreamAvailable(String userId, boolean available);

        void onTICUserAudioAvailable(String userId, boolean available);

        void onTICMemberJoin(List<String> userIds);

        void onTICMemberQuit(List<String> userIds);

        void onTICVideoDisconnect(int code, String msg);

        void onTICClassroomDestroy();

        void onTICSendOfflineRecordInfo(int code, String msg);

        void onError(int code, String msg);
    }

    /**
     * One process-wide IM manager; trtc and board are made by the first init and stay null until
     * then.
     */
    private final TIMManager im = TIMManager.getInstance();
    private TRTCCloud trtc;
    private TEduBoardController board;
    private int sdkAppId;
    private String userId;
    private String userSig;
    /**
     * -1 means no classroom. It is set only after an IM group join succeeds and is reset by
     * quitClassroom.
     */
    private int classId = -1;
    private TEduBoardController.TEduBoardCallback boardCallback;
    /**
     * Callback of the joinClassroom that is waiting for onEnterRoom; cleared when it fires or on
     * quit, so it is answered at most once.
     */
    private TICCallback joining;
    /**
     * All three lists are iterated over copies, so a listener may remove itself while it is being
     * called.
     */
    private final List<TICIMStatusListener> statusListeners = new ArrayList<>();
    private final List<TICMessageListener> messageListeners = new ArrayList<>();
    private final List<TICEventListener> eventListeners = new ArrayList<>();

    /**
     * Later calls reuse the TRTC and board instances but store the new sdkAppId and register both
     * SDK listeners again. Both instances are built from the application context rather than the
     * caller's. The method always returns 0.
     */
    public int init(Context context, int sdkAppId) {
        this.sdkAppId = sdkAppId;
        if (trtc == null) {
            trtc = TRTCCloud.sharedInstance(context.getApplicationContext());
            board = new TEduBoardController(context.getApplicationContext());
        }
        trtc.setListener(trtcListener);
        im.setListener(imListener);
        return 0;
    }

    public void addIMStatusListener(TICIMStatusListener l) {
        statusListeners.add(l);
    }

    public void removeIMStatusListener(TICIMStatusListener l) {
        statusListeners.remove(l);
    }

    public void addIMMessageListener(TICMessageListener l) {
        messageListeners.add(l);
    }

    public void removeIMMessageListener(TICMessageListener l) {
        messageListeners.remove(l);
    }

    public void addEventListener(TICEventListener l) {
        eventListeners.add(l);
    }

    public void removeEventListener(TICEventListener l) {
        eventListeners.remove(l);
    }

    public TEduBoardController getBoardController() {
        return board;
    }

    public TRTCCloud getTRTCClound() {
        return trtc;
    }

    /**
     * userId and userSig are kept only after the IM login succeeds; joinClassroom requires userId,
     * and enterRoom reuses both.
     */
    public void login(String userId, String userSig, TICCallback cb) {
        im.login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(MODULE_IMSDK, code, desc);
            }

            @Override
            public void onSuccess() {
                TICManager.this.userId = userId;
                TICManager.this.userSig = userSig;
                cb.onSuccess(null);
            }
        });
    }

    public void logout(TICCallback cb) {
        // userId is cleared before the IM logout completes, so joinClassroom refuses at once even
        // if the logout later fails.
        userId = null;
        im.logout(result(cb));
    }

    /**
     * Joins the class's IM group, then opens its board and enters its TRTC room; cb hears of
     * success once the room is entered.
     */
    public void joinClassroom(TICClassroomOption option, TICCallback cb) {
        // A user forced offline or logged out lands here as well, because both paths null userId.
        if (userId == null) {
            cb.onError(MODULE_TIC, -1, "not logged in");
            return;
        }
        // The group id is the class id in decimal, e.g. class 1024 joins group "1024". The same
        // string filters incoming group messages and member events.
        im.joinGroup(String.valueOf(option.classId), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(MODULE_IMSDK, code, desc);
            }

            @Override
            public void onSuccess() {
                // State changes only after the group join succeeds, and from here on the group's
                // messages pass the filter even before the room is entered.
                classId = option.classId;
                boardCallback = option.boardCallback;
                board.addCallback(boardCallback);
                board.init(classId, option.boardInitPara);
                // cb is held until onEnterRoom answers it with the class id.
                joining = cb;
                // The TRTC room number is the same class id, entered in the video-call scene with
                // the stored login credentials.
                trtc.enterRoom(new TRTCCloudDef.TRTCParams(sdkAppId, userId, userSig, classId), TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
            }
        });
    }

    /**
     * Leaves the TRTC room, the board and the IM group of the current class. A call when no class
     * is joined (e.g. a second one) only reports success; cb may be null.
     */
    public void quitClassroom(boolean clearBoard, TICCallback cb) {
        // Teardown order: leave the TRTC room, optionally clear the board, unhook the board
        // callback, then leave the group without waiting for its result.
        if (classId != -1) {
            trtc.exitRoom();
            if (clearBoard) {
                board.clear(true);
            }
            board.removeCallback(boardCallback);
            boardCallback = null;
            im.quitGroup(String.valueOf(classId), null);
            classId = -1;
            // Dropping joining keeps a late onEnterRoom from answering a join that was already
            // quit.
            joining = null;
        }
        if (cb != null) {
            cb.onSuccess(0);
        }
    }

    public void sendTextMessage(String toUserId, String text, TICCallback cb) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        send(toUserId, elem, cb);
    }

    public void sendCustomMessage(String toUserId, byte[] data, TICCallback cb) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data);
        send(toUserId, elem, cb);
    }

    public void sendGroupTextMessage(String text, TICCallback cb) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        send(null, elem, cb);
    }

    public void sendGroupCustomMessage(byte[] data, TICCallback cb) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data);
        send(null, elem, cb);
    }

    /** To the user, or to the class's group when toUserId is null. */
    private void send(String toUserId, TIMElem elem, TICCallback cb) {
        // Even one-to-one sends need a joined classroom. cb is called on every path here, so it
        // must not be null, unlike in quitClassroom.
        if (classId == -1) {
            cb.onError(MODULE_TIC, -1, "not in a classroom");
            return;
        }
        // Each message carries exactly one element, text or custom.
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        if (toUserId == null) {
            im.sendGroupMessage(String.valueOf(classId), msg, result(cb));
        } else {
            im.sendC2CMessage(toUserId, msg, result(cb));
        }
    }

    /**
     * Adapts an IM callback to a TICCallback, tagging errors as IMSDK and passing null on success.
     */
    private TIMCallBack result(TICCallback cb) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(MODULE_IMSDK, code, desc);
            }

            @Override
            public void onSuccess() {
                cb.onSuccess(null);
            }
        };
    }

    private final TIMListener imListener = new TIMListener() {
        @Override
        public void onNewMessage(TIMMessage msg) {
            // Group messages from any group other than the current class are dropped; one-to-one
            // messages always pass.
            boolean group = msg.getGroupId() != null;
            if (group && !msg.getGroupId().equals(String.valueOf(classId))) {
                return;
            }
            String from = msg.getSender();
            for (TICMessageListener l : new ArrayList<>(messageListeners)) {
                // Each listener sees the elements in order; elements that are neither text nor
                // custom produce no per-element call.
                for (int i = 0; i < msg.getElementCount(); i++) {
                    TIMElem elem = msg.getElement(i);
                    if (elem instanceof TIMTextElem) {
                        String text = ((TIMTextElem) elem).getText();
                        if (group) {
                            l.onTICRecvGroupTextMessage(from, from, text);
                        } else {
                            l.onTICRecvTextMessage(from, from, text);
                        }
                    } else if (elem instanceof TIMCustomElem) {
                        byte[] data = ((TIMCustomElem) elem).getData();
                        if (group) {
                            l.onTICRecvGroupCustomMessage(from, from, data);
                        } else {
                            l.onTICRecvCustomMessage(from, "", data);
                        }
                    }
                }
                // After its per-element calls, each listener also gets the whole message once.
                l.onTICRecvMessage(msg);
            }
        }

        @Override
        public void onMemberJoin(String groupId, List<String> userIds) {
            // Member events of other groups are ignored.
            if (groupId.equals(String.valueOf(classId))) {
                for (TICEventListener l : new ArrayList<>(eventListeners)) {
                    l.onTICMemberJoin(userIds);
                }
            }
        }

        @Override
        public void onMemberQuit(String groupId, List<String> userIds) {
            if (groupId.equals(String.valueOf(classId))) {
                for (TICEventListener l : new ArrayList<>(eventListeners)) {
                    l.onTICMemberQuit(userIds);
                }
            }
        }

        @Override
        public void onForceOffline() {
            // Forced offline clears userId, so joinClassroom fails until the next login. The
            // current classroom is not left here.
            userId = null;
            for (TICIMStatusListener l : new ArrayList<>(statusListeners)) {
                l.onTICForceOffline();
            }
        }
    };

    private final TRTCCloudListener trtcListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long elapsed) {
            // Only a room entry with a pending join answers anything. joining is cleared before
            // the callback runs, so the callback itself may start a new join.
            if (joining != null) {
                TICCallback cb = joining;
                joining = null;
                cb.onSuccess(classId);
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // Every TRTC video change is forwarded, with no class check.
            for (TICEventListener l : new ArrayList<>(eventListeners)) {
                l.onTICUserVideoAvailable(userId, available);
            }
        }
    };
}
