// Stand-in for TIMManager of Tencent's IM SDK, which cannot be had here. Own code: the IM server
// lives in this process. Each TIMManager is one login session (getInstance() is the app's; the
// stand-in server makes its teachers', a test can make others). Groups must be created before they are joined. A group message
// reaches every other member, a message to a user reaches that user's session; nobody gets their
// own message back. A second login with the same id forces the first session offline. Results and
// events arrive on the main thread.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMManager {

    private static final Map<String, TIMManager> online = new HashMap<>();
    private static final Map<String, Set<TIMManager>> groups = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final TIMManager instance = new TIMManager();

    private String userId;
    private TIMListener listener;

    public static TIMManager getInstance() {
        return instance;
    }

    /** Another login session in this process. */
    public static TIMManager newSession() {
        return new TIMManager();
    }

    public void setListener(TIMListener listener) {
        this.listener = listener;
    }

    public void login(String id, String sig, TIMCallBack cb) {
        if (id == null || id.isEmpty() || sig == null || sig.isEmpty()) {
            fail(cb, 70001, "invalid user id or sig");
            return;
        }
        if (userId != null && !userId.equals(id)) {
            leave();
        }
        TIMManager old = online.get(id);
        if (old != null && old != this) {
            old.leave();
            old.event(l -> l.onForceOffline());
        }
        userId = id;
        online.put(id, this);
        ok(cb);
    }

    public void logout(TIMCallBack cb) {
        leave();
        ok(cb);
    }

    public void createGroup(String groupId, TIMCallBack cb) {
        if (userId == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        if (!groups.containsKey(groupId)) {
            groups.put(groupId, new LinkedHashSet<>());
        }
        joinGroup(groupId, cb);
    }

    public void joinGroup(String groupId, TIMCallBack cb) {
        Set<TIMManager> members = groups.get(groupId);
        if (userId == null) {
            fail(cb, 6014, "not logged in");
        } else if (members == null) {
            fail(cb, 10015, "group does not exist");
        } else {
            members.add(this);
            ok(cb);
            List<String> ids = Collections.singletonList(userId);
            for (TIMManager m : members) {
                m.event(l -> l.onMemberJoin(groupId, ids));
            }
        }
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        Set<TIMManager> members = groups.get(groupId);
        if (members == null || !members.remove(this)) {
            fail(cb, 10007, "not a member of the group");
            return;
        }
        List<String> ids = Collections.singletonList(userId);
        for (TIMManager m : members) {
            m.event(l -> l.onMemberQuit(groupId, ids));
        }
        ok(cb);
    }

    public void sendGroupMessage(String groupId, TIMMessage msg, TIMCallBack cb) {
        Set<TIMManager> members = groups.get(groupId);
        if (userId == null || members == null || !members.contains(this)) {
            fail(cb, 10007, "not a member of the group");
            return;
        }
        msg.sender = userId;
        msg.groupId = groupId;
        for (TIMManager m : members) {
            if (m != this) {
                m.event(l -> l.onNewMessage(msg));
            }
        }
        ok(cb);
    }

    /** Reaches the user's session if it is logged in; otherwise the message is dropped. */
    public void sendC2CMessage(String toUserId, TIMMessage msg, TIMCallBack cb) {
        if (userId == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        msg.sender = userId;
        msg.groupId = null;
        TIMManager to = online.get(toUserId);
        if (to != null && to != this) {
            to.event(l -> l.onNewMessage(msg));
        }
        ok(cb);
    }

    private void leave() {
        if (userId == null) {
            return;
        }
        for (String g : new ArrayList<>(groups.keySet())) {
            if (groups.get(g).contains(this)) {
                quitGroup(g, null);
            }
        }
        if (online.get(userId) == this) {
            online.remove(userId);
        }
        userId = null;
    }

    private interface Event {
        void to(TIMListener l);
    }

    private void event(Event e) {
        main.post(() -> {
            if (listener != null) {
                e.to(listener);
            }
        });
    }

    private static void ok(TIMCallBack cb) {
        if (cb != null) {
            main.post(cb::onSuccess);
        }
    }

    private static void fail(TIMCallBack cb, int code, String desc) {
        if (cb != null) {
            main.post(() -> cb.onError(code, desc));
        }
    }
}
