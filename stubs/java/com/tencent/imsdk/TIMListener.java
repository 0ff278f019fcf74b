// Stand-in for the event listeners of Tencent's IM SDK, which cannot be had here: what a logged-in
// user hears, on the main thread.
package com.tencent.imsdk;

import java.util.List;

public interface TIMListener {

    void onNewMessage(TIMMessage msg);

    void onMemberJoin(String groupId, List<String> userIds);

    void onMemberQuit(String groupId, List<String> userIds);

    /** The same user logged in elsewhere; this session is logged out. */
    void onForceOffline();
}
