/*
 * Runs the purchase guide page for one question set, whose number "no" comes from the unit's
 * construct params. initData reads that number, the scaled font sizes and the first qualification
 * check. initView styles the bound views and builds the pop-up case list. doBusiness asks for unit
 * data, and onConstructUnitData then fills the page from the "data.pages.buy" config and the
 * locally stored product info. onConstructUnitData also decides what the bottom buy area shows and
 * which command the buy button will run. The click handlers, reload and the coupon request act on
 * fields set there: the command strings, usability, productNo, caseId and isGetCoupon.
 */
package cn.net.solnoza.study.units.user_question_set.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.model.IntroBean;
import cn.net.solnoza.study.model.ShoppingGuideCaseBean;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.ui.adapter.RotateTransformation;
import cn.net.solnoza.study.ui.adapter.ShoppingGuideCaseAdapter;
import cn.net.solnoza.study.ui.adapter.ShoppingGuidePagerAdapter;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.coupon_my.model.MyCouponModel;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.DrawableUtil;
import cn.net.solnoza.study.utils.EasyShapeUtils;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.widgets.ScrollableHelper;
import cn.net.solnoza.study.widgets.ScrollableLayout;
import cn.net.solnoza.study.widgets.StateButton;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Also listens for item clicks on the case list inside the pop-up, so picking a row updates the
 * selected price.
 */
public class UserQuestionSetShoppingGuideActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.iv_coupons)
    ImageView ivCoupons;
    @BindView(R.id.tv_coupons_desc)
    TextView tvCouponsDesc;
    @BindView(R.id.tv_get_coupon)
    TextView tvGetCoupon;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_buy_info)
    TextView tvBuyInfo;
    @BindView(R.id.tv_buy_info2)
    TextView tvBuyInfo2;
    @BindView(R.id.ll_area_buy_left)
    LinearLayout llAreaBuyLeft;
    @BindView(R.id.ll_area_buy_left2)
    LinearLayout llAreaBuyLeft2;
    @BindView(R.id.blank_line_topline)
    View blankLineTopline;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.iv_prompt)
    ImageView ivPrompt;
    @BindView(R.id.ll_prompt_bg)
    LinearLayout llPromptBg;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.blank_line)
    View blankLine;
    @BindView(R.id.activity_question_set_shopping_guide)
    RelativeLayout activityQuestionSetShoppingGuide;
    @BindView(R.id.stl_label)
    SmartTabLayout stlLabel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;
    @BindView(R.id.blank_line_underline)
    View blankLineUnderline;
    @BindView(R.id.iv_arrow_t)
    ImageView ivArrowT;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.area_buy_underline)
    View areaBuyUnderline;
    @BindView(R.id.ll_area_buy)
    LinearLayout llAreaBuy;
    @BindView(R.id.btn_buy)
    StateButton btnBuy;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.ll_area_info)
    LinearLayout llAreaInfo;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;

    @BindView(R.id.ivKeFu)
    ImageView ivKeFu;
    @BindView(R.id.llKeFu)
    LinearLayout llKeFu;
    @BindView(R.id.llToKeFu)
    LinearLayout llToKeFu;

    @BindView(R.id.tv_subtitlev)
    View tv_subtitlev;

    /**
     * Icon URL of the style's "back" icon; initView rotates it by 90 degrees and tints it to draw
     * the arrow next to the case selector.
     */
    private String back_url;
    /**
     * 此商品是否适合当前身份访问
     */
    private boolean isQualified;
    /**
     * 此商品用户是否有当前该权益使用
     */
    private boolean isExistVirtualGoods;

    /**
     * Bottom pop-up holding the case list; it is built once in initView, toggled from the left buy
     * area and closed in onItemClick and onDestroy.
     */
    private PopupWindow popupWindow;
    private EasyRecyclerView ervCase;
    private ShoppingGuideCaseAdapter caseAdapter;
    private ShoppingGuidePagerAdapter guidePagerAdapter;

    /**
     * Command type and param for the top-left button, read in onConstructUnitData and also run by
     * onBackPressed.
     */
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;
    /**
     * Command run by the buy button; which sub-object of area_buy.btn_right it comes from depends
     * on qualification and usability. The branch for qualified users who already hold the goods
     * never sets it, because the click then opens the detail page.
     */
    private String buy_btn_right_cmdType;
    private String buy_btn_right_param;

    /**
     * Question set number from the unit's construct params; it keys the local product info as
     * "p.question_set.<no>".
     */
    private String no;
    /**
     * Usability string from the product info; "free" and "identity" are the values the code
     * branches on.
     */
    private String usability;
    /**
     * Associated product number from the product info. It also builds the identity name key and is
     * passed on when the buy command runs.
     */
    private String productNo = "";
    /**
     * Id of the currently selected case, set by setAreaBuyInfo and sent as "case" with the buy
     * command for non-identity products.
     */
    private String caseId = "";
    private String iconCoupons;
    private String coupontext;
    /**
     * Currency text placed before the case price; it is also handed to the case adapter.
     */
    private String area_case_currency = "";

    /**
     * Pixel sizes of the style's 22, 24 and 36 font sizes, used by the spans in setAreaBuyInfo.
     */
    private int px22;
    private int px24;
    private int px36;
    /**
     * True once the user already holds the coupon c_no; while true, tapping the get-coupon text
     * sends no request.
     */
    private boolean isGetCoupon = false;
    /**
     * Coupon code and limit from "coupon_got", sent by submit_buy_coupon.
     */
    private String limit;
    private String c_no;
    /**
     * Coupon model, used here only to check whether a coupon code is already held.
     */
    private MyCouponModel model;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_question_set_shopping_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each size first passes through the style's fontsize scaling and is then converted from
        // sp to pixels for the current display.
        int sp22 = SkbApp.style.fontsize(22,false);
        int sp24 = SkbApp.style.fontsize(24,false);
        int sp36 = SkbApp.style.fontsize(36,false);
        px22 = DensityUtil.sp2px(UserQuestionSetShoppingGuideActivity.this,sp22);
        px24 = DensityUtil.sp2px(UserQuestionSetShoppingGuideActivity.this,sp24);
        px36 = DensityUtil.sp2px(UserQuestionSetShoppingGuideActivity.this,sp36);
        this.back_url = SkbApp.style.icon("back");
        JSONObject params = JsonUtil.toJSONObject(unit.constructParam);
        this.no = JsonUtil.getJsonData(params,"no");
        // Qualification is checked here once and checked again in reload, since the user's state
        // can change after a purchase.
        this.isQualified  = CommonUtil.checkQualification("question_set",no);
        model = new MyCouponModel();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Views must be bound before any styling below; every field marked with BindView is null
        // until this call.
        ButterKnife.bind(this, contentView);

        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityQuestionSetShoppingGuide.setBackgroundColor(Style.gray6);

        llAreaInfo.setBackgroundColor(Style.white1);
        tvTitle.setTextSize(SkbApp.style.fontsize(32, false));
        tvTitle.setTextColor(Style.gray1);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(24, false));
        tvSubtitle.setTextColor(Style.gray2);
        tvLabel1.setTextSize(SkbApp.style.fontsize(22, false));
        tvLabel1.setTextColor(Style.gray2);
        tvLabel2.setTextSize(SkbApp.style.fontsize(22, false));
        tvLabel2.setTextColor(Style.gray2);

        tvBuyInfo2.setTextSize(SkbApp.style.fontsize(36, false));
        tvBuyInfo2.setTextColor(Style.red1);

        blankLineTopline.setBackgroundColor(Style.gray4);
        blankLine.setBackgroundColor(Style.gray6);
        llPrompt.setBackgroundColor(Style.gray6);
        blankLineUnderline.setBackgroundColor(Style.gray4);
        areaBuyUnderline.setBackgroundColor(Style.gray4);
        llAreaBuy.setBackgroundColor(Style.white1);

        stlLabel.setBackgroundColor(Style.white1);
        stlLabel.setSelectedIndicatorColors(Style.themeA1);
        // Tab text is gray1 normally and themeA1 when selected, matching the indicator colour.
        ColorStateList colorStateList = DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1);
        stlLabel.setDefaultTabTextColor(colorStateList);
        // When the user changes tab, the outer scrollable layout must follow the scroll container
        // of the new page so nested scrolling acts on the visible list.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Every fragment the pager adapter holds has to implement ScrollableContainer; any
                // other type fails this cast.
                ScrollableHelper.ScrollableContainer container = (ScrollableHelper.ScrollableContainer) guidePagerAdapter.getmFragmentList().get(position);
                slRoot.getHelper().setCurrentScrollableContainer(container);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // The three states of the buy button are given themeA1, then themeA2 twice for the
        // background, and white1, then themeA3 twice for the text.
        btnBuy.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnBuy.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);

        RequestOptions options = new RequestOptions();
        // Rotating by 90 degrees turns the back icon into the arrow shown beside the case
        // selector.
        options.transform(new RotateTransformation(UserQuestionSetShoppingGuideActivity.this, 90));

        // Loaded with the application context and a bitmap target so the bitmap can be turned into
        // a drawable and tinted gray2 before use.
        Glide.with(SkbApp.getmContext()).asBitmap().load(back_url).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                Drawable tintDrawable = DrawableUtil.tintDrawable(drawable, Style.gray2);
                ivArrowT.setImageDrawable(tintDrawable);
            }
        });

        int heightPixels = getWindowManager().getDefaultDisplay().getHeight();

        View popupView = View.inflate(UserQuestionSetShoppingGuideActivity.this, R.layout.view_case_list, null);
        ervCase = popupView.findViewById(R.id.erv_case);
        ervCase.setBackgroundColor(Style.white1);
        // The case list is fixed at half the screen height; for example, a 1920 px screen gives a
        // 960 px list, however many cases there are.
        ViewGroup.LayoutParams caseLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightPixels * 0.5f));
        ervCase.setLayoutParams(caseLayoutParams);
        ervCase.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are gray4 and 0.5 dp thick; setDrawHeaderFooter makes a divider appear around
        // the header row as well.
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray4, DensityUtil.dp2px(this, 0.5f), 0, 0);
        itemDecoration.setDrawHeaderFooter(true);
        ervCase.addItemDecoration(itemDecoration);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白区域 PopupWindow消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.setting_anim);
        // Showing the pop-up dims the window to half alpha in onClick. This listener puts alpha
        // back to 1 for every way the pop-up closes: outside tap, item pick, toggle or onDestroy.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Keeps up to five pages on each side alive, so the intro fragments and their scroll
        // containers are not destroyed while the user switches tabs.
        vpContent.setOffscreenPageLimit(5);

        // The customer service entry is always shown on this page; its icon is loaded from a fixed
        // URL and tinted gray2.
        llKeFu.setVisibility(View.VISIBLE);
        llToKeFu.setVisibility(View.VISIBLE);
        CommonUtil.bindImgWithColor("http://app.service.example/v1/static/app_style/icon/service_1.png", Style.gray2, ivKeFu);
    }

    @Override
    public void doBusiness() {
        // The result of this request arrives in onConstructUnitData, which fills the page.
        this.constructUnitData();
    }

    @Override
    public void onConstructUnitData(String data, boolean flagVerifySucc, String error) {
        ShoppingGuideCaseBean checkedCaseBean;
        JSONObject pageJO = JsonUtil.toJSONObject(data);
        //1. topbar
        topbar_btn_left_cmdType = JsonUtil.getJsonData(pageJO, "data.pages.buy.topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(pageJO, "data.pages.buy.topbar.btn_left.cmd_click.param");
        String topBarTitle = JsonUtil.getJsonData(pageJO, "data.pages.buy.topbar.title");
        tvTopbarTitle.setText(topBarTitle);

        String topbarLeftIconNameStr = JsonUtil.getJsonData(pageJO, "data.pages.buy.topbar.btn_left.icon");
        String strLeftUrl = SkbApp.style.iconStr(topbarLeftIconNameStr);
        String topbarRightIconNameStr = JsonUtil.getJsonData(pageJO, "data.pages.buy.topbar.btn_right.icon");
        String strRightUrl = SkbApp.style.iconStr(topbarRightIconNameStr);
        CommonUtil.bindImgWithColor(strLeftUrl, Style.gray2, ivTopbarLeft);
        CommonUtil.bindImgWithColor(strRightUrl, Style.gray2, ivTopbarRight);
        //产品信息
        String infoDp = "p.question_set." + no;
        // Product details come from the local data store, not from the unit data; the page config
        // above and this record are merged into one screen.
        String strInfo = Pdu.dp.get(infoDp);
        JSONObject infoJO = JsonUtil.toJSONObject(strInfo);
        // Without product info only the top bar is filled; every area below keeps its layout
        // default and the buy command stays unset.
        if(infoJO == null){
            return;
        }
        productNo = JsonUtil.getJsonData(infoJO,"associated_no");
        String infoName = JsonUtil.getJsonData(infoJO, "name");
        tvTitle.setText(infoName);
        String infoSubtitle = JsonUtil.getJsonData(infoJO, "subtitle");
        tvSubtitle.setText(infoSubtitle);
        // An empty subtitle is hidden and the tv_subtitlev view is shown in its place.
        if(infoSubtitle.equals("")){
            tvSubtitle.setVisibility(View.GONE);
            tv_subtitlev.setVisibility(View.VISIBLE);
        }
        //优惠
        boolean info_coupon = infoJO.getBooleanValue("coupon");
        boolean info_express = infoJO.getBooleanValue("express");
        if (info_coupon) {
            tvLabel1.setVisibility(View.VISIBLE);
            ivIcon1.setVisibility(View.VISIBLE);
            String label1NameStr = JsonUtil.getJsonData(pageJO, "data.pages.buy.area_info.tags.coupon.icon");
            String label1Str = SkbApp.style.iconStr(label1NameStr);
            String label1 = JsonUtil.getJsonData(pageJO, "data.pages.buy.area_info.tags.coupon.label");
            tvLabel1.setText(label1);
            CommonUtil.bindImgWithColor(label1Str, Style.gray2, ivIcon1);
        } else {
            tvLabel1.setVisibility(View.GONE);
            ivIcon1.setVisibility(View.GONE);
        }
        // The coupon banner is shown only when the product has a "coupon_got" object; its code and
        // limit are kept for submit_buy_coupon.
        JSONObject coupon_got = infoJO.getJSONObject("coupon_got");
        if (coupon_got != null) {
            coupontext  = JsonUtil.getJsonData(pageJO, "data.pages.buy.area_info.coupons.text");
            iconCoupons = JsonUtil.getJsonData(pageJO, "data.pages.buy.area_info.coupons.icon");
            llCoupons.setVisibility(View.VISIBLE);
            iconCoupons = SkbApp.style.iconStr(iconCoupons);
            CommonUtil.bindImgWithColor(iconCoupons, Style.white1, ivCoupons);
            tvCouponsDesc.setText(coupon_got.getString("text"));
            tvGetCoupon.setText(coupontext);
            tvGetCoupon.setTextColor(Style.themeA1);

            EasyShapeUtils.setShapeCorner_Color(llCoupons,Style.themeA1,DensityUtil.dp2px(UserQuestionSetShoppingGuideActivity.this,2));
            EasyShapeUtils.setShapeCorner_Color(tvGetCoupon,Style.white1,DensityUtil.dp2px(UserQuestionSetShoppingGuideActivity.this,6));

            c_no = coupon_got.getString("c_no");
            limit = coupon_got.getString("limit");
            // Whether the user already holds the coupon decides the button text: the fixed claimed
            // label when held, otherwise the config text.
            isGetCoupon = model.checkPossessCoupon(c_no);
            if(isGetCoupon){
                tvGetCoupon.setText("已领取");
            }else{
                tvGetCoupon.setText(coupontext);
            }
        }else{
            llCoupons.setVisibility(View.GONE);
        }
        if (info_express) {
            tvLabel2.setVisibility(View.VISIBLE);
            ivIcon2.setVisibility(View.VISIBLE);
            String label2NameStr = JsonUtil.getJsonData(pageJO, "data.pages.buy.area_info.tags.express.icon");
            String label2Str = SkbApp.style.iconStr(label2NameStr);
            String label2 = JsonUtil.getJsonData(pageJO, "data.pages.buy.area_info.tags.express.label");
            tvLabel2.setText(label2);
            CommonUtil.bindImgWithColor(label2Str, Style.gray2, ivIcon2);
        } else {
            tvLabel2.setVisibility(View.GONE);
            ivIcon2.setVisibility(View.GONE);
        }
        // The tag row disappears only when both the coupon tag and the express tag are off; with
        // either one on, the row stays.
        if (!info_coupon && !info_express) {
            llCoupon.setVisibility(View.GONE);
        }

        //提示信息
        String info_prompt = JsonUtil.getJsonData(infoJO, "prompt");
        // A non-empty prompt replaces the three separator lines with the prompt block. Literal
        // backslash-n pairs in the stored text become real line breaks, so "a\\nb" shows on two
        // lines.
        if (!info_prompt.equals("")) {
            llPrompt.setVisibility(View.VISIBLE);
            blankLineTopline.setVisibility(View.GONE);
            blankLine.setVisibility(View.GONE);
            blankLineUnderline.setVisibility(View.GONE);
            tvPrompt.setText(info_prompt.replace("\\n", "\n"));

            String ivPromptStr = JsonUtil.getJsonData(pageJO, "data.pages.buy.area_info.prompt.icon_prompt");
            String ivPrompt_url = SkbApp.style.iconStr(ivPromptStr);
            String llPromptBgStr = JsonUtil.getJsonData(pageJO, "data.pages.buy.area_info.prompt.icon_backgroud");
            String llPromptBg_url = SkbApp.style.iconStr(llPromptBgStr);
            CommonUtil.bindImgWithColor(ivPrompt_url, Style.themeA1, ivPrompt);

            // The prompt background image is set as the background of a layout, not an ImageView,
            // so it is loaded as a bitmap and wrapped in a drawable.
            Glide.with(SkbApp.getmContext()).asBitmap().load(llPromptBg_url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                    llPromptBg.setBackground(drawable);
                }
            });
        }
        //case
        String area_case_title = JsonUtil.getJsonData(pageJO, "data.pages.buy.area_case.title");
        String caseIcon = JsonUtil.getJsonData(pageJO, "data.pages.buy.area_case.icon");
        area_case_currency = JsonUtil.getJsonData(pageJO, "data.pages.buy.area_case.currency");

        // The adapter is created once with the icon and currency of the first load; later loads
        // keep those values and only refresh the list.
        if (caseAdapter == null) {
            caseAdapter = new ShoppingGuideCaseAdapter(this,caseIcon, area_case_currency);
            ervCase.setAdapter(caseAdapter);
        } else {
            caseAdapter.notifyDataSetChanged();
        }
        caseAdapter.setOnItemClickListener(this);
        // Removing headers before adding one stops repeated loads from stacking header rows; the
        // new header shows this load's area_case_title.
        caseAdapter.removeAllHeader();
        caseAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                View caseListHeaderView = View.inflate(parent.getContext(), R.layout.view_header_case, null);
                TextView headTitle = caseListHeaderView.findViewById(R.id.tv_head_title);
                headTitle.setText(area_case_title);
                headTitle.setTextColor(Style.black1);
                headTitle.setTextSize(SkbApp.style.fontsize(36,false));
                return caseListHeaderView;
            }

            @Override
            public void onBindView(View headerView) {
                ViewGroup vg = (ViewGroup) headerView;
                // The header asks its parent not to intercept touches.
                vg.requestDisallowInterceptTouchEvent(true);
            }
        });

        //intro
        List<IntroBean> intro = infoJO.getJSONArray("intro").toJavaList(IntroBean.class);
        if (intro.size() <= 1) {
            stlLabel.setVisibility(View.GONE);
        } else {
            stlLabel.setVisibility(View.VISIBLE);
        }
        String areaListStr = JsonUtil.getJsonData(pageJO, "data.pages.detail.area_list");
        // With pages, the pager adapter is made or refreshed and the first fragment becomes the
        // scroll container, because onPageSelected does not fire for the page shown at start. With
        // no pages, the outer layout is told not to intercept touches.
        if (intro.size() > 0) {
            if (guidePagerAdapter == null){
                guidePagerAdapter = new ShoppingGuidePagerAdapter(getSupportFragmentManager(), intro, unit.unitKey, no, areaListStr);
                vpContent.setAdapter(guidePagerAdapter);
            } else {
                guidePagerAdapter.setNewData(intro, unit.unitKey, no, areaListStr);
            }
            stlLabel.setViewPager(vpContent);
            ScrollableHelper.ScrollableContainer container = (ScrollableHelper.ScrollableContainer) guidePagerAdapter.getmFragmentList().get(0);
            slRoot.getHelper().setCurrentScrollableContainer(container);
        } else {
            slRoot.requestScrollableLayoutDisallowInterceptTouchEvent(true);
        }

        //支付区域
        JSONObject param = JsonUtil.toJSONObject(strInfo);
        usability = JsonUtil.getJsonData(param, "usability");

        String area_buy_btn_right = JsonUtil.getJsonData(pageJO,"data.pages.buy.area_buy.btn_right");
        String area_buy_text_left = JsonUtil.getJsonData(pageJO,"data.pages.buy.area_buy.text_left");
        JSONObject area_buy_btn_rightJA = JsonUtil.toJSONObject(area_buy_btn_right);
        JSONObject area_buy_text_leftJA = JsonUtil.toJSONObject(area_buy_text_left);
        // Three left-side texts from "can_use": text1 for free content, text2 added after the
        // identity name, and text3 for goods the user already holds.
        String text1 = JsonUtil.getJsonData(area_buy_text_leftJA,"can_use.text1");
        String text2 = JsonUtil.getJsonData(area_buy_text_leftJA,"can_use.text2");
        String text3 = JsonUtil.getJsonData(area_buy_text_leftJA,"can_use.text3");
        // The buy area has four cases. Qualified with goods: has_buy label. Qualified without
        // goods: can_use command. Unqualified identity product: identity command. Any other
        // unqualified product: the case selector with the product command.
        if (isQualified) {
            isExistVirtualGoods = CommonUtil.checkVirtualGoods("question_set",no);
            if(isExistVirtualGoods){
                llAreaBuyLeft.setVisibility(View.INVISIBLE);
                llAreaBuyLeft2.setVisibility(View.VISIBLE);
                // For goods already held, the hint text3 is shown unless the content is free; for
                // free content the text from the layout stays.
                if (!"free".equals(usability)) {
                    setAreaBuyInfo2(text3);
                }
                String label = JsonUtil.getJsonData(area_buy_btn_rightJA,"has_buy.label");
                btnBuy.setText(label);
            }else{
                llAreaBuyLeft.setVisibility(View.INVISIBLE);
                llAreaBuyLeft2.setVisibility(View.VISIBLE);
                // Usability values other than "free" and "identity" leave the hint text unchanged
                // but still set the can_use command and label.
                switch (usability) {
                    case "free"://免费内容--使用提示
                        setAreaBuyInfo2(text1);
                        break;
                    case "identity"://身份内容--使用提示+您已购了该身份
                        // The identity name is looked up by the associated product number, so the
                        // hint reads that identity's name followed by text2.
                        String identity_name = Pdu.dp.get("p.identity." + productNo + ".name");
                        setAreaBuyInfo2(identity_name + text2);
                        break;
                }
                buy_btn_right_cmdType = JsonUtil.getJsonData(area_buy_btn_rightJA,"can_use.cmd_click.cmdType");
                buy_btn_right_param = JsonUtil.getJsonData(area_buy_btn_rightJA,"can_use.cmd_click.param");
                String label = JsonUtil.getJsonData(area_buy_btn_rightJA,"can_use.label");
                btnBuy.setText(label);
            }
        }else{
            if("identity".equals(usability)){//不合格 && 身份购买
                llAreaBuyLeft.setVisibility(View.INVISIBLE);
                llAreaBuyLeft2.setVisibility(View.VISIBLE);
                String identity_name = Pdu.dp.get("p.identity." + productNo + ".name");
                setAreaBuyInfo2(identity_name + text2);

                buy_btn_right_cmdType = JsonUtil.getJsonData(area_buy_btn_rightJA,"identity.cmd_click.cmdType");
                buy_btn_right_param = JsonUtil.getJsonData(area_buy_btn_rightJA,"identity.cmd_click.param");
                String label = JsonUtil.getJsonData(area_buy_btn_rightJA,"identity.label");
                btnBuy.setText(label);
            }else{
                // Only this branch shows the left area that opens the case pop-up; the other
                // branches show the plain hint area instead.
                llAreaBuyLeft.setVisibility(View.VISIBLE);
                llAreaBuyLeft2.setVisibility(View.INVISIBLE);
                //case 选择
                String case_list = JsonUtil.getJsonData(param, "case_list");
                if(!TextUtils.isEmpty(case_list)){
                    List<ShoppingGuideCaseBean> caseBeans = JsonUtil.toJSONArray(case_list).toJavaList(ShoppingGuideCaseBean.class);
                    //默认选择中的case
                    caseAdapter.clear();
                    caseAdapter.addAll(caseBeans);
                    for (Iterator<ShoppingGuideCaseBean> iterator = caseBeans.iterator(); iterator.hasNext(); ) {
                        ShoppingGuideCaseBean caseBean = iterator.next();
                        if (caseBean.defaultX) {
                            checkedCaseBean = caseBean;
                            setAreaBuyInfo(checkedCaseBean);
                        }
                    }
                }
                buy_btn_right_cmdType = JsonUtil.getJsonData(area_buy_btn_rightJA,"product.cmd_click.cmdType");
                buy_btn_right_param = JsonUtil.getJsonData(area_buy_btn_rightJA,"product.cmd_click.param");
                String btnLabel = JsonUtil.getJsonData(area_buy_btn_rightJA,"product.label");
                btnBuy.setText(btnLabel);
            }
        }
    }

    /**
     * Builds the price line for one case and stores its id as the case to buy. The currency is
     * drawn at px24, the integer part at px36, each dot at px24 and each later part at px22, all
     * in red1; the short name follows after two spaces at px24 in gray2. For example, amount
     * "39.90" gives the currency, then "39" large, "." and "90" small, then the name.
     */
    private void setAreaBuyInfo(ShoppingGuideCaseBean caseBean) {
        caseId = caseBean.id;
        SpannableStringBuilder buyBuilder = new SpannableStringBuilder();
        int length = buyBuilder.length();
        buyBuilder.append(area_case_currency);
        buyBuilder.setSpan(new AbsoluteSizeSpan(px24), length, buyBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        buyBuilder.setSpan(new ForegroundColorSpan(Style.red1), length, buyBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // split takes a regular expression, so the dot is escaped; an unescaped dot would match
        // every character. An amount with no dot yields a single piece and shows only the integer
        // style.
        String[] price = caseBean.amount.split("\\.");
        for (int i = 0; i < price.length; i++) {
            int priceLength = buyBuilder.length();
            if (i == 0) {
                buyBuilder.append(price[i]);
                buyBuilder.setSpan(new AbsoluteSizeSpan(px36), priceLength, buyBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                buyBuilder.setSpan(new ForegroundColorSpan(Style.red1), priceLength, buyBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                buyBuilder.append(".");
                buyBuilder.setSpan(new AbsoluteSizeSpan(px24), priceLength, buyBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                buyBuilder.setSpan(new ForegroundColorSpan(Style.red1), priceLength, buyBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int priceLength1 = buyBuilder.length();
                buyBuilder.append(price[i]);
                buyBuilder.setSpan(new AbsoluteSizeSpan(px22), priceLength1, buyBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                buyBuilder.setSpan(new ForegroundColorSpan(Style.red1), priceLength1, buyBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        int priceLength = buyBuilder.length();
        buyBuilder.append("  "+caseBean.shortname);
        buyBuilder.setSpan(new AbsoluteSizeSpan(px24), priceLength, buyBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        buyBuilder.setSpan(new ForegroundColorSpan(Style.gray2), priceLength, buyBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvBuyInfo.setText(buyBuilder);
    }

    /**
     * Runs when the unit is reloaded. It checks qualification again and rebuilds the page from
     * local data. A qualified user on a non-identity product is then sent on to the detail page;
     * every other case runs passivecmd.
     */
    @Override
    public void reload(String extra) {
        isQualified  = CommonUtil.checkQualification("question_set",no);
        constructUnitData(LOCAL);
        if (isQualified && !"identity".equals(usability)) {
            Intent intent = new Intent(this, UserQuestionSetDetailActivity.class);
            intent.putExtra("unit", unit);
            // The detail page gets the unit with a "type" key added to its construct params,
            // holding the current qualification flag.
            unit.constructParam = JsonUtil.toJSONObject(unit.constructParam).fluentPut("type", isQualified).toJSONString();
            startActivityForResult(intent, 1);
        }else {
            passivecmd();
        }
    }

    @OnClick({R.id.tv_get_coupon,R.id.ll_area_buy_left, R.id.ll_topbar_Left, R.id.btn_buy,
        R.id.ll_topbar_right,R.id.llKeFu})
    public void onClick(View view) {
        switch (view.getId()) {
            // A request is sent only while the coupon is not held; once isGetCoupon is true, taps
            // do nothing.
            case R.id.tv_get_coupon://领取优惠卷
                if(!isGetCoupon){
                    submit_buy_coupon();
                }

                break;
            case R.id.llKeFu:
                ConsultSource source = new ConsultSource("", "app在线客服", "custom information string");
                // When the Unicorn service is not available, the tap does nothing.
                if (Unicorn.isServiceAvailable()) {
                    Unicorn.openServiceActivity(UserQuestionSetShoppingGuideActivity.this, "在线客服", source);
                }
                break;
            case R.id.ll_area_buy_left://弹出popupwindow
                // The same area both opens and closes the pop-up; opening also dims the window,
                // and the dismiss listener undoes the dimming.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAtLocation(activityQuestionSetShoppingGuide, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                }
                break;
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this,topbar_btn_left_cmdType,topbar_btn_left_param);
                break;
            case R.id.ll_topbar_right:
                JSONObject shareConfig = Pdu.dp.getJsonObject("c.other.share_config.share_questionset");
                // Sharing needs the share config in the local data store; without it the tap does
                // nothing. The "[title]" placeholder in the config title is replaced with the
                // shown product name.
                if(shareConfig != null){
                    String title = shareConfig.getString("title").replace("[title]",tvTitle.getText().toString());
                    JSONObject unitParams = JsonUtil.toJSONObject(unit.constructParam);
                    String no = JsonUtil.getJsonData(unitParams,"no");
                    JSONObject shareOptions = new JSONObject();
                    shareOptions.put("title", title);
                    shareOptions.put("description", shareConfig.getString("content"));
                    shareOptions.put("thumbUrl", shareConfig.getString("img"));
                    shareOptions.put("shareUrl", CommonUtil.spellShareUrl(this, shareConfig.getString("url"), no));
                    JSONObject widgetParam = new JSONObject();
                    widgetParam.put("widget", "share_page");
                    widgetParam.put("options", shareOptions);
                    Pdu.cmd.run(this, "openWidget", widgetParam.toJSONString());
                }
                break;
            case R.id.btn_buy://购买
                // For unqualified users, the stored command param is parsed and its
                // options.constructParam is filled before the command runs. Identity products get
                // "no"; other products get "product" and the selected "case". An empty productNo
                // is sent as null.
                if (!isQualified) {//不合格
                    JSONObject param = JsonUtil.toJSONObject(buy_btn_right_param);
                    if(param == null){
                        return;
                    }
                    JSONObject options = param.getJSONObject("options");
                    JSONObject constructParam = options.getJSONObject("constructParam");

                    if ("identity".equals(usability)) {
                        constructParam.put("no", TextUtils.isEmpty(productNo) ? null : productNo);
                    } else {
                        constructParam.put("product", TextUtils.isEmpty(productNo) ? null : productNo);
                        constructParam.put("case", caseId);
                    }
                    String spellParam = param.toJSONString();
                    Pdu.cmd.run(this,buy_btn_right_cmdType,spellParam);
                }else{
                    // A qualified user who already holds the goods goes to the detail page with
                    // the qualification flag; otherwise the can_use command runs unchanged.
                    if(isExistVirtualGoods){
                        Intent intent = new Intent(this, UserQuestionSetDetailActivity.class);
                        intent.putExtra("unit", unit);

                        unit.constructParam = JsonUtil.toJSONObject(unit.constructParam).fluentPut("type", isQualified).toJSONString();

                        startActivityForResult(intent, 1);
                    }else {
                        Pdu.cmd.run(this,buy_btn_right_cmdType,buy_btn_right_param);
                    }
                }
                break;
        }
    }

    //领取优惠卷
    private void submit_buy_coupon(){
        // The loading indicator started here is stopped in both onResponse and onError.
        loading.start();
        // The coupon code and limit are added to a copy of the unit's own construct params, and
        // the result is sent as the request body.
        JSONObject param  = JsonUtil.toJSONObject(unit.constructParam);
        param.put("code",c_no);
        param.put("limit",limit);
        String jsonStr = param.toJSONString();
        Api api = new Api(unit.unitKey, "submit_buy_coupon", jsonStr, new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean success) {
                loading.finish();
                JSONObject jsonObject = JsonUtil.toJSONObject(data);
                if(jsonObject == null){
                    Alert.open("服务器忙");
                    return;
                }
                JSONObject rt = jsonObject.getJSONObject("rt");
                if(rt != null){
                    // On success, ownership is checked again through the model instead of trusting
                    // the response, and the label changes only when the coupon is really held. A
                    // message from "d.msg" is shown whenever "d" is present, whether or not the
                    // request succeeded.
                    if(rt.getBoolean("s")){
                        isGetCoupon = model.checkPossessCoupon(c_no);
                        if(isGetCoupon){
                            tvGetCoupon.setText("已领取");
                        }
                    }
                    JSONObject d = rt.getJSONObject("d");
                    if(d != null){
                        Alert.open(d.getString("msg"));
                    }
                }
            }

            @Override
            public void onError(String error) {
                loading.finish();
                Alert.open("网络错误");
            }
        }, this);
        api.request();
    }

    @Override
    protected void onDestroy() {
        // A pop-up still showing when the activity goes away would leak its window, so it is
        // closed here.
        super.onDestroy();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Makes the tapped case the only one flagged default, refreshes the price line and caseId
     * through setAreaBuyInfo, redraws the list so it shows the new flag, and closes the pop-up.
     */
    @Override
    public void onItemClick(int position) {
        List<ShoppingGuideCaseBean> caseBeans = caseAdapter.getAllData();
        for (Iterator<ShoppingGuideCaseBean> iterator = caseBeans.iterator(); iterator.hasNext(); ) {
            ShoppingGuideCaseBean caseBean = iterator.next();
            caseBean.defaultX = false;
        }
        ShoppingGuideCaseBean shoppingGuideCaseBean = caseBeans.get(position);
        shoppingGuideCaseBean.defaultX = true;
        setAreaBuyInfo(shoppingGuideCaseBean);
        caseAdapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }

    public void setAreaBuyInfo2(String buyInfo2) {
        tvBuyInfo2.setText(buyInfo2);
    }

    /**
     * Claims the goods for the given activity, which must be an instance of this class, or the
     * cast fails. The request sends only the question set number; on success it rebuilds the page
     * from local data and runs passivecmd, and on failure it shows the message under "d.msg".
     */
    public void submit_user_virtual_goods(Activity context) {
        UserQuestionSetShoppingGuideActivity activity = (UserQuestionSetShoppingGuideActivity) context;
        Map<String, Object> param = new HashMap<>();
        param.put("no", activity.no); //商品编号

        String json = new JSONObject(param).toJSONString();
        Api api = new Api(activity.unit.unitKey, "submit_user_virtual_goods", json, new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean success) {
                activity.loading.finish();
                JSONObject jd = JsonUtil.toJSONObject(data);
                jd = jd.getJSONObject("rt");
                if (jd == null || !jd.getBooleanValue("s")) {
                    Alert.open(JsonUtil.getJsonData(jd, "d.msg"));
                } else {
                    //领取成功
                    activity.constructUnitData(LOCAL);
                    activity.passivecmd();
                }
            }

            @Override
            public void onError(String error) {
                activity.loading.finish();
            }
        }, this);

        // Loading starts just before the request is sent, and both callbacks stop it.
        activity.loading.start();
        api.request();
    }

    @Override
    public void onBackPressed() {
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }
}
