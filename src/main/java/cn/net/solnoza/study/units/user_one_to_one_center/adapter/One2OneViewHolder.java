/*
 * Binds one One2OneCourseBean to an item_one2one_center row: title, summary, learner count, a
 * banner image and a price. The banner is sized from the screen width at a 750:450 ratio and
 * loaded through Glide with a rounded-corner transform. The price is either a fixed free label or
 * the amount of the default case in case_list. Tapping ll_content passes the bound bean to the
 * MyClick callback that One2OneAdapter handed over when it created this holder.
 */
package cn.net.solnoza.study.units.user_one_to_one_center.adapter;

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

public class One2OneViewHolder extends BaseViewHolder<One2OneCourseBean> {

    private TextView tv_title;
    private TextView tv_desc;
    private TextView tv_price;
    private TextView tv_view;
    private ImageView img_head;
    private View ll_content;
    /**
     * Read only when the row is tapped, not when it is bound, so it must be non-null by the first
     * tap.
     */
    One2OneAdapter.MyClick click;

    public void setClick(One2OneAdapter.MyClick click) {
        this.click = click;
    }

    public One2OneViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_one2one_center);

        tv_title 			= $(R.id.tv_title);
        tv_desc 			= $(R.id.tv_desc);
        tv_price		 		= $(R.id.tv_price);
        tv_view 			= $(R.id.tv_view);
        img_head 			= $(R.id.img_head);
        ll_content = $(R.id.ll_content);
    }

    @SuppressLint("CheckResult")
    @Override
    public void setData(final One2OneCourseBean data) {
        tv_title 			= $(R.id.tv_title);
        tv_desc 			= $(R.id.tv_desc);
        tv_price		 		= $(R.id.tv_price);
        tv_view 			= $(R.id.tv_view);
        img_head 			= $(R.id.img_head);
        tv_title            .setText(data.name);
        tv_desc             .setText(data.summary);
        // view_number is a string joined to a learner-count suffix; a null value prints as "null".
        tv_view             .setText(data.view_number +"人已学习");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)img_head.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Banner width is the screen width minus a 26dp margin. For example, a 1080px screen where
        // dp2px gives 78 yields a realWidth of 1002.
        int realWidth = screenWidth - DensityUtil.dp2px(getContext(),26);
        layoutParams.width = realWidth;
        // The multiply runs before the divide so that integer division does not lose the ratio:
        // 1002*450/750 = 601.
        layoutParams.height = realWidth*450/750;
        img_head.setLayoutParams(layoutParams);

        // Corner radius of 5dp, converted to pixels, for the transform applied to the banner.
        float dimension = DensityUtil.dp2px(getContext(),5);
        GlideCornerTransform transformation = new GlideCornerTransform(getContext(), dimension);
        transformation.setExceptCorner(false,false,true,true);
        RequestOptions options = new RequestOptions();
        options.transform(transformation);
        // The request is tied to the holder's context. Glide shows a thumbnail at 0.8 of the
        // target size first, then the full image.
        Glide.with(getContext())
                .load(data.img)
                .apply(options)
                .thumbnail(0.8f)
                .into(img_head);

        // Any usability other than "free", including null, reads case_list, which must then be
        // non-null. The first case marked defaultX sets the price. If no case is marked, tv_price
        // is left empty.
        if (!"free".equals(data.usability)) {
            // Holders are recycled, so the field is cleared first. Without this, a previous row's
            // price would stay visible.
            tv_price.setText("");
            for (int i = 0; i < data.case_list.size(); i++) {
                CourseBean.CaseListBean caseListBean = data.case_list.get(i);
                if (caseListBean.defaultX) {
                    tv_price.setText(caseListBean.amount);
                    break;
                }
            }
        } else {
            // Fixed label meaning free.
            tv_price.setText("免费");
        }

        // A new listener is set on every bind, so the captured data is always the bean currently
        // shown in this recycled holder.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onItemClick(data);
            }
        });
    }
}
