/*
 * Shows practice chapters as an expandable three-level tree: tapping a level 0 or level 1 row
 * opens or closes its children, while level 2 rows are leaves. All levels share one row layout and
 * differ in font size, expand icon and bean class. Each row shows "done/total" and a rating of up
 * to five stars from those numbers. Its exercise icon takes the command in the btn_right.cmd_click
 * section of the buttons JSON, adds the row's point, sg_key and sp_key plus the subject key, and
 * runs it through Pdu.cmd.
 */
package cn.net.solnoza.study.units.home.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.home.model.ExerBean0;
import cn.net.solnoza.study.units.home.model.ExerBean1;
import cn.net.solnoza.study.units.home.model.ExerBean2;
import cn.net.solnoza.study.utils.DrawableUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeExerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The three row types share one layout; setTypeLevelN tells them apart and casts the item to
     * ExerBean0, ExerBean1 or ExerBean2, so an item's type and class must agree.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    RecyclerView recyclerView;

    /**
     * Set only by smoothMoveToPosition when the target lies below the last visible row, recording
     * the target and that a further scroll is pending.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    JSONObject contentObject;
    Activity activity;
    String subjectKey;

    public HomeExerAdapter(List<MultiItemEntity> data, RecyclerView recyclerView, String buttons, Activity activity, String subjectKey) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_home_ex0_zjt);
        addItemType(TYPE_LEVEL_1, R.layout.item_home_ex0_zjt);
        addItemType(TYPE_LEVEL_2, R.layout.item_home_ex0_zjt);
        this.recyclerView = recyclerView;
        // Parsed once; the click handlers read btn_right.cmd_click.cmdType and .param from it each
        // time an exercise icon is tapped.
        contentObject = JsonUtil.toJSONObject(buttons);
        this.activity = activity;
        this.subjectKey = subjectKey;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {

        if (helper.getItemViewType() == TYPE_LEVEL_0) {
            setTypeLevel0(helper, item);
        } else if (helper.getItemViewType() == TYPE_LEVEL_1) {
            setTypeLevel1(helper, item);
        } else if (helper.getItemViewType() == TYPE_LEVEL_2) {

            setTypeLevel2(helper, item);
        }
    }

    private void setTypeLevel0(final BaseViewHolder helper, final MultiItemEntity item) {
        TextView title = helper.getView(R.id.title);
        TextView tv_done = helper.getView(R.id.tv_done);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        ImageView iv_doexercise = helper.getView(R.id.iv_doexercise);
        //练习图标着色
        Drawable ex = androidx.core.content.res.ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.lh_zj02, null);
        iv_doexercise.setImageDrawable(DrawableUtil.tintDrawable(ex, Style.gray3));

        final ExerBean0 exerBean = (ExerBean0) item;
        title.setText(exerBean.name);
        // The leading "" makes the whole expression string concatenation, so done 12 with total
        // "40" shows as "12/40".
        tv_done.setText("" + exerBean.done + "/" + exerBean.questiontotal);
        // Maps progress onto five stars: a total of 40 gives 8 questions per star, so done 12
        // rates 1.5. A null or non-numeric total throws, and a total of "0" divides by zero,
        // giving Infinity, or NaN when done is 0.
        ratingBar.setRating((float) exerBean.done / (Float.parseFloat(exerBean.questiontotal) / 5));//需要换算问题总数
        //不同状态的箭头着色
        Drawable right = androidx.core.content.res.ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.lh_lx001, null);
        right = DrawableUtil.tintDrawable(right, Style.themeA5);
        Drawable down = androidx.core.content.res.ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.lh_lx002, null);
        down = DrawableUtil.tintDrawable(down, Style.themeA5);

        // Only rows with children get an icon, down when open and right when closed; setting null
        // clears an icon left over from a reused holder.
        if (exerBean.childSize > 0) {
            helper.setImageDrawable(R.id.iv_dot, exerBean.isExpanded() ? down : right);
        } else {
            helper.setImageDrawable(R.id.iv_dot, null);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because expanding or collapsing rows above
                // shifts this row after it was bound.
                int pos = helper.getAdapterPosition();
                if (exerBean.isExpanded()) {
                    collapse(pos);
                } else {
                    expand(pos);
                }
            }
        });

        iv_doexercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到exer
                String cmd = JsonUtil.getJsonData(contentObject, "btn_right.cmd_click.cmdType");
                String par = JsonUtil.getJsonData(contentObject, "btn_right.cmd_click.param");
                // Each genParam call returns a rewritten JSON string, so the four keys are added
                // one after another under options.constructParam before the command runs.
                par = genParam(par, "point", exerBean.key);
                par = genParam(par, "sg_key", exerBean.sg_key);
                par = genParam(par, "sp_key", exerBean.sp_key);
                par = genParam(par, "subject_key", subjectKey);
                Pdu.cmd.run(activity, cmd, par);
            }
        });
    }


    private void setTypeLevel1(final BaseViewHolder helper, final MultiItemEntity item) {
        TextView title = helper.getView(R.id.title);
        TextView tv_done = helper.getView(R.id.tv_done);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        ImageView iv_doexercise = helper.getView(R.id.iv_doexercise);
        // Level 1 sets size 32 and clears fake bold; level 0 sets neither and keeps the layout's
        // own styling.
        title.setTextSize(SkbApp.style.fontsize(32, false));
        title.getPaint().setFakeBoldText(false);
        //练习图标着色
        Drawable ex = androidx.core.content.res.ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.lh_zj02, null);
        iv_doexercise.setImageDrawable(DrawableUtil.tintDrawable(ex, Style.gray3));

        Drawable pic = androidx.core.content.res.ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.lh_zj01, null);

        final ExerBean1 exerBean = (ExerBean1) item;
        ratingBar.setRating((float) exerBean.done / (Float.parseFloat(exerBean.questiontotal) / 5));//需要换算问题总数
        title.setText(exerBean.name);
        tv_done.setText("" + exerBean.done + "/" + exerBean.questiontotal);
        // Level 1 marks expansion with minus when open and plus when closed, in place of arrows.
        Drawable add = androidx.core.content.res.ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_add, null);
        add = DrawableUtil.tintDrawable(add, Style.themeA5);
        Drawable sub = androidx.core.content.res.ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
        sub = DrawableUtil.tintDrawable(sub, Style.themeA5);

        if (exerBean.childSize > 0) {
            helper.setImageDrawable(R.id.iv_dot, exerBean.isExpanded() ? sub : add);
        } else {
            helper.setImageDrawable(R.id.iv_dot, null);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = helper.getAdapterPosition();
                if (exerBean.isExpanded()) {
                    collapse(pos);
                } else {
                    expand(pos);
                }
            }
        });

        iv_doexercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到exer
                String cmd = JsonUtil.getJsonData(contentObject, "btn_right.cmd_click.cmdType");
                String par = JsonUtil.getJsonData(contentObject, "btn_right.cmd_click.param");
                par = genParam(par, "point", exerBean.key);
                par = genParam(par, "sg_key", exerBean.sg_key);
                par = genParam(par, "sp_key", exerBean.sp_key);
                par = genParam(par, "subject_key", subjectKey);
                Pdu.cmd.run(activity, cmd, par);
            }
        });
    }


    private void setTypeLevel2(final BaseViewHolder helper, final MultiItemEntity item) {
        TextView title = helper.getView(R.id.title);
        TextView tv_done = helper.getView(R.id.tv_done);
        ImageView iv_dot = helper.getView(R.id.iv_dot);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        ImageView iv_doexercise = helper.getView(R.id.iv_doexercise);
        // Level 2 uses size 30 and sets no row click, since these rows have no children; INVISIBLE
        // keeps the icon's space in the row.
        title.setTextSize(SkbApp.style.fontsize(30, false));
        title.getPaint().setFakeBoldText(false);
        //练习图标着色
        Drawable ex = androidx.core.content.res.ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.lh_zj02, null);
        iv_doexercise.setImageDrawable(DrawableUtil.tintDrawable(ex, Style.gray3));

        final ExerBean2 exerBean = (ExerBean2) item;
        ratingBar.setRating((float) exerBean.done / (Float.parseFloat(exerBean.questiontotal) / 5));//需要换算问题总数
        title.setText(exerBean.name);
        tv_done.setText("" + exerBean.done + "/" + exerBean.questiontotal);
        iv_dot.setVisibility(View.INVISIBLE);

        iv_doexercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到exer
                String cmd = JsonUtil.getJsonData(contentObject, "btn_right.cmd_click.cmdType");
                String par = JsonUtil.getJsonData(contentObject, "btn_right.cmd_click.param");
                par = genParam(par, "point", exerBean.key);
                par = genParam(par, "sg_key", exerBean.sg_key);
                par = genParam(par, "sp_key", exerBean.sp_key);
                par = genParam(par, "subject_key", subjectKey);
                Pdu.cmd.run(activity, cmd, par);
            }
        });
    }

    /**
     * Scrolls so the item at position ends up near the top. With rows 10 to 18 visible: target 5
     * lies above, so smoothScrollToPosition brings it in; target 14 gives movePosition 4, and
     * scrolling by that child's top moves it to the top; target 25 lies below, so it is scrolled
     * into view and recorded in mToPosition with mShouldScroll set.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑动后不可见)，使用smoothScrollToPosition
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（滑动后可见）计算需要滑动的距离
            int movePosition = position - firstItem;
            // Guards getChildAt, which can only index the getChildCount children currently laid
            // out.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // smoothScrollBy 来滑动到指定位置
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition 将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    private String genParam(String jsons, String key, String value) {
        // Writes value at options.constructParam.key inside the JSON string and returns the new
        // string; key "point" becomes the path "options.constructParam.point".
        return Pdu.dp.updateNode(jsons, "options.constructParam." + key, value);
    }
}
