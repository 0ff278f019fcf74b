/*
 * Part of the stand-in backend: registration and login (unit user_reg). Text messages are not
 * sent; a code is put in the store's "sms" outbox.
 */
package standin.units;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

import standin.Reply;
import standin.Store;

public class User_reg {

    public static JSONObject init(Store store, JSONObject param) {
        return Reply.ok(null);
    }

    /**
     * {"mobile"}: a six-digit code for that phone.
     */
    public static JSONObject send_authcode(Store store, JSONObject param) {
        String mobile = param.getString("mobile");
        if (!isMobile(mobile)) {
            return Reply.fail("请输入正确的手机号");
        }
        JSONObject sms = new JSONObject();
        sms.put("mobile", mobile);
        sms.put("code", String.valueOf(100000 + new Random().nextInt(900000)));
        store.table("sms").add(sms);
        JSONObject d = new JSONObject();
        d.put("msg", "验证码已发送");
        return Reply.ok(d);
    }

    /**
     * {"type":"reg"|"login", "nickname", "mobile", "authcode", "password"}: a new account, or a
     * login; both start a session. A user without subjects goes on to choose them, others home.
     */
    public static JSONObject submit(Store store, JSONObject param) {
        String mobile = param.getString("mobile");
        String password = param.getString("password");
        JSONObject user = findByMobile(store, mobile);
        if ("login".equals(param.getString("type"))) {
            if (user == null || password == null || !password.equals(user.getString("password"))) {
                return Reply.fail("手机号或密码错误");
            }
            store.login(user);
        } else {
            String nickname = param.getString("nickname");
            if (nickname == null || nickname.isEmpty()) {
                return Reply.fail("请输入昵称");
            }
            if (!isMobile(mobile)) {
                return Reply.fail("请输入正确的手机号");
            }
            if (user != null) {
                return Reply.fail("该手机号已注册");
            }
            if (!codeSent(store, mobile, param.getString("authcode"))) {
                return Reply.fail("验证码错误");
            }
            if (password == null || password.length() < 6) {
                return Reply.fail("密码至少6位");
            }
            user = store.createUser(nickname, mobile, password);
        }
        String next = user.getJSONObject("setting").getString("s_keys").isEmpty() ? "new_user_subject" : "home";
        return store.withSession(Reply.ok(Reply.next("openUnit", JSON.parseObject("{\"unitKey\":\"" + next + "\"}"))));
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    static JSONObject findByMobile(Store store, String mobile) {
        for (Object o : store.table("users")) {
            JSONObject u = (JSONObject) o;
            if (mobile != null && !mobile.isEmpty() && mobile.equals(u.getJSONObject("profile").getString("mobile"))) {
                return u;
            }
        }
        return null;
    }

    private static boolean codeSent(Store store, String mobile, String code) {
        for (Object o : store.table("sms")) {
            JSONObject sms = (JSONObject) o;
            if (sms.getString("mobile").equals(mobile) && sms.getString("code").equals(code)) {
                return true;
            }
        }
        return false;
    }
}
