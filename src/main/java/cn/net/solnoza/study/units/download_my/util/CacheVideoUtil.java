package cn.net.solnoza.study.units.download_my.util;

import android.text.TextUtils;

import cn.net.solnoza.study.SkbApp;

import java.io.File;

/**
 * Looks up the offline copy of a lesson video. Each lesson keeps its files in a folder of its own,
 * named by the lesson's folder, under the app's "video" directory.
 */
public class CacheVideoUtil {

    /** Nothing of the lesson is on the device. */
    private static final int CACHE_NONE = 0;
    /** The lesson's folder exists but holds no file yet. */
    private static final int CACHE_PART = 1;
    /** The lesson's files are on the device. */
    private static final int CACHE_DONE = 2;

    private static CacheVideoUtil instance;

    public static synchronized CacheVideoUtil getInstance() {
        if (instance == null) {
            instance = new CacheVideoUtil();
        }
        return instance;
    }

    public int checkVideoCache(String folder) {
        if (TextUtils.isEmpty(folder)) {
            return CACHE_NONE;
        }
        File dir = new File(new File(SkbApp.getmContext().getFilesDir(), "video"), folder);
        if (!dir.isDirectory()) {
            return CACHE_NONE;
        }
        String[] files = dir.list();
        return files != null && files.length > 0 ? CACHE_DONE : CACHE_PART;
    }
}
