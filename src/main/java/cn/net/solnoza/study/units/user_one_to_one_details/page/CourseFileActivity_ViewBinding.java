/*
 * Binds and unbinds CourseFileActivity's five view fields. The one-argument constructor searches
 * the activity's decor view. The two-argument constructor looks up each id in the given source
 * view and casts it, and fails with the quoted field name if a view is missing or has the wrong
 * type. unbind sets every field to null and then clears target, so calling it a second time throws
 * IllegalStateException.
 */
package cn.net.solnoza.study.units.user_one_to_one_details.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

public class CourseFileActivity_ViewBinding implements Unbinder {
  private CourseFileActivity target;

  @UiThread
  public CourseFileActivity_ViewBinding(CourseFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseFileActivity_ViewBinding(CourseFileActivity target, View source) {
    this.target = target;

    // These ids must match the @BindView annotations on the activity, and the activity_list layout
    // must contain all of them, including ll_topbar_Left with its capital L.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.llTopbarLeft = Utils.findRequiredViewAsType(source, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ervCourse = Utils.findRequiredViewAsType(source, R.id.erv_course, "field 'ervCourse'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are set to null, so the check above rejects any later
    // call.
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ervCourse = null;
    target.srl = null;
  }
}
