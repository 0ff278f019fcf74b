package com.dl7.player.media;

/**
 * A quality of the quality menu: its source index (0 smooth … 4 bd) and name; select marks the
 * one in use.
 */
public class MediaQualityInfo {
    private final int index;
    private final String desc;
    private boolean select;

    public MediaQualityInfo(int index, String desc, boolean select) {
        this.index = index;
        this.desc = desc;
        this.select = select;
    }

    public int getIndex() {
        return index;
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
