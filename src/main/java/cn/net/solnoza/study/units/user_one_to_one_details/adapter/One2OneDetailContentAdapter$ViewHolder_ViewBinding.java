/*
 * Connects the views of a One2OneDetailContentAdapter.ViewHolder to its fields when constructed,
 * and clears them again in unbind. Each lookup names the field it fills, so a layout missing one
 * of these ids fails immediately with a message naming that field instead of leaving a null view.
 */
package cn.net.solnoza.study.units.user_one_to_one_details.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

public class One2OneDetailContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private One2OneDetailContentAdapter.ViewHolder target;

  @UiThread
  public One2OneDetailContentAdapter$ViewHolder_ViewBinding(One2OneDetailContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFiles = Utils.findRequiredViewAsType(source, R.id.tv_files, "field 'tvFiles'", TextView.class);
    target.tvRoundDate = Utils.findRequiredViewAsType(source, R.id.tv_round_time, "field 'tvRoundDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // llLine is looked up as a plain View, so a view of any type with that id is accepted.
    target.llLine = Utils.findRequiredView(source, R.id.ll_line, "field 'llLine'");
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    One2OneDetailContentAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing. target is cleared first so
    // this binding no longer keeps the holder reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFiles = null;
    target.tvRoundDate = null;
    target.tvCount = null;
    target.tvDetail = null;
    target.llLine = null;
    target.imgHead = null;
  }
}
