// Stand-in for TRTCCloud of Tencent's TRTC SDK (real-time audio/video), which cannot be had here.
// Own code, no media: rooms live in this process. A cloud that enters a room learns which members
// send video, and the others learn when it starts or stops its camera or leaves. Events reach the
// listener on the main thread. Drawing is not simulated: the views are only remembered.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {

    private static final Map<Integer, List<TRTCCloud>> rooms = new HashMap<>();
    private static TRTCCloud shared;
    private static final Handler main = new Handler(Looper.getMainLooper());

    private TRTCCloudListener listener;
    private String userId;
    private int roomId = -1;
    private boolean video;
    private boolean audio;
    private TRTCCloudDef.TRTCVideoEncParam encParam;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();

    public static TRTCCloud sharedInstance(Context context) {
        if (shared == null) {
            shared = new TRTCCloud();
        }
        return shared;
    }

    /** Another cloud in this process, such as a second member of a room. */
    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        exitRoom();
        userId = params.userId;
        roomId = params.roomId;
        List<TRTCCloud> room = rooms.get(roomId);
        if (room == null) {
            room = new ArrayList<>();
            rooms.put(roomId, room);
        }
        for (TRTCCloud other : new ArrayList<>(room)) {
            if (other.userId.equals(userId)) {
                other.exitRoom();
            }
        }
        for (TRTCCloud other : room) {
            other.post(l -> l.onRemoteUserEnterRoom(userId));
            final String id = other.userId;
            post(l -> l.onRemoteUserEnterRoom(id));
            if (other.video) {
                post(l -> l.onUserVideoAvailable(id, true));
            }
            if (other.audio) {
                post(l -> l.onUserAudioAvailable(id, true));
            }
        }
        room.add(this);
        post(l -> l.onEnterRoom(0));
        if (video) {
            others(l -> l.onUserVideoAvailable(userId, true));
        }
        if (audio) {
            others(l -> l.onUserAudioAvailable(userId, true));
        }
    }

    public void exitRoom() {
        List<TRTCCloud> room = rooms.get(roomId);
        if (room == null || !room.contains(this)) {
            return;
        }
        if (video) {
            others(l -> l.onUserVideoAvailable(userId, false));
        }
        others(l -> l.onRemoteUserLeaveRoom(userId, 0));
        room.remove(this);
        roomId = -1;
        remoteViews.clear();
        post(l -> l.onExitRoom(0));
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    /** The encoder settings last set, null before any. */
    public TRTCCloudDef.TRTCVideoEncParam getVideoEncoderParam() {
        return encParam;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        if (!video) {
            video = true;
            others(l -> l.onUserVideoAvailable(userId, true));
        }
    }

    public void stopLocalPreview() {
        if (video) {
            video = false;
            others(l -> l.onUserVideoAvailable(userId, false));
        }
    }

    public void startLocalAudio() {
        if (!audio) {
            audio = true;
            others(l -> l.onUserAudioAvailable(userId, true));
        }
    }

    public void stopLocalAudio() {
        if (audio) {
            audio = false;
            others(l -> l.onUserAudioAvailable(userId, false));
        }
    }

    public boolean isLocalVideoOn() {
        return video;
    }

    public boolean isLocalAudioOn() {
        return audio;
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
        TRTCCloud sender = member(userId);
        if (sender != null && sender.video) {
            post(l -> l.onFirstVideoFrame(userId, streamType, 320, 240));
        }
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId);
    }

    public void stopRemoteSubStreamView(String userId) {
        remoteViews.remove(userId);
    }

    /** The view the stream of userId is shown in, null when it is not shown. */
    public TXCloudVideoView getRemoteView(String userId) {
        return remoteViews.get(userId);
    }

    private TRTCCloud member(String id) {
        List<TRTCCloud> room = rooms.get(roomId);
        if (room != null) {
            for (TRTCCloud c : room) {
                if (c.userId.equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    private interface Event {
        void to(TRTCCloudListener l);
    }

    private void post(Event e) {
        main.post(() -> {
            if (listener != null) {
                e.to(listener);
            }
        });
    }

    private void others(Event e) {
        List<TRTCCloud> room = rooms.get(roomId);
        if (room == null || !room.contains(this)) {
            return;
        }
        for (TRTCCloud c : room) {
            if (c != this) {
                c.post(e);
            }
        }
    }
}
