/*
 * Connects ChooseDateActivity's annotated fields to the views in its layout. The constructor looks
 * up each view id under a root view and stores the view in the matching field, and unbind later
 * clears them all. Each lookup is required. A missing view, or a view of the wrong type, fails at
 * once with an exception naming the field, rather than leaving a null field that fails later.
 */
package cn.net.solnoza.study.units.user_small_class.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ChooseDateActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null once unbind has run.
     */
    private ChooseDateActivity target;

    /**
     * Must be called on the main thread, like any view access.
     */
    @UiThread
    public ChooseDateActivity_ViewBinding(ChooseDateActivity target) {
        // With no root given, the search starts from the window's decor view and so covers the
        // whole activity. It must therefore run after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseDateActivity_ViewBinding(ChooseDateActivity target, View source) {
        this.target = target;

        // The quoted text is used only in the error message when the lookup fails.
        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        target.llTopbarLeft = Utils.findRequiredViewAsType(source, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
        target.llToKeFu = Utils.findRequiredViewAsType(source, R.id.llToKeFu, "field 'llToKeFu'", LinearLayout.class);
        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
        target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
        target.stlMiddle = Utils.findRequiredViewAsType(source, R.id.stl_middle, "field 'stlMiddle'", SmartTabLayout.class);
        target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
        target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
        target.ivKeFu = Utils.findRequiredViewAsType(source, R.id.ivKeFu, "field 'ivKeFu'", ImageView.class);
        target.llKeFu = Utils.findRequiredViewAsType(source, R.id.llKeFu, "field 'llKeFu'", LinearLayout.class);
        target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
        target.tvTopbarCourseMark = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_mark, "field 'tvTopbarCourseMark'", ImageView.class);
        target.tvTopbarCourseText = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_text, "field 'tvTopbarCourseText'", TextView.class);
        target.tvTopbarCourseRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_right, "field 'tvTopbarCourseRight'", LinearLayout.class);
        target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
        // A plain lookup without a cast, since this field is declared as a View.
        target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.imgLast = Utils.findRequiredViewAsType(source, R.id.img_last, "field 'imgLast'", ImageView.class);
        target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    }

    /**
     * A subclass that overrides unbind must call this method so that these fields are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChooseDateActivity target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the view hierarchy, so the activity holds no view
        // references after unbind and the fields must not be used afterwards.
        target.ivTopbarLeft = null;
        target.llTopbarLeft = null;
        target.llToKeFu = null;
        target.tvTopbarTitle = null;
        target.ivTopbarMiddle = null;
        target.llMiddleType1 = null;
        target.stlMiddle = null;
        target.llMiddleType2 = null;
        target.flTopbarMiddle = null;
        target.ivKeFu = null;
        target.llKeFu = null;
        target.ivTopbarRight = null;
        target.tvCarNum = null;
        target.tvTopbarRight = null;
        target.tvTopbarCourseMark = null;
        target.tvTopbarCourseText = null;
        target.tvTopbarCourseRight = null;
        target.llTopbarRight = null;
        target.topbarUnderline = null;
        target.barLayout = null;
        target.tvDate = null;
        target.imgLast = null;
        target.imgNext = null;
        // Any field added to the activity needs both a lookup in the constructor and a reset here.
        target.gridView = null;
    }
}
