/*
 * Looks up every view field of SmallClassDetailActivity by resource id and assigns it, and unbind
 * sets the same fields back to null. A lookup that finds no view, or a view of the wrong type,
 * throws, so the layout must contain every id listed here. Each field is written once in the
 * constructor and cleared once in unbind, which may run only once per instance.
 */
package cn.net.solnoza.study.units.user_small_class_details.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Holds the activity only between construction and unbind; the null target afterwards is what
 * marks the bindings as cleared.
 */
public class SmallClassDetailActivity_ViewBinding implements Unbinder {
  private SmallClassDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set.
   */
  @UiThread
  public SmallClassDetailActivity_ViewBinding(SmallClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The path ButterKnife.bind(this, view) in the activity's initView goes through, with the
   * inflated layout as source. Each error string names the field so a missing or mismatched view
   * points to the right declaration.
   */
  @UiThread
  public SmallClassDetailActivity_ViewBinding(SmallClassDetailActivity target, View source) {
    this.target = target;

    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.llTopbarLeft = Utils.findRequiredViewAsType(source, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    target.llToKeFu = Utils.findRequiredViewAsType(source, R.id.llToKeFu, "field 'llToKeFu'", LinearLayout.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
    target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
    target.stlMiddle = Utils.findRequiredViewAsType(source, R.id.stl_middle, "field 'stlMiddle'", SmartTabLayout.class);
    target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
    target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    target.ivKeFu = Utils.findRequiredViewAsType(source, R.id.ivKeFu, "field 'ivKeFu'", ImageView.class);
    target.llKeFu = Utils.findRequiredViewAsType(source, R.id.llKeFu, "field 'llKeFu'", LinearLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.tvTopbarCourseMark = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_mark, "field 'tvTopbarCourseMark'", ImageView.class);
    target.tvTopbarCourseText = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_text, "field 'tvTopbarCourseText'", TextView.class);
    target.tvTopbarCourseRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_right, "field 'tvTopbarCourseRight'", LinearLayout.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    // topbarUnderline and underline are plain View fields, so they are found without a type check.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRoundDate = Utils.findRequiredViewAsType(source, R.id.tv_round_date, "field 'tvRoundDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    // The RecyclerView and SwipeRefreshLayout bound here are the ones initView configures right
    // after binding.
    target.ervCourse = Utils.findRequiredViewAsType(source, R.id.erv_course, "field 'ervCourse'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  /**
   * Subclasses that add bindings must call this through super, as required by CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmallClassDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing, since target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulling every view field means the activity code must not touch any bound view after unbind,
    // or it will hit a NullPointerException.
    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.llToKeFu = null;
    target.tvTopbarTitle = null;
    target.ivTopbarMiddle = null;
    target.llMiddleType1 = null;
    target.stlMiddle = null;
    target.llMiddleType2 = null;
    target.flTopbarMiddle = null;
    target.ivKeFu = null;
    target.llKeFu = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.tvTopbarCourseMark = null;
    target.tvTopbarCourseText = null;
    target.tvTopbarCourseRight = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvRoundDate = null;
    target.tvCount = null;
    target.underline = null;
    target.ervCourse = null;
    target.srl = null;
  }
}
