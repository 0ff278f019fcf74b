/*
 * Shows msg as a short toast from any thread. Null or empty text is dropped. Off the main thread,
 * the toast is posted to the main looper instead of being shown in place.
 */
package cn.net.solnoza.study.pdu.widget;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.net.solnoza.study.SkbApp;

/**
 * Short messages to the user.
 */
public class Alert {

    public static void open(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SkbApp.getmContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread the toast is made at once; any other thread hands it to the main
        // looper first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
