/*
 * Part of the stand-in backend: the portal's actions.
 */
package standin.units;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import standin.Reply;
import standin.Store;

public class Portal {

    /**
     * The portal's construct call: seeds the app's configuration (c).
     */
    public static JSONObject init(Store store, JSONObject param) {
        return Reply.dp(Reply.ok(null), "c", store.data.getJSONObject("c"));
    }

    /**
     * Creates a tourist account and logs it in (refused while someone is logged in); the app goes on to pick its subjects.
     */
    public static JSONObject tourist_reg(Store store, JSONObject param) {
        if (store.user() != null) {
            return Reply.fail("已登录，请先退出");
        }
        store.createUser("游客" + store.newId(), "", "");
        store.user().put("tourist", true);
        return store.withSession(Reply.ok(Reply.next("openUnit", JSON.parseObject("{\"unitKey\":\"new_user_subject\"}"))));
    }
}
