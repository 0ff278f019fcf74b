/*
 * Fills the six view fields of a class detail row holder, looking each one up by id in the
 * inflated row, and clears them again on unbind. Binding happens once, in the constructor. The
 * stored target marks whether bindings are still live, so unbind can run only once.
 */
package cn.net.solnoza.study.units.user_small_class_details.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

public class ClassDetailContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassDetailContentAdapter.ViewHolder target;

  @UiThread
  public ClassDetailContentAdapter$ViewHolder_ViewBinding(ClassDetailContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception if the row layout lacks that id or the view is
    // not a TextView, so the layout and these fields must change together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFiles = Utils.findRequiredViewAsType(source, R.id.tv_files, "field 'tvFiles'", TextView.class);
    target.tvRoundDate = Utils.findRequiredViewAsType(source, R.id.tv_round_time, "field 'tvRoundDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // The divider is bound as a plain View, so no type check is made.
    target.llLine = Utils.findRequiredView(source, R.id.ll_line, "field 'llLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailContentAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFiles = null;
    target.tvRoundDate = null;
    target.tvCount = null;
    target.tvDetail = null;
    target.llLine = null;
  }
}
