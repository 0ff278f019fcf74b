// Stand-in for the Tencent Cloud COS Android SDK (com.tencent.qcloud:cosxml), which cannot be
// had here: no cloud is contacted. Own code, written from how this app calls it; the "bucket" is
// a local folder (the app's files dir/cos/<bucket>/) and uploads are file copies.
package com.tencent.cos.xml.model;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

import java.util.Set;

/**
 * A request on an object of a bucket.
 */
public abstract class CosXmlRequest {

    protected String bucket;
    protected String cosPath;
    protected long signDuration;
    protected CosXmlProgressListener progressListener;

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    /** How long the request's signature lasts, in seconds; the local bucket checks no signature. */
    public void setSign(long signDuration, Set<String> headerKeys, Set<String> queryParameterKeys) {
        this.signDuration = signDuration;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }
}
