package cn.net.solnoza.study.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Lenient JSON helpers: bad or empty input gives null instead of an exception.
 */
public class JsonUtil {

    public static JSONObject toJSONObject(String json) {
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T toJSONObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T toJSONObject(JSONObject json, Class<T> clazz) {
        return json == null ? null : json.toJavaObject(clazz);
    }

    public static JSONArray toJSONArray(String json) {
        try {
            return JSON.parseArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> toJSONArray(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value at a dotted path as text: "" when obj is null or the path is missing, JSON text for
     * objects and arrays.
     */
    public static String getJsonData(JSONObject obj, String path) {
        Object cur = obj;
        for (String key : path.split("\\.")) {
            if (!(cur instanceof JSONObject)) {
                return "";
            }
            cur = ((JSONObject) cur).get(key);
        }
        if (cur == null) {
            return "";
        }
        return cur instanceof String ? (String) cur : JSON.toJSONString(cur);
    }
}
