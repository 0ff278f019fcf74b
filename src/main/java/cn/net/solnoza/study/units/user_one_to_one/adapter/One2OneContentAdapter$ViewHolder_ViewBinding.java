/*
 * Binds the five views of One2OneContentAdapter.ViewHolder from a row view, and unbind clears
 * those fields again.
 */
package cn.net.solnoza.study.units.user_one_to_one.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

public class One2OneContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private One2OneContentAdapter.ViewHolder target;

  @UiThread
  public One2OneContentAdapter$ViewHolder_ViewBinding(One2OneContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    One2OneContentAdapter.ViewHolder target = this.target;
    // unbind works only once. A second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the holder is dropped before its view fields are cleared, so later calls
    // hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvCount = null;
    target.tvRemain = null;
    target.flHead = null;
  }
}
