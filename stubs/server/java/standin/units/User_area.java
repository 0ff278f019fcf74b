/*
 * Part of the stand-in backend: the user's area (unit user_area).
 */
package standin.units;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import standin.Reply;
import standin.Store;

public class User_area {

    /**
     * {"area"}: saved as the user's area; the picker closes and the page below reloads.
     */
    public static JSONObject submit(Store store, JSONObject param) {
        if (store.user() == null) {
            return Reply.fail("请先登录");
        }
        String area = param.getString("area");
        store.user().getJSONObject("setting").put("area", area);
        JSONObject reply = Reply.ok(Reply.next("closeUnit", JSON.parseObject("{\"reload\":true}")));
        return Reply.dp(reply, "p.user.setting.area", area);
    }
}
