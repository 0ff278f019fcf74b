/*
 * Stand-in for the app's backend (the real one can't be had here): a small HTTP server on this
 * machine. GET /unit/<key> serves units/<key>.json, GET /static/<file> serves static/, and
 * POST /api/<unitKey>/<action> calls standin.units.<Key>.<action>(Store, JSONObject param).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers the app's HTTP calls on the loopback address from files and by reflection. Unit paths
 * return a JSON file with ${base} replaced by this server's address. Api paths parse the body as a
 * JSON object, or use an empty one, and run the static action method of standin.units named by the
 * capitalised unit key while holding the store's lock. Other paths serve static files. start must
 * run before any call, since call locks the shared store; busy counts requests in flight.
 */
public class StandInServer {

    public static final int PORT = Integer.getInteger("standin.port", 18731);
    public static final String BASE = "http://127.0.0.1:" + PORT;
    public static final File DIR = new File(System.getProperty("standin.dir", "stubs/server"));

    public static Store store;
    /**
     * Requests being answered now.
     */
    public static final AtomicInteger busy = new AtomicInteger();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (store == null) {
            store = new Store(new File(DIR, "store"));
        }
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on " + BASE);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        busy.incrementAndGet();
        try {
            if (path.startsWith("/unit/")) {
                File f = new File(DIR, "units/" + path.substring(6) + ".json");
                if (!f.isFile()) {
                    send(ex, 404, "text/plain", "no unit".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                send(ex, 200, "application/json", text.replace("${base}", BASE).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                String[] parts = path.substring(5).split("/");
                String body = read(ex.getRequestBody());
                JSONObject param = body.trim().startsWith("{") ? JSON.parseObject(body) : new JSONObject();
                JSONObject reply = call(parts[0], parts[1], param);
                byte[] out = reply == null ? null : reply.toJSONString().replace("${base}", BASE).getBytes(StandardCharsets.UTF_8);
                if (out == null) {
                    send(ex, 404, "text/plain", "no action".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json", out);
                }
            } else {
                File f = new File(DIR, "static/" + path.substring(path.indexOf('/', 1) + 1));
                if (path.startsWith("/static/") && f.isFile()) {
                    send(ex, 200, f.getName().endsWith(".png") ? "image/png" : "text/html; charset=utf-8", Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            busy.decrementAndGet();
        }
    }

    /**
     * Runs one action; null when the unit or the action is unknown.
     */
    static JSONObject call(String unitKey, String action, JSONObject param) throws Exception {
        Method m;
        try {
            String name = Character.toUpperCase(unitKey.charAt(0)) + unitKey.substring(1);
            m = Class.forName("standin.units." + name).getMethod(action, Store.class, JSONObject.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
        synchronized (store) {
            try {
                return (JSONObject) m.invoke(null, store, param);
            } catch (InvocationTargetException e) {
                throw (Exception) e.getCause();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
