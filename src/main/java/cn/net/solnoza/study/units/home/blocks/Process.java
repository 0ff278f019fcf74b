/*
 * Fills the home-page study-progress block. It shows a dash-style view with an overall percentage,
 * a four-cell grid of wrong, favourite, note and question-set counts, a suggestion card, and a
 * course name with a switch button. setUI reads the user's subject setting and feeds the enabled
 * question sets to both setProcess and setGridView. It then calls setSuggest, which shows a cached
 * suggestion or fetches one through the Api and shows it from the callback. Labels and click
 * commands come from the block's JSON config, counts come from the Pdu data provider and
 * CommonUtil, and each click is handed to Pdu.cmd.run.
 */
package cn.net.solnoza.study.units.home.blocks;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.model.NoteChapterBean;
import cn.net.solnoza.study.model.QuestionSetBean;
import cn.net.solnoza.study.model.SubjectBean;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.home.adapter.HomeProcessAdapter;
import cn.net.solnoza.study.units.home.model.HomeProcessBean;
import cn.net.solnoza.study.units.home.adapter.HomeHolder;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Process {

    /**
     * Always returns true, so this block is reported visible whatever data is found. The value
     * read from "p.user.setting.subject" is the subject key passed to setProcess; the subject
     * parameter goes only to setSuggest.
     */
    public static boolean setUI(HomeHolder.ProcessViewHolder holder, Activity context, String subject, JSONObject jsonObject) {
        String user_subjectgroup = Pdu.dp.get("p.user.setting.subject");
        List<QuestionSetBean> questionSetList = CommonUtil.getEnableQuestionSetList(user_subjectgroup);  //做题进度
        setProcess(holder, context, questionSetList, user_subjectgroup);
        setGridView(holder, context, questionSetList, jsonObject.getJSONObject("area_overview"));
        setSuggest(holder, context, subject);
        SubjectBean subjectBean = CommonUtil.getSubject();
        // The course label and its switch button are set up only when a current subject is found.
        // Without one, tvCourse and llReplace keep their earlier text and listener.
        if (subjectBean != null) {
            holder.tvCourse.setText(subjectBean.name);
            String icon = JsonUtil.getJsonData(jsonObject, "area_process.btn.icon");
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon), Style.gray2, holder.ivReplace);
            String cmdtype = JsonUtil.getJsonData(jsonObject, "area_process.btn.cmd_click.cmdType");
            String param = JsonUtil.getJsonData(jsonObject, "area_process.btn.cmd_click.param");
            holder.llReplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Pdu.cmd.run(context, cmdtype, param);
                }
            });
        }

        // Tapping the progress view runs the area_left command from the config.
        String area_lefttype = JsonUtil.getJsonData(jsonObject, "area_process.area_left.cmd_click.cmdType");
        String area_leftparam = JsonUtil.getJsonData(jsonObject, "area_process.area_left.cmd_click.param");
        holder.dashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, area_lefttype, area_leftparam);
            }
        });
        return true;
    }

    /**
     * 设置QuestionSet进度
     *
     * @param context
     * @param questionSetBeans
     */
    private static void setProcess(HomeHolder.ProcessViewHolder holder, Context context, List<QuestionSetBean> questionSetBeans, String subject) {
        holder.dashView.setFirstProgressColor(Style.themeA1);
        holder.dashView.setFirstProgressWidth(1f);
        holder.dashView.setMaxProgressColor(Style.gray4); //底部灰色
        holder.dashView.setMaxProgressWidth(1f);  //底部灰色宽度
        holder.dashView.setDotColor(Style.themeA1);
        holder.dashView.setDotDiameter(4);

        // allCount ends as the sum of questiontotal over the given question sets plus the current
        // subject's questiontotal from "p.subject". currentCount ends as the sum of done plus the
        // chapter-exercise done count.
        int allCount = 0;
        int currentCount = 0;
        String user_subjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");
        JSONObject jsonObjectSubject = JsonUtil.toJSONObject(Pdu.dp.get("p.subject"));
        //拿到所有的总数
        for (int i = 0; i < questionSetBeans.size(); i++) {
            QuestionSetBean questionSetBean = questionSetBeans.get(i);
            allCount += questionSetBean.questiontotal;
            currentCount += questionSetBean.done;
        }
        if (jsonObjectSubject != null) {
            //加上当前科目的题目总数
            JSONArray jsonArray = jsonObjectSubject.getJSONArray(user_subjectgroup);
            // found carries a match in a child out of the outer loop.
            boolean found = false;
            // Checks the subject key against each top-level entry of the group, then against that
            // entry's child list. The first match's questiontotal is added once and the search
            // stops.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (TextUtils.equals(subject, jsonObject.getString("key"))) {
                    allCount += jsonObject.getIntValue("questiontotal");
                    found = true;
                    break;
                } else {
                    JSONArray children = jsonObject.getJSONArray("child");
                    for (int j = 0; j < children.size(); j++) {
                        JSONObject child = children.getJSONObject(j);
                        if (TextUtils.equals(subject, child.getString("key"))) {
                            allCount += child.getIntValue("questiontotal");
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    break;
                }
            }
        }

        JSONObject jsonObjectproc = JsonUtil.toJSONObject(Pdu.dp.get("p.user.process.exercise.chapter.subject." + subject));
        int baifenbi = 0;
        // Without a chapter-exercise record, only the question sets' done counts are taken.
        if (jsonObjectproc != null) {
            //加上章节练习的进度
            currentCount = currentCount + jsonObjectproc.getIntValue("done");
        }
        // Worked example: sets totalling 200 questions plus a subject total of 300 give allCount
        // 500. With 120 + 3 done, 123 * 100 / 500 = 24.6; adding 0.5 gives 25.1, which is cast to
        // 25. If allCount is 0, the float is NaN when nothing is done (cast to 0), otherwise
        // Infinity (cast to Integer.MAX_VALUE).
        float f = currentCount * 100.0F / allCount;
        baifenbi = (int) (f + 0.5F);
        // Capped so the view never receives more than 100, which also covers the Infinity case
        // above.
        baifenbi = baifenbi <= 100 ? baifenbi : 100;
        //控制进度显示
        holder.dashView.setFirstProgress(baifenbi);
    }

    /**
     * 设置我的里面的进度
     *
     * @param context
     * @param questionSetBeans
     */
    private static void setGridView(HomeHolder.ProcessViewHolder holder, Context context, List<QuestionSetBean> questionSetBeans, JSONObject data) {
        //笔记
        List<QuestionSetBean> noteSets = CommonUtil.get_NWFdata("mynote");
        int noteCount = 0;
        for (int i = 0; i < noteSets.size(); i++) {
            QuestionSetBean questionSetBean = noteSets.get(i);
            noteCount += questionSetBean.noted;
        }
        //收藏
        List<QuestionSetBean> favoriteSets = CommonUtil.get_NWFdata("favorited");
        int favoriteCount = 0;
        for (int i = 0; i < favoriteSets.size(); i++) {
            QuestionSetBean questionSetBean = favoriteSets.get(i);
            favoriteCount += questionSetBean.favorited;
        }
        // Favourites and notes are first summed over the sets CommonUtil returns for each kind;
        // the standalone counts from get_SCdata and get_SCnote are then added on top.
        favoriteCount += CommonUtil.get_SCdata();
        noteCount += CommonUtil.get_SCnote();
        // The question-set cell shows how many enabled sets there are, not how many questions were
        // done.
        int questionSetCount = questionSetBeans.size();//做题数
        List<QuestionSetBean> wrongSets = CommonUtil.get_NWFdata("wrong");
        int wrongCount = 0;
        for (int i = 0; i < wrongSets.size(); i++) {
            QuestionSetBean questionSetBean = wrongSets.get(i);
            wrongCount += questionSetBean.wrong;
        }//错题数
        // Wrong answers from the chapter record are added only when that record exists.
        NoteChapterBean noteChapterBeanWorng = CommonUtil.getNoteChapterBean("wrong");
        if (noteChapterBeanWorng != null) {
            wrongCount += noteChapterBeanWorng.wrong;
        }

        String wrongs_text = JsonUtil.getJsonData(data, "wrongs.text");
        String wrongs_btn_label = JsonUtil.getJsonData(data, "wrongs.btn.label");
        String wrongs_btn_cmdType = JsonUtil.getJsonData(data, "wrongs.btn.cmd_click.cmdType");
        String wrongs_btn_param = JsonUtil.getJsonData(data, "wrongs.btn.cmd_click.param");

        String favorite_text = JsonUtil.getJsonData(data, "favorite.text");
        String favorite_btn_label = JsonUtil.getJsonData(data, "favorite.btn.label");
        String favorite_btn_cmdType = JsonUtil.getJsonData(data, "favorite.btn.cmd_click.cmdType");
        String favorite_btn_param = JsonUtil.getJsonData(data, "favorite.btn.cmd_click.param");

        String note_text = JsonUtil.getJsonData(data, "note.text");
        String note_btn_label = JsonUtil.getJsonData(data, "note.btn.label");
        String note_btn_cmdType = JsonUtil.getJsonData(data, "note.btn.cmd_click.cmdType");
        String note_btn_param = JsonUtil.getJsonData(data, "note.btn.cmd_click.param");

        String question_set_text = JsonUtil.getJsonData(data, "question_set.text");
        String question_set_btn_label = JsonUtil.getJsonData(data, "question_set.btn.label");
        String question_set_cmdType = JsonUtil.getJsonData(data, "question_set.btn.cmd_click.cmdType");
        String question_set_param = JsonUtil.getJsonData(data, "question_set.btn.cmd_click.param");

        // All four arrays share one order (wrongs, favourites, notes, question sets), and index i
        // of each array describes the same cell.
        String[] labels = {wrongs_btn_label, favorite_btn_label, note_btn_label, question_set_btn_label};
        // Each cell's number is its count followed by its config text; for example, 7 and "T" give
        // "7T".
        String[] nums = {wrongCount + wrongs_text, favoriteCount + favorite_text, noteCount + note_text, questionSetCount + question_set_text};
        String[] cmdTypes = {wrongs_btn_cmdType, favorite_btn_cmdType, note_btn_cmdType, question_set_cmdType};
        String[] cmdParams = {wrongs_btn_param, favorite_btn_param, note_btn_param, question_set_param};
        List<HomeProcessBean> list = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            HomeProcessBean homeProcessBean = new HomeProcessBean();
            // Each case copies index i of the arrays, so list position i holds cell i and the grid
            // shows the cells in that order.
            switch (i) {
                case 0:
                    homeProcessBean.title = labels[0];
                    homeProcessBean.num = nums[0];
                    homeProcessBean.cmdtype = cmdTypes[0];
                    homeProcessBean.cmdparam = cmdParams[0];
                    break;
                case 1:
                    homeProcessBean.title = labels[1];
                    homeProcessBean.num = nums[1];
                    homeProcessBean.cmdtype = cmdTypes[1];
                    homeProcessBean.cmdparam = cmdParams[1];
                    break;
                case 2:
                    homeProcessBean.title = labels[2];
                    homeProcessBean.num = nums[2];
                    homeProcessBean.cmdtype = cmdTypes[2];
                    homeProcessBean.cmdparam = cmdParams[2];
                    break;
                case 3:
                    homeProcessBean.title = labels[3];
                    homeProcessBean.num = nums[3];
                    homeProcessBean.cmdtype = cmdTypes[3];
                    homeProcessBean.cmdparam = cmdParams[3];
                    break;
            }
            list.add(homeProcessBean);
        }
        HomeProcessAdapter homeMyAdapter = new HomeProcessAdapter(context, list);
        //设置适配器
        holder.gridView.setAdapter(homeMyAdapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the same list the adapter displays, so a tap runs that
                // cell's command and param.
                Pdu.cmd.run(context, list.get(position).cmdtype, list.get(position).cmdparam);
            }
        });
    }

    /**
     * 设置建议学习
     *
     * @param context
     */
    private static void setSuggest(HomeHolder.ProcessViewHolder holder, Activity context, String subject) {
        // The button is styled before any text arrives, so it looks the same whether the
        // suggestion comes from the cache or from the request.
        holder.btnStart.setTextSize(SkbApp.style.fontsize(32, false));
        holder.btnStart.setStateBackgroundColor(Style.gray5, Style.gray5, Style.gray5);
        holder.btnStart.setStateTextColor(Style.gray4, Style.gray4, Style.gray4);
        holder.btnStart.setTextColor(Style.themeA1);

        String user_suggest = Pdu.dp.get("p.user.suggest");
        // An empty or missing cached suggestion triggers a request; otherwise the cached JSON is
        // shown at once.
        if (TextUtils.isEmpty(user_suggest)) {

            //获取学习建议的
            Api api = new Api(subject, "get_suggest", "", new ApiCallBack() {
                @Override
                public void onResponse(String result, boolean success) {
                    if (success) { // 成功
                        // The callback ignores result and reads "p.user.suggest" again, so it
                        // shows whatever is stored under that key once the request returns. On
                        // failure or error the card keeps the text it already had.
                        initSuggest(Pdu.dp.get("p.user.suggest"), holder, context);
                    }

                }

                @Override
                public void onError(String errorMsg) {

                }
            }, context);
            api.request();
        } else {
            initSuggest(user_suggest, holder, context);
        }
    }

    /**
     * Sets title, description and button text from the suggestion JSON and binds the button to its
     * command. Each call replaces the earlier listener.
     */
    private static void initSuggest(String user_suggest, HomeHolder.ProcessViewHolder holder, Context context) {
        JSONObject jsonObject = JsonUtil.toJSONObject(user_suggest);
        String suggestCmdClickCmdType = JsonUtil.getJsonData(jsonObject, "btn.cmd_click.cmdType");
        String suggestCmdClickParam = JsonUtil.getJsonData(jsonObject, "btn.cmd_click.param");
        String description = JsonUtil.getJsonData(jsonObject, "description");
        String title = JsonUtil.getJsonData(jsonObject, "title");
        String textbtn = JsonUtil.getJsonData(jsonObject, "btn.text");
        holder.tvTitle.setText(title);
        holder.tvDescription.setText(description);
        holder.btnStart.setText(textbtn);
        holder.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, suggestCmdClickCmdType, suggestCmdClickParam);
            }
        });
    }

}
