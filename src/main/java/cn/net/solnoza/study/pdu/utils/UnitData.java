/*
 * Delivers a unit's data to a page in two stages. construct looks up the raw unit data in CACHE.
 * On a miss it fetches the data with a GET on a background thread, stores it, and continues on the
 * main thread. build then decides by mode: a Server unit calls the "init" action with
 * constructParam, and any other mode returns the unit data with an empty reply. Every callback is
 * skipped once page.isGone() is true.
 */
package cn.net.solnoza.study.pdu.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

/**
 * Builds a page's data: the unit data {"data":…} fetched once per unit key from <base>/unit/<key>,
 * then, for a Server unit, the "init" action with the unit's constructParam.
 */
public class UnitData {

    /**
     * Holds the raw reply text per unit key and is locked on every access. Only successful fetches
     * are put, so a failed key is fetched again next time.
     */
    public static final Map<String, String> CACHE = new HashMap<>();

    /**
     * A single thread runs the fetches one at a time, in the order they are called.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    public interface Page {
        boolean isGone();

        void onConstructUnitData(String unitData, boolean ok, String reply);

        void failInfo(String msg);
    }

    public static void construct(final BaseUnit unit, final String mode, final Page page) {
        final String cached;
        synchronized (CACHE) {
            cached = CACHE.get(unit.unitKey);
        }
        // A cache hit builds at once on the caller's thread, with no main-thread post in between.
        if (cached != null) {
            build(unit, mode, cached, page);
            return;
        }
        IO.execute(new Runnable() {
            @Override
            public void run() {
                String data = null;
                String error = null;
                try {
                    data = Api.http(Api.base() + "/unit/" + unit.unitKey, null);
                    synchronized (CACHE) {
                        CACHE.put(unit.unitKey, data);
                    }
                } catch (Exception e) {
                    // A failure of any kind is reported with this one fixed message.
                    error = "网络错误，请稍后再试";
                }
                final String d = data;
                final String err = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The page can be closed while the fetch runs; its result is then dropped.
                        if (page.isGone()) {
                            return;
                        }
                        if (d == null) {
                            page.failInfo(err);
                        } else {
                            build(unit, mode, d, page);
                        }
                    }
                });
            }
        });
    }

    private static void build(BaseUnit unit, String mode, final String data, final Page page) {
        // A null mode uses the unit's own construct setting; passing LOCAL forces a build from the
        // unit data alone.
        if (mode == null) {
            mode = unit.construct;
        }
        if (!"Server".equals(mode)) {
            page.onConstructUnitData(data, true, "");
            return;
        }
        String param = unit.constructParam == null ? "{}" : unit.constructParam;
        new Api(unit.unitKey, "init", param, new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean ok) {
                if (!page.isGone()) {
                    // ok is true whenever a reply arrives, even if rt.s is false, so the page
                    // reads the result from the reply text.
                    page.onConstructUnitData(data, true, response);
                }
            }

            @Override
            public void onError(String msg) {
                if (!page.isGone()) {
                    page.onConstructUnitData(data, false, msg);
                }
            }
        }).request();
    }
}
