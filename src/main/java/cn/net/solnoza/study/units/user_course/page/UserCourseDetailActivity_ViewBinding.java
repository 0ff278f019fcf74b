/*
 * Assigns UserCourseDetailActivity's view fields from a root view and routes clicks on five views
 * to the activity's single onClick, then undoes both on unbind. The clickable views are kept in
 * their own fields because unbind must detach their listeners after the target fields are nulled.
 * Binding must happen before unbind, and unbind works only once.
 */
package cn.net.solnoza.study.units.user_course.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserCourseDetailActivity_ViewBinding implements Unbinder {
    private UserCourseDetailActivity target;

    /**
     * References to the five clickable views, held only so unbind can remove their listeners;
     * ll_share has no field on the activity and is reachable only here.
     */
    private View viewHeadLeft;
    private View viewNotice;
    private View viewCache;
    private View viewShare;
    private View viewHeadRight;

    @UiThread
    public UserCourseDetailActivity_ViewBinding(UserCourseDetailActivity target) {
        // With no root given, the whole window's decor view is searched, so the activity's content
        // must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCourseDetailActivity_ViewBinding(final UserCourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field description when the id is missing or
        // the view has another type, so the layout and the fields must stay in step.
        target.ivHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'ivHeadLeft'", ImageView.class);
        // Each clickable view is found once as a plain View, cast for the field and kept in
        // viewHeadLeft for later listener removal.
        view = Utils.findRequiredView(source, R.id.ll_head_left, "field 'llHeadLeft' and method 'onClick'");
        target.llHeadLeft = Utils.castView(view, R.id.ll_head_left, "field 'llHeadLeft'", LinearLayout.class);
        viewHeadLeft = view;
        // Every click listener passes the clicked view to target.onClick, so the activity must
        // tell the five sources apart by view id; the debouncing base class ignores further clicks
        // until a reset posted after the current click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
        // iv_share is bound as a field only; the share click is registered on its ll_share
        // container further down.
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.tvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_head_right, "field 'llHeadRight' and method 'onClick'");
        target.llHeadRight = Utils.castView(view, R.id.ll_head_right, "field 'llHeadRight'", LinearLayout.class);
        viewHeadRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
        target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_header_container, "field 'llHeaderContainer'", LinearLayout.class);
        target.ivNoticeIcon = Utils.findRequiredViewAsType(source, R.id.iv_notice_icon, "field 'ivNoticeIcon'", ImageView.class);
        target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
        target.ivNoticeArrow = Utils.findRequiredViewAsType(source, R.id.iv_notice_arrow, "field 'ivNoticeArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onClick'");
        target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
        viewNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // underline is bound as a plain View, with no type cast.
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
        target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'stlLabel'", SmartTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.activityUserCourseDetail = Utils.findRequiredViewAsType(source, R.id.activity_user_course_detail, "field 'activityUserCourseDetail'", LinearLayout.class);
        target.flHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fl_header_container, "field 'flHeaderContainer'", FrameLayout.class);
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.ivCache = Utils.findRequiredViewAsType(source, R.id.iv_cache, "field 'ivCache'", ImageView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onClick'");
        target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
        viewCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for its click alone, so the description names only the method.
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared first so the activity drops its view references; then each kept
        // clickable view has its listener removed and is released.
        target.ivHeadLeft = null;
        target.llHeadLeft = null;
        target.ivHeadRight = null;
        target.ivShare = null;
        target.tvHeadRight = null;
        target.llHeadRight = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvValidity = null;
        target.llHeaderContainer = null;
        target.ivNoticeIcon = null;
        target.tvNoticeTitle = null;
        target.ivNoticeArrow = null;
        target.llNotice = null;
        target.underline = null;
        target.tvNoticeContent = null;
        target.stlLabel = null;
        target.vpContent = null;
        target.activityUserCourseDetail = null;
        target.flHeaderContainer = null;
        target.tagFlowLayout = null;
        target.ivCache = null;
        target.tvCache = null;
        target.llCache = null;

        // Detaching the listeners stops the anonymous classes, which capture target, from reaching
        // the activity after unbind.
        viewHeadLeft.setOnClickListener(null);
        viewHeadLeft = null;
        viewHeadRight.setOnClickListener(null);
        viewHeadRight = null;
        viewNotice.setOnClickListener(null);
        viewNotice = null;
        viewCache.setOnClickListener(null);
        viewCache = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
