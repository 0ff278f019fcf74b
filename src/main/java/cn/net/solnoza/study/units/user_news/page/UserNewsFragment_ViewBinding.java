/*
 * Fills the fragment's app bar, tab strip and pager fields from the view it is given, and clears
 * them again in unbind; each binding can be unbound once.
 */
package cn.net.solnoza.study.units.user_news.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Connects the tab strip and pager of UserNewsFragment to its fields, searching the view passed as
 * source.
 */
public class UserNewsFragment_ViewBinding implements Unbinder {
  private UserNewsFragment target;

  @UiThread
  public UserNewsFragment_ViewBinding(UserNewsFragment target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is missing or the view has another type, so
    // these fields are never left null after construction.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.appbar = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
