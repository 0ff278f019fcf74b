// Stand-in for TRTCCloudDef of Tencent's TRTC SDK (real-time audio/video), which cannot be had
// here. Own code: only the types and constants the classroom uses.
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;

    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;

    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 1;

    /** Encoder settings; videoResolution is a resolution code (50 = 320x240, 56 = 640x480, 64 = 1280x720). */
    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
    }

    /** Who enters which room. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
        }
    }
}
