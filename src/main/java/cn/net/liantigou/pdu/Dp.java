package cn.net.liantigou.pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data pool: one JSON tree {"c":{},"p":{}} addressed by dotted paths. Only the "dp" block of a
 * server reply writes it (see Api).
 */
public class Dp {

    private static final Pattern REF = Pattern.compile("\\{([A-Za-z0-9_.]+)\\}");

    private JSONObject root = newRoot();

    private static JSONObject newRoot() {
        JSONObject o = new JSONObject();
        o.put("c", new JSONObject());
        o.put("p", new JSONObject());
        return o;
    }

    private synchronized Object node(String path) {
        Object cur = root;
        for (String key : path.split("\\.")) {
            if (!(cur instanceof JSONObject)) {
                return null;
            }
            cur = ((JSONObject) cur).get(key);
        }
        return cur;
    }

    /**
     * The value at path as text: "" when missing, JSON text for objects and arrays.
     */
    public String get(String path) {
        Object v = node(path);
        if (v == null) {
            return "";
        }
        return v instanceof String ? (String) v : JSON.toJSONString(v);
    }

    public JSONObject getJsonObject(String path) {
        Object v = node(path);
        return v instanceof JSONObject ? (JSONObject) v : null;
    }

    public JSONArray getJsonArray(String path) {
        Object v = node(path);
        return v instanceof JSONArray ? (JSONArray) v : null;
    }

    /**
     * Writes value at path into the pool, creating the objects on the way.
     */
    public synchronized void set(String path, Object value) {
        put(root, path, value);
    }

    /**
     * Applies a reply's {"path": value} block.
     */
    public void apply(JSONObject dp) {
        if (dp != null) {
            for (Map.Entry<String, Object> e : dp.entrySet()) {
                set(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Returns json with value written at path; json itself is not the pool and is not kept. A
     * String value that is JSON text is stored parsed.
     */
    public String updateNode(String json, String path, Object value) {
        JSONObject obj;
        try {
            obj = JSON.parseObject(json);
        } catch (Exception e) {
            obj = null;
        }
        if (obj == null) {
            obj = new JSONObject();
        }
        put(obj, path, value);
        return obj.toJSONString();
    }

    private static void put(JSONObject obj, String path, Object value) {
        if (value instanceof String) {
            String s = ((String) value).trim();
            if (s.startsWith("{") || s.startsWith("[")) {
                try {
                    value = JSON.parse(s);
                } catch (Exception ignored) {
                    // plain text that only starts like JSON
                }
            }
        }
        String[] keys = path.split("\\.");
        JSONObject cur = obj;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = cur.get(keys[i]);
            if (!(next instanceof JSONObject)) {
                next = new JSONObject();
                cur.put(keys[i], next);
            }
            cur = (JSONObject) next;
        }
        cur.put(keys[keys.length - 1], value);
    }

    /**
     * Replaces each {path} in s with the pool's value there.
     */
    public String str(String s) {
        if (s == null) {
            return "";
        }
        Matcher m = REF.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(get(m.group(1))));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
