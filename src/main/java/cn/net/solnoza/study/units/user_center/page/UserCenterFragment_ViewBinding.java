/*
 * Wires UserCenterFragment's view fields to its inflated layout and clears them again. The
 * constructor looks up each view by id, casts it to the field's type, and attaches a debounced
 * click listener to the user-intro row that calls the fragment's onClick. unbind nulls every field
 * and removes that listener.
 */
package cn.net.solnoza.study.units.user_center.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.widgets.MyGridView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own field has been
   * nulled.
   */
  private View llUserIntroView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.ivArrowR = Utils.findRequiredViewAsType(source, R.id.iv_arrow_r, "field 'ivArrowR'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'iv_bg'", ImageView.class);
    // This is a required lookup: a missing id fails the binding with a message naming the field
    // and method instead of leaving them null.
    view = Utils.findRequiredView(source, R.id.ll_user_intro, "field 'llUserIntro' and method 'onClick'");
    target.llUserIntro = Utils.castView(view, R.id.ll_user_intro, "field 'llUserIntro'", LinearLayout.class);
    llUserIntroView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap does not open the info screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.gridMenu1 = Utils.findRequiredViewAsType(source, R.id.gridMenu1, "field 'gridMenu1'", MyGridView.class);
    target.gridMenu2 = Utils.findRequiredViewAsType(source, R.id.gridMenu2, "field 'gridMenu2'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvUserNickName = null;
    target.tvUserMobile = null;
    target.ivArrowR = null;
    target.iv_bg = null;
    target.llUserIntro = null;
    target.llMenu = null;
    target.gridMenu1 = null;
    target.gridMenu2 = null;

    llUserIntroView.setOnClickListener(null);
    llUserIntroView = null;
  }
}
