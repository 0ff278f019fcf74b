// Stand-in for TRTCCloud of Tencent's TRTC SDK (real-time audio/video), which cannot be had here.
// Own code, no media: rooms live in this process. A cloud that enters a room learns which members
// send video, and the others learn when it starts or stops its camera or leaves; entering again
// with a user id already in the room replaces the older cloud. Events reach the listener on the
// main thread. Nothing is drawn or heard: views and audio calls are accepted and ignored. As the
// SDK does, it keeps a log under the app's external files, log/liteav: a line per room entered or left.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {

    private static final Map<Integer, List<TRTCCloud>> rooms = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static TRTCCloud shared;
    private static Context app;

    private TRTCCloudListener listener;
    private String userId;
    private int roomId = -1;
    private boolean video;
    private TRTCCloudDef.TRTCVideoEncParam encParam;

    public static TRTCCloud sharedInstance(Context context) {
        app = context.getApplicationContext();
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
        List<TRTCCloud> room = rooms.get(params.roomId);
        if (room == null) {
            room = new ArrayList<>();
            rooms.put(params.roomId, room);
        }
        for (TRTCCloud other : new ArrayList<>(room)) {
            if (other.userId.equals(params.userId)) {
                other.exitRoom();
            }
        }
        userId = params.userId;
        roomId = params.roomId;
        room.add(this);
        log("enterRoom " + roomId + " " + userId);
        post(l -> l.onEnterRoom(0));
        for (TRTCCloud other : room) {
            if (other != this && other.video) {
                String id = other.userId;
                post(l -> l.onUserVideoAvailable(id, true));
            }
        }
        if (video) {
            others(l -> l.onUserVideoAvailable(userId, true));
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
        room.remove(this);
        log("exitRoom " + roomId + " " + userId);
        roomId = -1;
    }

    private static void log(String line) {
        File dir = new File(app.getExternalFilesDir("log"), "liteav");
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "trtc.log"), true)) {
            w.write(line + "\n");
        } catch (IOException e) {
            // no log then, as when the SDK cannot write
        }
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
    }

    public void stopLocalAudio() {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    public void stopRemoteSubStreamView(String userId) {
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

    /** To every other member of this cloud's room. */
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
