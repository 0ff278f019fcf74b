package cn.net.solnoza.study.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the status bar icons and text between dark (for light bars) and light (for dark bars).
 */
public class StatusBarDarkUtil {

    private StatusBarDarkUtil() {
    }

    /** Dark status bar icons when {@code dark} is true, light ones otherwise. API 23 and up only. */
    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
