/*
 * Connects SmallClassListActivity's annotated fields and its top-left click to views inside a root
 * view. The constructor finds four views by id and stores them in the activity, then attaches a
 * debouncing listener to ll_topbar_Left that calls the activity's onClick. unbind reverses this:
 * it nulls the fields, removes the listener and drops the activity reference, and it may run only
 * once.
 */
package cn.net.solnoza.study.units.user_small_class_center.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

public class SmallClassListActivity_ViewBinding implements Unbinder {
  private SmallClassListActivity target;

  private View llTopbarLeft;

  @UiThread
  public SmallClassListActivity_ViewBinding(SmallClassListActivity target) {
    // The activity's decor view is used as the root, so the ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallClassListActivity_ViewBinding(final SmallClassListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // text names the field for that error.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ervCourse = Utils.findRequiredViewAsType(source, R.id.erv_course, "field 'ervCourse'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onClick'");
    llTopbarLeft = view;
    // A debouncing listener collapses rapid repeat taps, so one burst runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallClassListActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ervCourse = null;
    target.srl = null;

    // Removing the listener stops the retained view from keeping the activity reachable through
    // its click handler.
    llTopbarLeft.setOnClickListener(null);
    llTopbarLeft = null;
  }
}
