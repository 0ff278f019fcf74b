// Stand-in for the Tencent Cloud COS Android SDK (com.tencent.qcloud:cosxml), which cannot be
// had here: no cloud is contacted. Own code, written from how this app calls it; the "bucket" is
// a local folder (the app's files dir/cos/<bucket>/) and uploads are file copies.
package com.tencent.cos.xml.exception;

/**
 * A failure reported by the storage service, e.g. the object cannot be stored in the bucket.
 */
public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }

    public CosXmlServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
