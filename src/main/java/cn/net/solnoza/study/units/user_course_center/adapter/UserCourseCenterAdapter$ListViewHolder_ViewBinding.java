/*
 * Links the ListViewHolder's annotated view fields to the views in a row. The constructor looks up
 * each id in the source view and assigns it to the target with its expected type. unbind clears
 * the fields again and may run only once per binding.
 */
package cn.net.solnoza.study.units.user_course_center.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

public class UserCourseCenterAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private UserCourseCenterAdapter.ListViewHolder target;

  @UiThread
  public UserCourseCenterAdapter$ListViewHolder_ViewBinding(
      UserCourseCenterAdapter.ListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field given in the description string, so a layout without one of these ids fails as
    // soon as the holder is created.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.iv_express, "field 'ivExpress'", ImageView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.tvBuys = Utils.findRequiredViewAsType(source, R.id.tv_buys, "field 'tvBuys'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llItemUserCourseCenter = Utils.findRequiredViewAsType(source, R.id.ll_item_user_course_center, "field 'llItemUserCourseCenter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseCenterAdapter.ListViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields are cleared makes any later unbind fail at once.
    this.target = null;

    target.ivPic = null;
    target.tvIntro = null;
    target.ivCoupon = null;
    target.tvCoupon = null;
    target.ivExpress = null;
    target.tvExpress = null;
    target.llTags = null;
    target.tvBuys = null;
    target.tvPrice = null;
    target.llItemUserCourseCenter = null;
  }
}
