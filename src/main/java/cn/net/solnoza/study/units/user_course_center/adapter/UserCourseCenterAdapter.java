/*
 * Backs a RecyclerView of course cards from a list of CourseBean. Each bind restyles the card
 * through bindView, loads the images with Glide, and then shows or hides the intro, buyer count
 * and tag views from the bean's fields. A click on the card goes to a listener the caller
 * registers. setData swaps the whole list and redraws every row.
 */
package cn.net.solnoza.study.units.user_course_center.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.model.CourseBean;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.utils.DrawableUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class UserCourseCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<CourseBean> list;
    /**
     * Holds the holder bound most recently; only onBindViewHolder reads it, right after setting
     * it.
     */
    private ListViewHolder holder;
    public UserCourseCenterAdapter(Context context, List<CourseBean> list) {
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_new_course_list, parent, false);
        return new UserCourseCenterAdapter.ListViewHolder(view);
    }

    /**
     * Returns null instead of throwing when p is at or past the end of the list.
     */
    public CourseBean getItemData(int p) {
        if(list.size() > p) {
            return list.get(p);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.holder = (ListViewHolder) holder;
        // The background and text styles are set again on every bind, not once when the holder is
        // created.
        bindView(this.holder);

        CourseBean course = list.get(position);
        Glide.with(SkbApp.getmContext()).load(course.img).into(this.holder.ivPic);

        this.holder.tvIntro.setText(course.name);
        // Checking the text that was set, not the bean, also hides the view when name is null,
        // because setText(null) shows an empty string.
        if(this.holder.tvIntro.getText().toString().equals("")){
            this.holder.tvIntro.setVisibility(View.GONE);
        }else{
            this.holder.tvIntro.setVisibility(View.VISIBLE);
        }
        this.holder.tvPrice.setText(course.statusText);
        // A course with no count leaves the buyers text empty on a reused row.
        this.holder.tvBuys.setText("");
        if(course.particNum == null ){
            if(list == null ){
                this.holder.tvBuys.setText(course.participantsLabel);
            }
        }else{
            // String.replace swaps every "-" in the label: a label of "- joined" with particNum
            // "120" becomes "120 joined".
            this.holder.tvBuys.setText(course.participantsLabel.replace("-",course.particNum));
        }

        // Only status 1 shows the coupon and express tags. Other statuses use INVISIBLE, which
        // keeps the space of the tag row so the card height does not change.
        if(course.status == 1){
            this.holder.llTags.setVisibility(View.VISIBLE);
            if(course.coupon){
                this.holder.ivCoupon.setVisibility(View.VISIBLE);
                this.holder.tvCoupon.setVisibility(View.VISIBLE);
                Glide.with(SkbApp.getmContext()).load(course.couponIcon).into(this.holder.ivCoupon);
                this.holder.tvCoupon.setText(course.couponLabel);
            }else{
                this.holder.ivCoupon.setVisibility(View.GONE);
                this.holder.tvCoupon.setVisibility(View.GONE);
            }

            if(course.express){
                this.holder.ivExpress.setVisibility(View.VISIBLE);
                this.holder.tvExpress.setVisibility(View.VISIBLE);
                Glide.with(SkbApp.getmContext()).load(course.expressIcon).into(this.holder.ivExpress);
                this.holder.tvExpress.setText(course.expressLabel);
            }else{
                this.holder.ivExpress.setVisibility(View.GONE);
                this.holder.tvExpress.setVisibility(View.GONE);
            }
        }else{
            this.holder.llTags.setVisibility(View.INVISIBLE);
        }

        // The listener keeps the position captured at bind time and calls mItemClickListener,
        // which must be set before the first click.
        this.holder.llItemUserCourseCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching ViewBinding class, so each
     * field is non-null once the constructor returns.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.iv_coupon)
        ImageView ivCoupon;
        @BindView(R.id.tv_coupon)
        TextView tvCoupon;
        @BindView(R.id.iv_express)
        ImageView ivExpress;
        @BindView(R.id.tv_express)
        TextView tvExpress;
        @BindView(R.id.ll_tags)
        LinearLayout llTags;
        @BindView(R.id.tv_buys)
        TextView tvBuys;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_item_user_course_center)
        LinearLayout llItemUserCourseCenter;
        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindView(final ListViewHolder holder) {
        Drawable drawable = DrawableUtil.generateDrawable(Style.white1, 20);
        holder.llItemUserCourseCenter.setBackground(drawable);
        holder.tvIntro.setTextColor(Style.gray1);
        holder.tvIntro.setTextSize( SkbApp.style.fontsize(24, false) );
        holder.tvPrice.setTextColor(Style.themeA1);
        holder.tvPrice.setTextSize( SkbApp.style.fontsize(30, false) );
        holder.tvCoupon.setTextColor(Style.gray2);
        holder.tvCoupon.setTextSize( SkbApp.style.fontsize(22, false) );
        holder.tvExpress.setTextColor(Style.gray2);
        holder.tvExpress.setTextSize( SkbApp.style.fontsize(22, false) );
        holder.tvBuys.setTextColor(Style.gray2);
        holder.tvBuys.setTextSize( SkbApp.style.fontsize(22, false) );
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The list reference is swapped and not copied, and notifyDataSetChanged rebinds every visible
     * row.
     */
    public void setData(List<CourseBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
