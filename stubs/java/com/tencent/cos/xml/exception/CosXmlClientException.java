// Stand-in for the Tencent Cloud COS Android SDK (com.tencent.qcloud:cosxml), which cannot be
// had here: no cloud is contacted. Own code, written from how this app calls it; the "bucket" is
// a local folder (the app's files dir/cos/<bucket>/) and uploads are file copies.
package com.tencent.cos.xml.exception;

/**
 * A failure on the client side, e.g. the file to upload cannot be read.
 */
public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message) {
        super(message);
    }

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
