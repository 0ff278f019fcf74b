/*
 * Holds one static helper that hides the soft keyboard when a touch lands outside a given set of
 * views. It takes the activity, the motion event and the list of views to spare.
 */
package cn.net.solnoza.study.tic.demo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class DisplayUtils {

    /**
     * On a touch down outside every view of exclude (nulls skipped), hides the soft keyboard.
     */
    public static void hideInputWhenTouchOtherView(Activity activity, MotionEvent ev, List<View> exclude) {
        // Only a first-finger down counts, so moves and lifts never hide the keyboard.
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        if (exclude != null) {
            for (View v : exclude) {
                if (v == null) {
                    continue;
                }
                Rect r = new Rect();
                // Raw screen coordinates are compared with each view's global visible rect; a view
                // with no visible part returns false and never spares the touch.
                if (v.getGlobalVisibleRect(r) && r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    return;
                }
            }
        }
        // With nothing focused there is no window token to hide the keyboard from, so nothing
        // happens.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
