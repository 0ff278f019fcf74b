/*
 * Part of the stand-in backend: the user's exam group, area and subjects (unit new_user_subject).
 */
package standin.units;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import standin.Reply;
import standin.Store;

public class New_user_subject {

    public static JSONObject init(Store store, JSONObject param) {
        return Reply.ok(null);
    }

    /**
     * {"subjectgroup", "area", "subject":"k1,k2"}: saved in the user's setting and its history for
     * the group; a missing area is the group's first. The current subject (setting.subject) stays
     * if it is still chosen, else it is the first chosen. Then home.
     */
    public static JSONObject submit(Store store, JSONObject param) {
        if (store.user() == null) {
            return Reply.fail("请先登录");
        }
        String group = param.getString("subjectgroup");
        JSONObject groupRow = null;
        for (Object o : store.data.getJSONObject("p").getJSONObject("subjectgroup").getJSONArray("subjectgroup")) {
            if (((JSONObject) o).getString("key").equals(group)) {
                groupRow = (JSONObject) o;
            }
        }
        if (groupRow == null) {
            return Reply.fail("请选择考试");
        }
        String subject = param.getString("subject");
        if (subject == null || subject.isEmpty()) {
            return Reply.fail("请至少选择一个科目");
        }
        String area = param.getString("area");
        if (area == null || area.isEmpty()) {
            area = groupRow.getJSONArray("area").getString(0);
        }
        JSONObject setting = store.user().getJSONObject("setting");
        setting.put("subjectgroup", group);
        setting.put("area", area);
        setting.put("s_keys", subject);
        if (!Arrays.asList(subject.split(",")).contains(setting.getString("subject"))) {
            setting.put("subject", subject.split(",")[0]);
        }
        JSONObject history = new JSONObject();
        history.put("area", area);
        history.put("subject", subject);
        JSONObject histories = setting.getJSONObject("subject_history");
        if (histories == null) {
            histories = new JSONObject();
            setting.put("subject_history", histories);
        }
        histories.put(group, history);
        JSONObject reply = Reply.ok(Reply.next("openUnit", JSON.parseObject("{\"unitKey\":\"home\"}")));
        return Reply.dp(reply, "p.user.setting", setting);
    }
}
