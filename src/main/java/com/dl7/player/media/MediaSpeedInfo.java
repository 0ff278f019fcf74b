package com.dl7.player.media;

/**
 * A playback speed of the speed menu, e.g. "1.25"; select marks the speed in use.
 */
public class MediaSpeedInfo {
    private final String desc;
    private boolean select;

    public MediaSpeedInfo(String desc, boolean select) {
        this.desc = desc;
        this.select = select;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
