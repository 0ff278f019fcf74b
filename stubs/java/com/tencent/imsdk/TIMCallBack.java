// Stand-in for TIMCallBack of Tencent's IM SDK, which cannot be had here: the result of a request,
// called on the main thread.
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
