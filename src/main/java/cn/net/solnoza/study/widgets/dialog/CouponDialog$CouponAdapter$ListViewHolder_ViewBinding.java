/*
 * Wires the twelve view fields of a coupon row holder to views found by id under a source view,
 * and later clears them. The constructor fills every field through ButterKnife's Utils lookups,
 * which fail when an id is missing or the view has the wrong type. unbind nulls the same fields
 * and may run only once per binding.
 */
package cn.net.solnoza.study.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

/**
 * ButterKnife.bind finds this class by the holder's binary class name plus "_ViewBinding" and runs
 * its constructor.
 */
public class CouponDialog$CouponAdapter$ListViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private CouponDialog.CouponAdapter.ListViewHolder target;

  @UiThread
  public CouponDialog$CouponAdapter$ListViewHolder_ViewBinding(
      CouponDialog.CouponAdapter.ListViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised if ll_view is absent or is not a
    // LinearLayout.
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.llShowClick = Utils.findRequiredViewAsType(source, R.id.ll_show_click, "field 'llShowClick'", LinearLayout.class);
    // Uses plain findRequiredView because the field is typed View, so no type check is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivDashed = Utils.findRequiredViewAsType(source, R.id.iv_dashed, "field 'ivDashed'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPreq = Utils.findRequiredViewAsType(source, R.id.tv_preq, "field 'tvPreq'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_valueunit, "field 'tvValueUnit'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialog.CouponAdapter.ListViewHolder target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the holder.
    this.target = null;

    // Dropping each reference stops the holder from keeping the row's views.
    target.llView = null;
    target.llShowClick = null;
    target.view = null;
    target.ivDashed = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvPreq = null;
    target.tvValue = null;
    target.tvValueUnit = null;
    target.tvBtn = null;
  }
}
