/*
 * Binds the registration screen's views to fields of UserRegActivity and routes clicks on ten of
 * them to the activity's single onClick(View) method. The constructor looks up each id under a
 * root view, casts it to the declared widget type and assigns it to the activity. For each
 * clickable view it also installs a debouncing listener and keeps the raw view in a field of this
 * class. unbind() undoes both steps: it nulls every activity field and detaches every listener,
 * and it may run only once per binding. The activity fields are valid only between construction
 * and unbind().
 */
package cn.net.solnoza.study.units.user_reg.page;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.widgets.StateButton;
import cn.net.solnoza.study.widgets.edittext.MaterialEditText;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserRegActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind(), which is how a second unbind() is
     * detected.
     */
    private UserRegActivity target;

    /**
     * These ten fields keep the clickable views so unbind() can remove their listeners after the
     * activity's own references have been nulled.
     */
    private View llTopbarLeftClickView;
    private View nickClearClickView;
    private View phoneClearClickView;
    private View authcodeClearClickView;
    private View btnResendClickView;
    private View passwordClearClickView;
    private View logingClickView;
    private View btnAgreementClickView;
    private View ivCheckClickView;
    private View tvCheckClickView;

    /**
     * Uses the window's decor view as the search root, so every bound id must exist somewhere in
     * the activity's view tree.
     */
    @UiThread
    public UserRegActivity_ViewBinding(UserRegActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils lookup throws IllegalStateException if its id is missing or the view is not the
     * expected type, so a layout change that drops or retypes a view fails here at bind time. The
     * quoted descriptions only feed those error messages.
     */
    @UiThread
    public UserRegActivity_ViewBinding(final UserRegActivity target, View source) {
        this.target = target;

        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        View view;
        // Found as a plain View first so the same reference can be cast into the field and also
        // stored for listener removal.
        view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
        target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
        llTopbarLeftClickView = view;
        // Every listener forwards to the same target.onClick, so that method must branch on the
        // clicked view's id. The debouncing base class drops rapid repeat clicks before doClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
        target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
        target.stlMiddle = Utils.findRequiredViewAsType(source, R.id.stl_middle, "field 'stlMiddle'", SmartTabLayout.class);
        target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
        target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
        target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
        target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
        target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
        // Bound as a plain View with no cast, so any widget type under this id is accepted.
        target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.nick_clear, "field 'nickClear' and method 'onClick'");
        target.nickClear = Utils.castView(view, R.id.nick_clear, "field 'nickClear'", Button.class);
        nickClearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.phone_clear, "field 'phoneClear' and method 'onClick'");
        target.phoneClear = Utils.castView(view, R.id.phone_clear, "field 'phoneClear'", Button.class);
        phoneClearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.authcode_clear, "field 'authcodeClear' and method 'onClick'");
        target.authcodeClear = Utils.castView(view, R.id.authcode_clear, "field 'authcodeClear'", Button.class);
        authcodeClearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The resend and submit buttons are StateButton instances; castView fails if the layout
        // declares another class under these ids.
        view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onClick'");
        target.btnResend = Utils.castView(view, R.id.btn_resend, "field 'btnResend'", StateButton.class);
        btnResendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.password_clear, "field 'passwordClear' and method 'onClick'");
        target.passwordClear = Utils.castView(view, R.id.password_clear, "field 'passwordClear'", Button.class);
        passwordClearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loging, "field 'loging' and method 'onClick'");
        target.loging = Utils.castView(view, R.id.loging, "field 'loging'", StateButton.class);
        logingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btnAgreement' and method 'onClick'");
        target.btnAgreement = Utils.castView(view, R.id.btn_agreement, "field 'btnAgreement'", TextView.class);
        btnAgreementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The check image and its label each get their own listener, so both of them reach
        // onClick.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
        target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        ivCheckClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
        target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
        tvCheckClickView = view;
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
        // A local copy is taken because this.target is cleared before the fields are nulled.
        UserRegActivity target = this.target;
        // A second unbind() fails fast here instead of hitting nulled click-view fields further
        // down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopbarLeft = null;
        target.llTopbarLeft = null;
        target.tvTopbarTitle = null;
        target.ivTopbarMiddle = null;
        target.llMiddleType1 = null;
        target.stlMiddle = null;
        target.llMiddleType2 = null;
        target.flTopbarMiddle = null;
        target.ivTopbarRight = null;
        target.tvTopbarRight = null;
        target.llTopbarRight = null;
        target.topbarUnderline = null;
        target.barLayout = null;
        target.tvTitle = null;
        target.etNick = null;
        target.nickClear = null;
        target.etPhone = null;
        target.phoneClear = null;
        target.etAuthcode = null;
        target.authcodeClear = null;
        target.btnResend = null;
        target.etPassword = null;
        target.passwordClear = null;
        target.loging = null;
        target.btnAgreement = null;
        target.ivCheck = null;
        target.tvCheck = null;

        // Clearing each listener releases the anonymous class that holds the activity, so the
        // views no longer reference it once unbind() returns.
        llTopbarLeftClickView.setOnClickListener(null);
        llTopbarLeftClickView = null;
        nickClearClickView.setOnClickListener(null);
        nickClearClickView = null;
        phoneClearClickView.setOnClickListener(null);
        phoneClearClickView = null;
        authcodeClearClickView.setOnClickListener(null);
        authcodeClearClickView = null;
        btnResendClickView.setOnClickListener(null);
        btnResendClickView = null;
        passwordClearClickView.setOnClickListener(null);
        passwordClearClickView = null;
        logingClickView.setOnClickListener(null);
        logingClickView = null;
        btnAgreementClickView.setOnClickListener(null);
        btnAgreementClickView = null;
        ivCheckClickView.setOnClickListener(null);
        ivCheckClickView = null;
        tvCheckClickView.setOnClickListener(null);
        tvCheckClickView = null;
    }
}
