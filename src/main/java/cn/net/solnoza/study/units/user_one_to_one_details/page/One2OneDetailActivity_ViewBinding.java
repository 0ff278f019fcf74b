/*
 * Binds and unbinds the twelve view fields of One2OneDetailActivity. The one-argument constructor
 * uses the activity's decor view as the source. The two-argument constructor looks up each id and,
 * for all fields except underline, checks its type, failing with the quoted field name when a view
 * is missing or the wrong type. unbind sets every field to null and then clears target, so a
 * second unbind throws IllegalStateException.
 */
package cn.net.solnoza.study.units.user_one_to_one_details.page;

import android.view.View;
import android.widget.FrameLayout;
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

public class One2OneDetailActivity_ViewBinding implements Unbinder {
  private One2OneDetailActivity target;

  @UiThread
  public One2OneDetailActivity_ViewBinding(One2OneDetailActivity target) {
    // Uses the whole window's decor view as the source, so each id must appear somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public One2OneDetailActivity_ViewBinding(One2OneDetailActivity target, View source) {
    this.target = target;

    // Each id here must match its @BindView annotation on the activity, and
    // activity_one2one_detail must contain all twelve, including ll_topbar_Left with its capital
    // L.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.llTopbarLeft = Utils.findRequiredViewAsType(source, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // underline is looked up as a plain View, so only its presence is checked, not its type.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.ervCourse = Utils.findRequiredViewAsType(source, R.id.erv_course, "field 'ervCourse'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    // flHead must be a FrameLayout, because the activity adds avatar images to it with
    // FrameLayout.LayoutParams margins.
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    One2OneDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are set to null, so the check above rejects any later
    // call.
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvCount = null;
    target.underline = null;
    target.ervCourse = null;
    target.srl = null;
    target.tvRemain = null;
    target.tvBuy = null;
    target.flHead = null;
  }
}
