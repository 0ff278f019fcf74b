// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which cannot be had here. Own
// code, written from how this app calls it. There is no service to talk to: opening the service
// screen only shows a short notice naming it.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Entry to the customer-service chat.
 */
public class Unicorn {

    private Unicorn() {
    }

    /** Always true: the local stand-in is always there. */
    public static boolean isServiceAvailable() {
        return true;
    }

    /**
     * Stands for opening the chat screen titled {@code title}: shows a toast with the title (and
     * the source's title) on the main thread.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String text = title == null ? "" : title;
        if (source != null && source.title != null && !source.title.isEmpty()) {
            text = text.isEmpty() ? source.title : text + " - " + source.title;
        }
        final String message = text;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
