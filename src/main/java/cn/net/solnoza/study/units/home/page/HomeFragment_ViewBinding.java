/*
 * Connects HomeFragment's view fields to the views in its inflated layout, and releases them
 * again. The constructor looks up each id in source and casts the view to the field's type. The
 * quoted field names only feed the error raised when a required view is missing or has the wrong
 * type. unbind clears the saved target first and then every field, so one binding can be released
 * only once.
 */
package cn.net.solnoza.study.units.home.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment homeFragment, View source) {
        // target is kept so unbind can later reach the same fragment and null its fields.
        this.target = homeFragment;


        homeFragment.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", SlidingTabLayout.class);
        homeFragment.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
        homeFragment.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        homeFragment.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        homeFragment.llTopbarLeft = Utils.findRequiredViewAsType(source, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
        homeFragment.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
        homeFragment.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
        homeFragment.imgCarama = Utils.findRequiredViewAsType(source, R.id.img_carama, "field 'imgCarama'", ImageView.class);
        homeFragment.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.homeTab = null;
        target.homeViewpager = null;
        target.appbar = null;
        target.ivTopbarLeft = null;
        target.llTopbarLeft = null;
        target.ivTopbarRight = null;
        target.llTopbarRight = null;
        target.imgCarama = null;
        target.tv_news = null;
    }
}
