// Stand-in server: actions of unit "home".
package standin.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.Reply;
import standin.Store;

/**
 * Home actions. get_suggest picks the first top-level chapter of the subject that the user has not
 * finished and suggests practising it; the suggestion goes to dp p.user.suggest.<subject>.
 */
public class Home {

    /**
     * Suggests a chapter to practise to the logged-in user. It sums the done counts of each
     * chapter and its children, picks the first chapter below its questiontotal, or else the first
     * chapter as a redo, and puts the suggestion into dp with a button that opens the exercise
     * unit.
     */
    public static JSONObject get_suggest(Store store, JSONObject param) {
        JSONObject user = store.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String subject = param == null ? null : param.getString("subject_key");
        JSONObject points = store.data.getJSONObject("p").getJSONObject("point");
        JSONArray chapters = subject == null || points == null ? null : points.getJSONArray(subject);
        if (chapters == null || chapters.isEmpty()) {
            return Reply.fail("该科目暂无章节练习");
        }
        JSONObject progress = path(user, "process.exercise.chapter.point");
        JSONObject pick = null;
        int pickDone = 0;
        for (int i = 0; i < chapters.size() && pick == null; i++) {
            JSONObject chapter = chapters.getJSONObject(i);
            int done = done(chapter, progress);
            if (done < chapter.getIntValue("questiontotal")) {
                pick = chapter;
                pickDone = done;
            }
        }
        String description;
        if (pick == null) {
            pick = chapters.getJSONObject(0);
            description = "本科目章节练习已全部完成，可以从「" + pick.getString("name") + "」再练一遍";
        } else {
            description = "建议练习「" + pick.getString("name") + "」，已做 " + pickDone + "/" + pick.getString("questiontotal") + " 题";
        }
        JSONObject constructParam = new JSONObject();
        constructParam.put("point", pick.getString("key"));
        constructParam.put("sg_key", pick.getString("sg_key"));
        constructParam.put("sp_key", pick.getString("sp_key"));
        constructParam.put("subject_key", subject);
        JSONObject options = new JSONObject();
        options.put("constructParam", constructParam);
        JSONObject cmdParam = new JSONObject();
        cmdParam.put("unitKey", "exer_doexercise");
        cmdParam.put("options", options);
        JSONObject cmd = new JSONObject();
        cmd.put("cmdType", "openUnit");
        cmd.put("param", cmdParam);
        JSONObject btn = new JSONObject();
        btn.put("text", "去练习");
        btn.put("cmd_click", cmd);
        JSONObject suggest = new JSONObject();
        suggest.put("description", description);
        suggest.put("btn", btn);
        return Reply.dp(Reply.ok(new JSONObject()), "p.user.suggest." + subject, suggest);
    }

    /** Questions done in a point: its own record plus its children's, as the home tree counts. */
    private static int done(JSONObject point, JSONObject progress) {
        JSONObject own = progress == null ? null : progress.getJSONObject(point.getString("key"));
        int done = own == null ? 0 : own.getIntValue("done");
        JSONArray child = point.getJSONArray("child");
        for (int i = 0; child != null && i < child.size(); i++) {
            done += done(child.getJSONObject(i), progress);
        }
        return done;
    }

    private static JSONObject path(JSONObject object, String path) {
        for (String key : path.split("\\.")) {
            if (object == null) {
                return null;
            }
            object = object.getJSONObject(key);
        }
        return object;
    }
}
