/*
 * Connects SelectSubjectGroupActivity's annotated fields to views found under a source view, and
 * routes clicks on the left top-bar container to onViewClicked. The one-argument constructor uses
 * the activity window's decor view as the source. unbind clears every field and the click listener
 * so the activity stops holding views, and it may only run once.
 */
package cn.net.solnoza.study.units.new_user_subject.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

public class SelectSubjectGroupActivity_ViewBinding implements Unbinder {
  private SelectSubjectGroupActivity target;

  private View llTopbarLeftView;

  @UiThread
  public SelectSubjectGroupActivity_ViewBinding(SelectSubjectGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSubjectGroupActivity_ViewBinding(final SelectSubjectGroupActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // The left container is both a field and a click target, so it is looked up once and kept in
    // llTopbarLeftView for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onViewClicked'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
    // calls finish through onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSubjectGroupActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarRight = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.listView = null;

    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
  }
}
