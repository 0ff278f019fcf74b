/*
 * Binds course records into item_new_course_list cards for a recycler list. CourseViewHolder finds
 * its views and applies fixed colours, text sizes and the background once, when the holder is
 * created. setData then fills picture, name and status text. Only for status 1 does it also fill
 * the coupon and express tags. Because holders are reused, setData sets each tag's visibility on
 * every call for status 1 instead of relying on what a previous bind left.
 */
package cn.net.solnoza.study.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.model.CourseBean;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.utils.DrawableUtil;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 我的课程: the course cards of MyCourseActivity, bound like the course centre's list
 * (units.user_course_center.adapter.UserCourseCenterAdapter) from item_new_course_list.
 */
public class UserCourseCenterAdapter extends RecyclerArrayAdapter<CourseBean> {

    public UserCourseCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseViewHolder(parent);
    }

    static class CourseViewHolder extends BaseViewHolder<CourseBean> {
        private final LinearLayout llItemUserCourseCenter;
        private final ImageView ivPic;
        private final TextView tvIntro;
        private final TextView tvPrice;
        private final TextView tvBuys;
        private final LinearLayout llTags;
        private final ImageView ivCoupon;
        private final TextView tvCoupon;
        private final ImageView ivExpress;
        private final TextView tvExpress;

        CourseViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_course_list);
            llItemUserCourseCenter = $(R.id.ll_item_user_course_center);
            ivPic = $(R.id.iv_pic);
            tvIntro = $(R.id.tv_intro);
            tvPrice = $(R.id.tv_price);
            tvBuys = $(R.id.tv_buys);
            llTags = $(R.id.ll_tags);
            ivCoupon = $(R.id.iv_coupon);
            tvCoupon = $(R.id.tv_coupon);
            ivExpress = $(R.id.iv_express);
            tvExpress = $(R.id.tv_express);

            // This styling does not depend on the course, so it runs once per holder rather than
            // on every bind.
            llItemUserCourseCenter.setBackground(DrawableUtil.generateDrawable(Style.white1, 20));
            tvIntro.setTextColor(Style.gray1);
            tvIntro.setTextSize(SkbApp.style.fontsize(24, false));
            tvPrice.setTextColor(Style.themeA1);
            tvPrice.setTextSize(SkbApp.style.fontsize(30, false));
            tvCoupon.setTextColor(Style.gray2);
            tvCoupon.setTextSize(SkbApp.style.fontsize(22, false));
            tvExpress.setTextColor(Style.gray2);
            tvExpress.setTextSize(SkbApp.style.fontsize(22, false));
            tvBuys.setTextColor(Style.gray2);
            tvBuys.setTextSize(SkbApp.style.fontsize(22, false));
        }

        @Override
        public void setData(CourseBean course) {
            Glide.with(SkbApp.getmContext()).load(course.img).into(ivPic);
            tvIntro.setText(course.name);
            // Reads back the text just set, so a null name (which a TextView shows as "") and an
            // empty name both hide the line. GONE also removes its space.
            tvIntro.setVisibility("".equals(tvIntro.getText().toString()) ? View.GONE : View.VISIBLE);
            tvPrice.setText(course.statusText);
            // No participant count is known here, so the count line stays empty.
            tvBuys.setText("");
            // Only status 1 shows the tag row. Each icon and label pair is shown or hidden
            // together from one flag.
            if (course.status == 1) {
                llTags.setVisibility(View.VISIBLE);
                ivCoupon.setVisibility(course.coupon ? View.VISIBLE : View.GONE);
                tvCoupon.setVisibility(course.coupon ? View.VISIBLE : View.GONE);
                // Icon and label are loaded only when shown. When hidden, the views keep their old
                // content but are not visible.
                if (course.coupon) {
                    Glide.with(SkbApp.getmContext()).load(course.couponIcon).into(ivCoupon);
                    tvCoupon.setText(course.couponLabel);
                }
                ivExpress.setVisibility(course.express ? View.VISIBLE : View.GONE);
                tvExpress.setVisibility(course.express ? View.VISIBLE : View.GONE);
                if (course.express) {
                    Glide.with(SkbApp.getmContext()).load(course.expressIcon).into(ivExpress);
                    tvExpress.setText(course.expressLabel);
                }
            } else {
                // INVISIBLE rather than GONE keeps the row's height, so cards with and without
                // tags stay the same size. The children keep their last visibility but are hidden
                // with the row.
                llTags.setVisibility(View.INVISIBLE);
            }
        }
    }
}
