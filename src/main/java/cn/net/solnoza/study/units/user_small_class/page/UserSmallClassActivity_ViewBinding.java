/*
 * Binds UserSmallClassActivity's view fields and click handlers to a view tree, and releases them
 * again. The constructor looks up each annotated id under source, failing if the view is missing
 * or has the wrong type. It wires tv_topbar_right to onBuyClick and ll_topbar_Left to onClick
 * through debouncing listeners. unbind nulls the target's fields and detaches both listeners, and
 * a second call throws.
 */
package cn.net.solnoza.study.units.user_small_class.page;

import android.view.View;
import android.widget.GridView;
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

public class UserSmallClassActivity_ViewBinding implements Unbinder {
    private UserSmallClassActivity target;

    private View llTopbarLeft;

    private View tvTopbarRight;

    @UiThread
    public UserSmallClassActivity_ViewBinding(UserSmallClassActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSmallClassActivity_ViewBinding(final UserSmallClassActivity target, View source) {
        this.target = target;

        View view;
        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight' and method 'onBuyClick'", TextView.class);
        // Kept so that unbind can detach the click listener.
        tvTopbarRight = target.tvTopbarRight;
        // ButterKnife's debouncing listener ignores rapid repeated clicks, so one burst of taps
        // opens the buy page only once.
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
        // ll_empty is a plain View, so no type cast is checked.
        target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.imgLast = Utils.findRequiredViewAsType(source, R.id.img_last, "field 'imgLast'", ImageView.class);
        target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        // ll_topbar_Left has no field in the activity and is kept only here, so that unbind can
        // release it.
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
        UserSmallClassActivity target = this.target;
        // target is cleared on the first unbind, so any later call fails here.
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
        target.tvDate = null;
        target.imgLast = null;
        target.imgNext = null;
        target.gridView = null;

        // Detaching the listeners stops these views from keeping the binding and the activity
        // reachable through their click handlers.
        llTopbarLeft.setOnClickListener(null);
        llTopbarLeft = null;
        tvTopbarRight.setOnClickListener(null);
        tvTopbarRight = null;
    }
}
