/*
 * Connects the view fields of SmallClassDescActivity to the views in its layout, then drops those
 * links again. The constructor looks up each view id under a root view and assigns it to the
 * matching field of the activity, and unbind later sets all of those fields to null. The object
 * holds its activity only between these two calls, and unbind may be called only once.
 */
package cn.net.solnoza.study.units.user_small_class.page;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.widgets.StateButton;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Keeps the activity whose fields it filled; unbind sets this to null, which also marks the
 * binding as cleared.
 */
public class SmallClassDescActivity_ViewBinding implements Unbinder {
  private SmallClassDescActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched for in the activity's whole
   * view tree.
   */
  @UiThread
  public SmallClassDescActivity_ViewBinding(SmallClassDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup needs its id to exist under source; the string argument names the field in the
   * error raised when the view is missing or has the wrong type.
   */
  @UiThread
  public SmallClassDescActivity_ViewBinding(SmallClassDescActivity target, View source) {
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
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.tvTopbarCourseMark = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_mark, "field 'tvTopbarCourseMark'", ImageView.class);
    target.tvTopbarCourseText = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_text, "field 'tvTopbarCourseText'", TextView.class);
    target.tvTopbarCourseRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_right, "field 'tvTopbarCourseRight'", LinearLayout.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    // topbarUnderline is declared as a plain View, so it is looked up without a type check or
    // cast.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.edtCount = Utils.findRequiredViewAsType(source, R.id.edt_count, "field 'edtCount'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotoal = Utils.findRequiredViewAsType(source, R.id.tv_totoal, "field 'tvTotoal'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallClassDescActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity, and any later
    // call fails at the check above.
    this.target = null;

    // Setting every bound field to null lets the activity drop its links to the views; any code
    // that reads these fields after unbind will see null.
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
    target.tvCarNum = null;
    target.tvTopbarRight = null;
    target.tvTopbarCourseMark = null;
    target.tvTopbarCourseText = null;
    target.tvTopbarCourseRight = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.edtCount = null;
    target.tvPrice = null;
    target.tvTotoal = null;
    target.tvDesc = null;
    target.btnBuy = null;
  }
}
