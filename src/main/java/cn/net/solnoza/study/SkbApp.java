/*
 * Holds the application context, the TIC manager and the image folder path in statics, all set in
 * onCreate, and a shared Style created when the class loads.
 */
package cn.net.solnoza.study;

import android.app.Application;
import android.content.Context;

import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.tic.core.TICManager;

/**
 * The application: keeps the app context and the style every page reads.
 */
public class SkbApp extends Application {

    public static Style style = new Style();
    public static String imageDownPath;
    private static Context mContext;
    private static TICManager mTIC;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mTIC = new TICManager();
        // The path ends in a slash, so file names can be appended directly.
        imageDownPath = getFilesDir().getPath() + "/image/";
    }

    public static Context getmContext() {
        return mContext;
    }

    public static TICManager getmTIC() {
        return mTIC;
    }
}
