/*
 * Sends one server action off the main thread and brings its result back to the main thread.
 * request builds the URL, runs http on a shared pool, and then posts either onError or the dp
 * update followed by onResponse to the main looper. Network failures, non-200 statuses and
 * unparsable text all end in onError. http is also used directly by UnitData for plain GETs.
 */
package cn.net.liantigou.pdu.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;

/**
 * One server action: POST of param to <base>/api/<unitKey>/<action>. The reply's "dp" block goes
 * into Pdu.dp before the callback runs on the main thread.
 */
public class Api {

    /**
     * Server address; null reads the base_url setting.
     */
    public static String BASE;

    /**
     * A cached pool gives each request its own thread when none is idle, so concurrent requests
     * run in parallel and their replies can arrive in any order.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private final String unitKey;
    private final String action;
    private final String param;
    private final ApiCallBack callBack;

    public Api(String unitKey, String action, String param, ApiCallBack callBack) {
        this.unitKey = unitKey;
        this.action = action;
        this.param = param;
        this.callBack = callBack;
    }

    public Api(String unitKey, String action, String param, ApiCallBack callBack, Activity activity) {
        this(unitKey, action, param, callBack);
    }

    public static String base() {
        // BASE is read on each call, so setting it at runtime redirects every later request and
        // icon address.
        return BASE != null ? BASE : SkbApp.getmContext().getString(R.string.base_url);
    }

    public void request() {
        // e.g. unitKey "home" and action "init" give <base>/api/home/init.
        final String url = base() + "/api/" + unitKey + "/" + action;
        IO.execute(new Runnable() {
            @Override
            public void run() {
                String text;
                final JSONObject reply;
                try {
                    // A null param is sent as an empty body, so the request is still a POST; http
                    // uses GET only for a null body.
                    text = http(url, param == null ? "" : param);
                    // Parsing happens inside the try, so text that is not JSON goes to onError,
                    // like a network failure.
                    reply = JSON.parseObject(text);
                } catch (final Exception e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(String.valueOf(e.getMessage()));
                        }
                    });
                    return;
                }
                final String response = text;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that parses to null is reported as an error and does not touch
                        // the pool.
                        if (reply == null) {
                            callBack.onError("empty reply");
                            return;
                        }
                        // The pool is updated before onResponse, so the callback and anything it
                        // renders read the new values; a reply without "dp" changes nothing.
                        Pdu.dp.apply(reply.getJSONObject("dp"));
                        JSONObject rt = reply.getJSONObject("rt");
                        // ok is false when "rt" is missing.
                        callBack.onResponse(response, rt != null && rt.getBooleanValue("s"));
                    }
                });
            }
        });
    }

    /**
     * GET when body is null, else POST of body. Throws on a connection failure or a status other
     * than 200.
     */
    public static String http(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The timeouts are in milliseconds: 5 s to connect and 15 s between reads.
        c.setConnectTimeout(5000);
        c.setReadTimeout(15000);
        try {
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200 throws before the body is read, and the caller reports the
            // message, e.g. "HTTP 404".
            if (c.getResponseCode() != 200) {
                throw new Exception("HTTP " + c.getResponseCode());
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                // Reads in 8 KB chunks until the stream ends, then decodes the whole body as UTF-8
                // at once, so multi-byte characters split across chunks stay intact.
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // The finally block disconnects on success and on every throw.
            c.disconnect();
        }
    }
}
