/*
 * Part of the stand-in backend: the reply envelope {"rt":{"s","d"},"dp":{"<path>":value}}.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

public class Reply {

    public static JSONObject ok(Object d) {
        JSONObject rt = new JSONObject();
        rt.put("s", true);
        rt.put("d", d == null ? new JSONObject() : d);
        JSONObject reply = new JSONObject();
        reply.put("rt", rt);
        return reply;
    }

    public static JSONObject fail(String msg) {
        JSONObject d = new JSONObject();
        d.put("msg", msg);
        JSONObject reply = ok(d);
        reply.getJSONObject("rt").put("s", false);
        return reply;
    }

    /**
     * Adds an update of the app's data pool at path.
     */
    public static JSONObject dp(JSONObject reply, String path, Object value) {
        JSONObject dp = reply.getJSONObject("dp");
        if (dp == null) {
            dp = new JSONObject();
            reply.put("dp", dp);
        }
        dp.put(path, value);
        return reply;
    }

    /**
     * d with a cmd_next of the given type and param.
     */
    public static JSONObject next(String cmdType, JSONObject param) {
        JSONObject cmd = new JSONObject();
        cmd.put("cmdType", cmdType);
        cmd.put("param", param);
        JSONObject d = new JSONObject();
        d.put("cmd_next", cmd);
        return d;
    }
}
