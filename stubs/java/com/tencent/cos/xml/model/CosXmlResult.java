// Stand-in for the Tencent Cloud COS Android SDK (com.tencent.qcloud:cosxml), which cannot be
// had here: no cloud is contacted. Own code, written from how this app calls it; the "bucket" is
// a local folder (the app's files dir/cos/<bucket>/) and uploads are file copies.
package com.tencent.cos.xml.model;

/**
 * The outcome of a successful request.
 */
public class CosXmlResult {

    /** Where the object can be read, as host/key without a scheme. */
    public String accessUrl;
}
