/*
 * Fills one small-class row from a One2OneCourseBean. It shows the title, summary and learner
 * count, and it sizes the cover image to the screen width at a 750:450 ratio with 5dp rounded
 * corners before Glide loads it. The price comes from the first default case. Tapping the row's
 * content area passes the bound bean to the callback that the adapter supplied.
 */
package cn.net.solnoza.study.units.user_small_class_center.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.model.CourseBean;
import cn.net.solnoza.study.ui.adapter.GlideCornerTransform;
import cn.net.solnoza.study.units.user_one_to_one_center.model.One2OneCourseBean;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 小班课列表项布局
 */
public class SmallClassViewHolder extends BaseViewHolder<One2OneCourseBean> {
    private TextView tv_title;
    private TextView tv_desc;
    private TextView tv_price;
    private TextView tv_view;
    private TextView tv_price_desc;
    private ImageView img_head;
    private View ll_content;

    SmallClassAdapter.MyClick click;

    public void setClick(SmallClassAdapter.MyClick click) {
        this.click = click;
    }

    /**
     * Looks up every child view once in the item_one2one_center layout; setData then reuses these
     * references when a row is rebound.
     */
    public SmallClassViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_one2one_center);
        tv_title = $(R.id.tv_title);
        tv_desc = $(R.id.tv_desc);
        tv_price = $(R.id.tv_price);
        tv_view = $(R.id.tv_view);
        tv_price_desc = $(R.id.tv_price_desc);
        img_head = $(R.id.img_head);
        ll_content = $(R.id.ll_content);
    }

    @SuppressLint("CheckResult")
    @Override
    public void setData(final One2OneCourseBean data) {
        // The price description is hidden again on every bind, so a recycled row never shows it.
        tv_price_desc.setVisibility(View.GONE);
        tv_title = $(R.id.tv_title);
        tv_desc = $(R.id.tv_desc);
        tv_price = $(R.id.tv_price);
        tv_view = $(R.id.tv_view);
        img_head = $(R.id.img_head);
        tv_title.setText(data.name);
        tv_desc.setText(data.summary);
        tv_view.setText(data.view_number+"人已学习");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_head.getLayoutParams();
        // The width is the screen width less 26dp of margins. For example, on a 1080px screen
        // where 26dp converts to 78px, the width is 1002px.
        int width = (ScreenUtils.getScreenWidth() - DensityUtil.dp2px(getContext(), 26));
        layoutParams.width = width;
        // Integer arithmetic keeps the 750:450 aspect ratio. For example, 1002 * 450 / 750 =
        // 601.2, which truncates to 601px.
        int height = width * 450 / 750;
        layoutParams.height = height;
        img_head.setLayoutParams(layoutParams);
        // The 5dp radius is converted to pixels because GlideCornerTransform receives it as a raw
        // pixel value.
        float radius = DensityUtil.dp2px(getContext(), 5);
        GlideCornerTransform transformation = new GlideCornerTransform(getContext(), radius);
        transformation.setExceptCorner(false, false, true, true);
        RequestOptions options = new RequestOptions();
        options.transform(transformation);
        // thumbnail(0.8f) makes Glide also load the same image at 0.8 of the target size and show
        // it until the full request completes.
        Glide.with(getContext()).load(data.img).apply(options).thumbnail(0.8f).into(img_head);

        // Shows the amount of the first case marked default. If no case is default, tv_price is
        // left empty.
        tv_price.setText("");
        for (int i = 0; i < data.case_list.size(); i++) {
            CourseBean.CaseListBean caseListBean = data.case_list.get(i);
            if (caseListBean.defaultX) {
                tv_price.setText(caseListBean.amount);
                break;
            }
        }
        // The listener is set again on every bind so that it captures this row's bean. It calls
        // click directly, so setClick must have run before this holder was created.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onItemClick(data);
            }
        });
    }
}
