/*
 * Renders the home screen as a list of blocks, choosing a layout for each HomeBlockBean by its
 * item type and passing the binding of each block to a helper object (advert, menu, progress,
 * layered exercises). Each helper's setUI returns whether its block shows, and that result is kept
 * in visiable so the next separator line is shown or hidden with it. setSubject and setConfig
 * should be called before binding, since the subject key and parsed block config are passed to the
 * helpers.
 */
package cn.net.solnoza.study.units.home.adapter;

import android.app.Activity;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.units.home.blocks.Adavertis;
import cn.net.solnoza.study.units.home.blocks.Course;
import cn.net.solnoza.study.units.home.blocks.ExerChapter;
import cn.net.solnoza.study.units.home.blocks.Menu;
import cn.net.solnoza.study.units.home.blocks.Suggest;
import cn.net.solnoza.study.units.home.model.HomeBlockBean;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeBlockBean, BaseViewHolder> {
    /**
     * Shared across binds: holds the result of the most recently bound block, so a LINE row takes
     * the visibility of whatever block was bound just before it; it starts true, so a line bound
     * first is shown.
     */
    boolean visiable = true;
    JSONObject blocksObject;
    Activity activity;
    String subjectKey;
    Adavertis adavertis;
    Menu menu;
    Suggest suggest;
    Course course;
    ExerChapter exerChpter;

    public HomeAdapter(List<HomeBlockBean> data, Activity activity, RecyclerView recyclerView) {
        super(data);
        this.activity = activity;
        addItemType(HomeHolder.ADVERTIS, R.layout.blocks_advertis);
        addItemType(HomeHolder.MENU, R.layout.blocks_menu);
        addItemType(HomeHolder.PROCESS, R.layout.blocks_process_zjt);
        addItemType(HomeHolder.COURSE, R.layout.blocks_course);
        addItemType(HomeHolder.QUESTION_SET, R.layout.blocks_question_set);
        addItemType(HomeHolder.EXER_CHPTER, R.layout.blocks_exer_chapter_zjt);
        //区域间隔线
        addItemType(HomeHolder.LINE, R.layout.blocks_line);
        adavertis = new Adavertis();
        menu = new Menu();
        suggest = new Suggest();
        exerChpter = new ExerChapter(recyclerView);
    }

    public void setSubject(String subjectKey) {
        this.subjectKey = subjectKey;
    }

    public void setConfig(String config) {
        // Parsed once here and passed to the exercise block on every bind; until this is called,
        // that block receives null.
        blocksObject = JsonUtil.toJSONObject(config);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HomeBlockBean data) {
        if (viewHolder.getItemViewType() == HomeHolder.ADVERTIS) {//广告块
            // An advert error is only logged, and visiable keeps its previous value.
            try {
                visiable = adavertis.setUI(viewHolder, activity);
            } catch (Exception e) {
                Log.e(TAG, "convert: " + e.toString());
            }
        } else if (viewHolder.getItemViewType() == HomeHolder.MENU) {//菜单块
            visiable = menu.setUI(viewHolder, activity, subjectKey);
        } else if (viewHolder.getItemViewType() == HomeHolder.PROCESS) {//进度块
            visiable = suggest.setUI(viewHolder, activity, subjectKey);
        } else if (viewHolder.getItemViewType() == HomeHolder.COURSE) {//直播课程

        } else if (viewHolder.getItemViewType() == HomeHolder.QUESTION_SET) {//试题集

        } else if (viewHolder.getItemViewType() == HomeHolder.EXER_CHPTER) {//有层级练习
            visiable = exerChpter.setUI(viewHolder, activity, subjectKey, blocksObject);
        } else if (viewHolder.getItemViewType() == HomeHolder.LINE) {//间隔线
            viewHolder.setVisible(R.id.ll_view, visiable);
        }
    }
}
