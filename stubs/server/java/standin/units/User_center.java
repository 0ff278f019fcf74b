/*
 * Part of the stand-in backend: the user centre (unit user_center): profile changes and logout.
 */
package standin.units;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import standin.Reply;
import standin.Store;

public class User_center {

    public static JSONObject init(Store store, JSONObject param) {
        return Reply.ok(null);
    }

    /**
     * Ends the session; the portal opens as the stack root.
     */
    public static JSONObject logout(Store store, JSONObject param) {
        store.login(null);
        JSONObject reply = Reply.ok(Reply.next("openUnit", JSON.parseObject("{\"unitKey\":\"portal\"}")));
        return Reply.dp(reply, "p.user", new JSONObject());
    }

    /**
     * {"data":{"portrait"|"nickname"|"mobile"|"password":{"v"[,"old"]}}}: checks and saves each
     * field; the page then closes and the one below reloads.
     */
    public static JSONObject submit_userinfo(Store store, JSONObject param) {
        JSONObject user = store.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JSONObject data = param.getJSONObject("data");
        if (data == null || data.isEmpty()) {
            return Reply.fail("没有要修改的内容");
        }
        JSONObject profile = user.getJSONObject("profile");
        for (String key : data.keySet()) {
            JSONObject field = data.getJSONObject(key);
            String v = field.getString("v");
            v = v == null ? "" : v;
            switch (key) {
                case "portrait":
                    if (v.isEmpty()) {
                        return Reply.fail("头像上传失败");
                    }
                    profile.put("portrait", v);
                    break;
                case "nickname":
                    if (v.isEmpty()) {
                        return Reply.fail("昵称不能为空");
                    }
                    if (v.length() > 16) {
                        return Reply.fail("昵称不能超过16个字");
                    }
                    profile.put("nickname", v);
                    break;
                case "mobile":
                    if (!User_reg.isMobile(v)) {
                        return Reply.fail("请输入正确的手机号");
                    }
                    JSONObject owner = User_reg.findByMobile(store, v);
                    if (owner != null && owner != user) {
                        return Reply.fail("该手机号已被使用");
                    }
                    profile.put("mobile", v);
                    break;
                case "password":
                    if (!user.getString("password").equals(field.getString("old"))) {
                        return Reply.fail("原密码错误");
                    }
                    if (v.length() < 6) {
                        return Reply.fail("密码至少6位");
                    }
                    user.put("password", v);
                    break;
                default:
                    return Reply.fail("不能修改" + key);
            }
        }
        JSONObject d = Reply.next("closeUnit", JSON.parseObject("{\"reload\":true}"));
        d.put("msg", "修改成功");
        return Reply.dp(Reply.ok(d), "p.user.profile", profile);
    }
}
