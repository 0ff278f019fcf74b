/*
 * Connects UserOne2OneActivity's view fields and click handlers to the views found under a root
 * view. ButterKnife.bind(this, contentView) in the activity uses the two-argument constructor.
 * That constructor finds each required view by id, stores it in the target, and attaches debounced
 * click listeners that call onBuyClick and onClick. unbind clears those fields and listeners, and
 * it can only run once.
 */
package cn.net.solnoza.study.units.user_one_to_one.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

public class UserOne2OneActivity_ViewBinding implements Unbinder {
    private UserOne2OneActivity target;

    private View llTopbarLeft;

    private View tvTopbarRight;

    @UiThread
    public UserOne2OneActivity_ViewBinding(UserOne2OneActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserOne2OneActivity_ViewBinding(final UserOne2OneActivity target, View source) {
        this.target = target;

        View view;
        // A view that is missing or of the wrong type makes the lookup throw, and the description
        // string names the field in that error.
        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight' and method 'onBuyClick'", TextView.class);
        // Keeps its own reference so unbind can remove the listener after the target's field is
        // set to null.
        tvTopbarRight = target.tvTopbarRight;
        // The debouncing listener drops rapid repeat clicks before they reach onBuyClick.
        tvTopbarRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyClick();
            }
        });
        target.tv_choose_date = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tv_choose_date'", TextView.class);
        target.ervCourse = Utils.findRequiredViewAsType(source, R.id.erv_course, "field 'ervCourse'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        // ll_topbar_Left is looked up only to attach the onClick handler and is not stored on the
        // target.
        view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onClick'");
        llTopbarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserOne2OneActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopbarLeft = null;
        target.tvTopbarTitle = null;
        target.tvTopbarRight = null;
        target.tv_choose_date = null;
        target.ervCourse = null;
        target.scrollView = null;
        target.srl = null;
        target.ll_empty = null;
        target.iv_icon = null;

        // Removing the listeners stops the views from keeping the activity referenced.
        llTopbarLeft.setOnClickListener(null);
        llTopbarLeft = null;
        tvTopbarRight.setOnClickListener(null);
        tvTopbarRight = null;
    }
}
