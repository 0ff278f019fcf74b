/*
 * Looks up the shopping guide's views by id inside a root view and stores them in the activity's
 * fields. Clicks on six of these views go to the activity's onClick through debouncing listeners.
 * Those six views are also kept here, because unbind must detach their listeners after nulling the
 * activity's fields. unbind may run only once per binding.
 */
package cn.net.solnoza.study.units.user_question_set.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.widgets.ScrollableLayout;
import cn.net.solnoza.study.widgets.StateButton;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserQuestionSetShoppingGuideActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are gone.
   */
  private UserQuestionSetShoppingGuideActivity target;
  /**
   * Kept only so unbind can remove the click listeners after the activity's own fields are nulled.
   */
  private View getCouponView;
  private View areaBuyLeftView;
  private View buyView;
  private View topbarRightView;
  private View topbarLeftView;
  private View keFuView;

  @UiThread
  public UserQuestionSetShoppingGuideActivity_ViewBinding(UserQuestionSetShoppingGuideActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQuestionSetShoppingGuideActivity_ViewBinding(final UserQuestionSetShoppingGuideActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: each is first found as a plain View, then cast to its
    // field's type.
    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    // Bound with findRequiredView and no type, so the field holds a plain View.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_underline, "field 'topbarUnderline'");
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.ivCoupons = Utils.findRequiredViewAsType(source, R.id.iv_coupons, "field 'ivCoupons'", ImageView.class);
    target.tvCouponsDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupons_desc, "field 'tvCouponsDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_coupon, "field 'tvGetCoupon' and method 'onClick'");
    // castView checks the found view against TextView, so a layout that changes this id's type
    // fails here with the field named.
    target.tvGetCoupon = Utils.castView(view, R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
    // Kept for unbind, which removes this listener.
    getCouponView = view;
    // After a click, this listener ignores clicks on every debounced view until the main thread
    // runs the re-enable it posts, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick with the clicked view, so onClick must tell
        // the six views apart by their ids.
        target.onClick(p0);
      }
    });
    target.llCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvBuyInfo = Utils.findRequiredViewAsType(source, R.id.tv_buy_info, "field 'tvBuyInfo'", TextView.class);
    target.tvBuyInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_buy_info2, "field 'tvBuyInfo2'", TextView.class);
    // The second clickable view is handled like tv_get_coupon: it is cast to LinearLayout, kept in
    // areaBuyLeftView and routed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_area_buy_left, "field 'llAreaBuyLeft' and method 'onClick'");
    target.llAreaBuyLeft = Utils.castView(view, R.id.ll_area_buy_left, "field 'llAreaBuyLeft'", LinearLayout.class);
    areaBuyLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAreaBuyLeft2 = Utils.findRequiredViewAsType(source, R.id.ll_area_buy_left2, "field 'llAreaBuyLeft2'", LinearLayout.class);
    // blankLineTopline, blankLine, blankLineUnderline and areaBuyUnderline are bound as plain
    // Views, like topbarUnderline.
    target.blankLineTopline = Utils.findRequiredView(source, R.id.blank_line_topline, "field 'blankLineTopline'");
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
    target.llPromptBg = Utils.findRequiredViewAsType(source, R.id.ll_prompt_bg, "field 'llPromptBg'", LinearLayout.class);
    target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    target.blankLine = Utils.findRequiredView(source, R.id.blank_line, "field 'blankLine'");
    // The page's root layout is itself bound, so it must carry the
    // activity_question_set_shopping_guide id.
    target.activityQuestionSetShoppingGuide = Utils.findRequiredViewAsType(source, R.id.activity_question_set_shopping_guide, "field 'activityQuestionSetShoppingGuide'", RelativeLayout.class);
    target.stlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'stlLabel'", SmartTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // ScrollableLayout and StateButton are the app's own widgets; the cast fails if the layout
    // uses another class for these ids.
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
    target.blankLineUnderline = Utils.findRequiredView(source, R.id.blank_line_underline, "field 'blankLineUnderline'");
    target.ivArrowT = Utils.findRequiredViewAsType(source, R.id.iv_arrow_t, "field 'ivArrowT'", ImageView.class);
    target.flTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    target.areaBuyUnderline = Utils.findRequiredView(source, R.id.area_buy_underline, "field 'areaBuyUnderline'");
    target.llAreaBuy = Utils.findRequiredViewAsType(source, R.id.ll_area_buy, "field 'llAreaBuy'", LinearLayout.class);
    // btnBuy must be a StateButton in the layout; its listener takes the same debounced route to
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", StateButton.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.llMiddleType1 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
    target.llMiddleType2 = Utils.findRequiredViewAsType(source, R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_right, "field 'llTopbarRight' and method 'onClick'");
    target.llTopbarRight = Utils.castView(view, R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    topbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAreaInfo = Utils.findRequiredViewAsType(source, R.id.ll_area_info, "field 'llAreaInfo'", LinearLayout.class);
    // The id ll_topbar_Left has a capital L while the field is llTopbarLeft; both spellings must
    // stay as they are to match the layout and the activity.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    topbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
    target.ivKeFu = Utils.findRequiredViewAsType(source, R.id.ivKeFu, "field 'ivKeFu'", ImageView.class);
    // The last of the six clickable views; unbind uses keFuView to detach its listener.
    view = Utils.findRequiredView(source, R.id.llKeFu, "field 'llKeFu' and method 'onClick'");
    target.llKeFu = Utils.castView(view, R.id.llKeFu, "field 'llKeFu'", LinearLayout.class);
    keFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llToKeFu = Utils.findRequiredViewAsType(source, R.id.llToKeFu, "field 'llToKeFu'", LinearLayout.class);
    // tv_subtitlev is looked up without a type, so the activity keeps it as a plain View.
    target.tv_subtitlev = Utils.findRequiredView(source, R.id.tv_subtitlev, "field 'tv_subtitlev'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQuestionSetShoppingGuideActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target ends this binding's link to the activity.
    this.target = null;

    // Nulls each field the constructor set, so the activity stops holding views after unbind.
    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.topbarUnderline = null;
    target.tvTopbarRight = null;
    target.barLayout = null;
    target.ivCoupons = null;
    target.tvCouponsDesc = null;
    target.tvGetCoupon = null;
    target.llCoupons = null;
    target.ivIcon1 = null;
    target.tvLabel1 = null;
    target.ivIcon2 = null;
    target.tvLabel2 = null;
    target.llCoupon = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvBuyInfo = null;
    target.tvBuyInfo2 = null;
    target.llAreaBuyLeft = null;
    target.llAreaBuyLeft2 = null;
    target.blankLineTopline = null;
    target.tvPrompt = null;
    target.ivPrompt = null;
    target.llPromptBg = null;
    target.llPrompt = null;
    target.blankLine = null;
    target.activityQuestionSetShoppingGuide = null;
    target.stlLabel = null;
    target.vpContent = null;
    target.slRoot = null;
    target.blankLineUnderline = null;
    target.ivArrowT = null;
    target.flTopbarMiddle = null;
    target.areaBuyUnderline = null;
    target.llAreaBuy = null;
    target.btnBuy = null;
    target.ivTopbarRight = null;
    target.llMiddleType1 = null;
    target.llMiddleType2 = null;
    target.llTopbarRight = null;
    target.llAreaInfo = null;
    target.llTopbarLeft = null;
    target.ivTopbarMiddle = null;
    target.ivKeFu = null;
    target.llKeFu = null;
    target.llToKeFu = null;
    target.tv_subtitlev = null;

    // The listeners capture target, so removing them lets the views drop their reference to the
    // activity; each kept view is then released.
    getCouponView.setOnClickListener(null);
    getCouponView = null;
    areaBuyLeftView.setOnClickListener(null);
    areaBuyLeftView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    topbarRightView.setOnClickListener(null);
    topbarRightView = null;
    topbarLeftView.setOnClickListener(null);
    topbarLeftView = null;
    keFuView.setOnClickListener(null);
    keFuView = null;
  }
}
