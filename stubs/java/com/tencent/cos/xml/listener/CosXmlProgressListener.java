// Stand-in for the Tencent Cloud COS Android SDK (com.tencent.qcloud:cosxml), which cannot be
// had here: no cloud is contacted. Own code, written from how this app calls it; the "bucket" is
// a local folder (the app's files dir/cos/<bucket>/) and uploads are file copies.
package com.tencent.cos.xml.listener;

/**
 * Told how many bytes of {@code target} have been sent so far. Called on a background thread.
 */
public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
