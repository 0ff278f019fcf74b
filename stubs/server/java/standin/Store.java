/*
 * Part of the stand-in backend: its whole state, the deep merge of every store/*.json (objects
 * merged, arrays joined), changed by the actions. "c" and "p" are what the app's data pool holds;
 * "users" are the accounts and "new_user" the profile a new account starts from.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

public class Store {

    private final File dir;
    public JSONObject data;
    private JSONObject user;
    private int nextId = 1000;

    public Store(File dir) throws IOException {
        this.dir = dir;
        reset();
    }

    /**
     * Back to the files' state, with nobody logged in.
     */
    public synchronized void reset() throws IOException {
        data = new JSONObject();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            merge(data, JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        }
        user = null;
    }

    static void merge(JSONObject into, JSONObject from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object old = into.get(e.getKey());
            if (old instanceof JSONObject && e.getValue() instanceof JSONObject) {
                merge((JSONObject) old, (JSONObject) e.getValue());
            } else if (old instanceof JSONArray && e.getValue() instanceof JSONArray) {
                ((JSONArray) old).addAll((JSONArray) e.getValue());
            } else {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    public JSONArray table(String name) {
        JSONArray t = data.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            data.put(name, t);
        }
        return t;
    }

    /**
     * The row of table whose field key equals value, or null.
     */
    public JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /**
     * A new account from the new_user template, added to users and logged in.
     */
    public JSONObject createUser(String nickname, String mobile, String password) {
        JSONObject u = JSON.parseObject(data.getJSONObject("new_user").toJSONString());
        u.put("id", newId());
        u.put("password", password);
        u.getJSONObject("profile").put("nickname", nickname);
        u.getJSONObject("profile").put("mobile", mobile);
        table("users").add(u);
        user = u;
        return u;
    }

    public JSONObject user() {
        return user;
    }

    public void login(JSONObject u) {
        user = u;
    }

    /**
     * The app's "p" tree: the shared p data with p.user = the logged-in account (without password).
     */
    public JSONObject userDp() {
        JSONObject p = JSON.parseObject(data.getJSONObject("p").toJSONString());
        if (user != null) {
            JSONObject u = JSON.parseObject(user.toJSONString());
            u.remove("password");
            p.put("user", u);
        }
        return p;
    }

    /**
     * Adds the whole data pool to a reply, as after a login.
     */
    public JSONObject withSession(JSONObject reply) {
        Reply.dp(reply, "c", data.getJSONObject("c"));
        return Reply.dp(reply, "p", userDp());
    }
}
