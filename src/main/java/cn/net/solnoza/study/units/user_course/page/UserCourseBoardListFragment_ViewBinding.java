/*
 * Connects UserCourseBoardListFragment's ervLive field to the erv_live view inside a given root,
 * and clears it again on unbind.
 */
package cn.net.solnoza.study.units.user_course.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * @desc 小班课
 */

public class UserCourseBoardListFragment_ViewBinding implements Unbinder {
    private UserCourseBoardListFragment target;

    @UiThread
    public UserCourseBoardListFragment_ViewBinding(UserCourseBoardListFragment target, View source) {
        this.target = target;

        // Throws with a message naming field 'ervLive' if the root lacks erv_live or that view is
        // not an EasyRecyclerView.
        target.ervLive = Utils.findRequiredViewAsType(source, R.id.erv_live, "field 'ervLive'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCourseBoardListFragment target = this.target;
        // A second unbind throws, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ervLive = null;
    }
}
