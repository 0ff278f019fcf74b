// Stand-in for the Tencent Cloud COS Android SDK (com.tencent.qcloud:cosxml), which cannot be
// had here: no cloud is contacted. Own code, written from how this app calls it; the "bucket" is
// a local folder (the app's files dir/cos/<bucket>/) and uploads are file copies.
package com.tencent.cos.xml.common;

/**
 * COS regions (those this app names).
 */
public enum Region {

    AP_Chengdu("ap-chengdu");

    private final String region;

    Region(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }
}
