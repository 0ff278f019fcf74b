/*
 * Binds UserCourseCenterFragment's five view fields to views found by id under the given root, and
 * throws if any view is missing or has the wrong type. No listeners are wired here, so unbind only
 * nulls the fields, and a second unbind throws.
 */
package cn.net.solnoza.study.units.user_course_center.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class UserCourseCenterFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. The check at the start of unbind depends on this.
   */
  private UserCourseCenterFragment target;

  @UiThread
  public UserCourseCenterFragment_ViewBinding(UserCourseCenterFragment target, View source) {
    this.target = target;

    target.tvMyCourse = Utils.findRequiredViewAsType(source, R.id.tvMyCourse, "field 'tvMyCourse'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyCourse = null;
    target.ivRight = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewpager = null;
  }
}
