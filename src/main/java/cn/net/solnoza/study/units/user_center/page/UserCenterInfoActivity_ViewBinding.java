/*
 * Links UserCenterInfoActivity's bound view fields and its top-bar click handler to views found by
 * id, and later releases them. Construction looks up each id in the source view and fails on any
 * missing id with a message naming the field. It then wires ll_topbar_Left to onClick. unbind
 * nulls every reference and removes that listener, and it may run only once.
 */
package cn.net.solnoza.study.units.user_center.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserCenterInfoActivity_ViewBinding implements Unbinder {
  private UserCenterInfoActivity target;

  private View topbarLeftView;

  @UiThread
  public UserCenterInfoActivity_ViewBinding(UserCenterInfoActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterInfoActivity_ViewBinding(final UserCenterInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // The left container is both a field and a click target, so it is found once, cast, and kept
    // in topbarLeftView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    topbarLeftView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
    target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
    target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
    target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    // Bound as a plain View, since no narrower type is needed.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.ervBtn = Utils.findRequiredViewAsType(source, R.id.erv_btn, "field 'ervBtn'", EasyRecyclerView.class);
    target.activityUserCenterData = Utils.findRequiredViewAsType(source, R.id.activity_user_center_data, "field 'activityUserCenterData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterInfoActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarMiddle = null;
    target.llMiddleType1 = null;
    target.llMiddleType2 = null;
    target.flTopbarMiddle = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.ervBtn = null;
    target.activityUserCenterData = null;

    // Removing the listener drops its reference to the activity.
    topbarLeftView.setOnClickListener(null);
    topbarLeftView = null;
  }
}
