/*
 * Puts the list fragment's two views from its inflated layout into its fields, and clears them
 * again on unbind.
 */
package cn.net.solnoza.study.units.user_news.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserNewsListFragment_ViewBinding implements Unbinder {
  private UserNewsListFragment target;

  @UiThread
  public UserNewsListFragment_ViewBinding(UserNewsListFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a required view is missing or has the
    // wrong type.
    target.ervNews = Utils.findRequiredViewAsType(source, R.id.erv_news, "field 'ervNews'", EasyRecyclerView.class);
    target.ervlinear = Utils.findRequiredViewAsType(source, R.id.erv_newslinear, "field 'ervlinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNewsListFragment target = this.target;
    // A second unbind throws. The target is detached before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ervNews = null;
    target.ervlinear = null;
  }
}
