/*
 * Wraps one non-cancelable dialog that holds only a progress bar. The dialog is built lazily by
 * the first start and reused by later starts. start shows it directly on the calling thread, while
 * finish posts the dismiss to the main looper.
 */
package cn.net.solnoza.study.pdu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * The spinner a page shows while it waits; finish may be called from any thread.
 */
public class Loading {

    private final Activity activity;
    private Dialog dialog;

    public Loading(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(false);
        }
        // Showing a dialog over a finishing activity is skipped, so a late start leaves the
        // spinner hidden.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void finish() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The check runs inside the posted task, so a finish before any start, or a second
                // finish, does nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
