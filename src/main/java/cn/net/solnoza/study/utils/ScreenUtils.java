package cn.net.solnoza.study.utils;

import android.content.res.Resources;

/**
 * Screen size from the system display metrics.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
