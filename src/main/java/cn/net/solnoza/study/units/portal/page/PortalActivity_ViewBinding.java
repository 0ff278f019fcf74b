/*
 * Finds eight views under PortalActivity's root view and stores them in the activity's fields.
 * Four of them, the login, register, try-link and refresh views, get debounced click listeners
 * that all call the activity's onClick. It keeps its own references to those four views so that
 * unbind can detach their listeners after clearing the activity's fields.
 */
package cn.net.solnoza.study.units.portal.page;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.widgets.StateButton;

public class PortalActivity_ViewBinding implements Unbinder {
  private PortalActivity target;

  /**
   * These four references exist only so unbind can remove click listeners; they are not the
   * activity's fields.
   */
  private View loginView;

  private View registerView;

  private View userTryView;

  private View refreshView;

  @UiThread
  public PortalActivity_ViewBinding(PortalActivity target) {
    // With no source given, lookups start at the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortalActivity_ViewBinding(final PortalActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    View view;
    // The message names both the field and the onClick method, since this view serves both.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    // castView checks the found view is a StateButton before assigning it.
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", StateButton.class);
    loginView = view;
    // ButterKnife's debouncing listener ignores quick repeat clicks before handing the click to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", StateButton.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_try, "field 'tvUserTry' and method 'onClick'");
    target.tvUserTry = Utils.castView(view, R.id.tv_user_try, "field 'tvUserTry'", TextView.class);
    userTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.shuaxinText = Utils.findRequiredViewAsType(source, R.id.shuaxin_text, "field 'shuaxinText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shuaxin_button, "field 'shuaxinButton' and method 'onClick'");
    target.shuaxinButton = Utils.castView(view, R.id.shuaxin_button, "field 'shuaxinButton'", Button.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.shuaxinLinear = Utils.findRequiredViewAsType(source, R.id.shuaxin_linear, "field 'shuaxinLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.image = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.tvUserTry = null;
    target.linearlayout = null;
    target.shuaxinText = null;
    target.shuaxinButton = null;
    target.shuaxinLinear = null;

    // Each listener captures the activity, so it is detached before the view reference is dropped;
    // otherwise the views would still reach the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    userTryView.setOnClickListener(null);
    userTryView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
