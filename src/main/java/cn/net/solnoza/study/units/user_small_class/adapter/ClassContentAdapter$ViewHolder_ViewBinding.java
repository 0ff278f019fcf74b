/*
 * Looks up the six views of a class-content row under a row view and assigns them to a
 * ClassContentAdapter.ViewHolder; unbind() nulls them again.
 */
package cn.net.solnoza.study.units.user_small_class.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

public class ClassContentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ClassContentAdapter.ViewHolder target;

    /**
     * Each lookup throws IllegalStateException if the id is absent or has another type, so the row
     * layout must contain all six views with these types.
     */
    @UiThread
    public ClassContentAdapter$ViewHolder_ViewBinding(ClassContentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRoundDate = Utils.findRequiredViewAsType(source, R.id.tv_round_date, "field 'tvRoundDate'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassContentAdapter.ViewHolder target = this.target;
        // The holder reference is cleared first, so a second unbind() throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.imgHead = null;
        target.tvName = null;
        target.tvRoundDate = null;
        target.tvCount = null;
    }
}
