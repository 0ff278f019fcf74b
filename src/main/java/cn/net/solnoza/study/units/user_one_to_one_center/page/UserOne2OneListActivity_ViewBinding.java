/*
 * Wires UserOne2OneListActivity's bound view fields and its top-bar click handler to views found
 * under a given root, and clears them in unbind. Lookups use Utils.findRequiredView and
 * findRequiredViewAsType, which fail during binding if an id is missing or a view has the wrong
 * type. Binding happens once in the constructor. unbind can succeed only once, because it nulls
 * target and a second call throws.
 */
package cn.net.solnoza.study.units.user_one_to_one_center.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

public class UserOne2OneListActivity_ViewBinding implements Unbinder {
    private UserOne2OneListActivity target;

    private View llTopbarLeftView;

    @UiThread
    public UserOne2OneListActivity_ViewBinding(UserOne2OneListActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserOne2OneListActivity_ViewBinding(final UserOne2OneListActivity target, View source) {
        this.target = target;

        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.ervCourse = Utils.findRequiredViewAsType(source, R.id.erv_course, "field 'ervCourse'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onClick'");
        llTopbarLeftView = view;
        // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a rapid
        // double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserOne2OneListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so any later unbind call hits the
        // IllegalStateException above.
        this.target = null;

        target.ivTopbarLeft = null;
        target.tvTopbarTitle = null;
        target.ervCourse = null;
        target.srl = null;

        // Removing the listener drops the anonymous class's reference to the activity, and the
        // stored view is released as well.
        llTopbarLeftView.setOnClickListener(null);
        llTopbarLeftView = null;
    }
}
