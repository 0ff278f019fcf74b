// Stand-in for the Tencent Cloud COS Android SDK (com.tencent.qcloud:cosxml), which cannot be
// had here: no cloud is contacted. Own code, written from how this app calls it; the "bucket" is
// a local folder (the app's files dir/cos/<bucket>/) and uploads are file copies.
package com.tencent.cos.xml;

/**
 * The app id and region of the buckets a CosXmlService talks to.
 */
public class CosXmlServiceConfig {

    private final String appid;
    private final String region;
    private final boolean debuggable;

    private CosXmlServiceConfig(Builder builder) {
        this.appid = builder.appid;
        this.region = builder.region;
        this.debuggable = builder.debuggable;
    }

    String getRegion() {
        return region;
    }

    boolean isDebuggable() {
        return debuggable;
    }

    public static class Builder {

        private String appid;
        private String region;
        private boolean debuggable;

        public Builder setAppidAndRegion(String appid, String region) {
            this.appid = appid;
            this.region = region;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
