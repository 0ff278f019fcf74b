// Stand-in for TRTCCloudListener of Tencent's TRTC SDK, which cannot be had here. Own code: the
// events the classroom core listens to; every one is called on the main thread.
package com.tencent.trtc;

public abstract class TRTCCloudListener {

    public void onEnterRoom(long elapsed) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }
}
