/*
 * initData takes the course number from constructParam. doBusiness calls constructUnitData, and
 * onConstructUnitData fills the page from the unitData it receives: the topbar buttons, the
 * header, the notice, the cache row and, the first time only, the tab pager. Each button's cmdType
 * and param are kept in fields so that onClick can hand them to Pdu.cmd.run later; a button with
 * an empty cmdType is hidden. initView only binds the views and applies fixed colours and sizes.
 */
package cn.net.solnoza.study.units.user_course.page;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.user_course.model.CourseAreaBean;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DrawableUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情: the course header (from p.course.&lt;no&gt;), a notice that folds open, and one tab per
 * area of the unit data. A "board" area lists the course's small-class days and rooms.
 */
public class UserCourseDetailActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields in initView; they are null before ButterKnife.bind runs.
     */
    @BindView(R.id.iv_head_left)
    ImageView ivHeadLeft;
    @BindView(R.id.ll_head_left)
    LinearLayout llHeadLeft;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;
    @BindView(R.id.ll_head_right)
    LinearLayout llHeadRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.ll_header_container)
    LinearLayout llHeaderContainer;
    @BindView(R.id.iv_notice_icon)
    ImageView ivNoticeIcon;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.iv_notice_arrow)
    ImageView ivNoticeArrow;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.stl_label)
    SmartTabLayout stlLabel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.activity_user_course_detail)
    LinearLayout activityUserCourseDetail;
    @BindView(R.id.fl_header_container)
    FrameLayout flHeaderContainer;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.iv_cache)
    ImageView ivCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;

    /**
     * Course number from constructParam.no; it keys both the p.course.<no> lookup and each board
     * fragment.
     */
    private String no;
    /**
     * cmdType and param pairs saved by onConstructUnitData for onClick; they stay null until the
     * data arrives.
     */
    private String btn_left_cmdType, btn_left_param;
    private String btn_right_cmdType, btn_right_param;
    private String btn_share_cmdType, btn_share_param;
    private String cache_cmdType, cache_param;
    /**
     * Null until the first onConstructUnitData; a non-null value marks the tabs as built.
     */
    private AreaPagerAdapter pagerAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_course_detail;
    }

    @Override
    public void initData(Bundle extras) {
        no = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "no");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Must come before the styling below, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        // Colours and sizes come from Style and SkbApp.style at runtime rather than from the
        // layout.
        activityUserCourseDetail.setBackgroundColor(Style.white1);
        flHeaderContainer.setBackgroundColor(Style.themeA1);
        tvTitle.setTextColor(Style.white1);
        tvTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvSubtitle.setTextColor(Style.white1);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(26, false));
        tvValidity.setTextColor(Style.white1);
        tvValidity.setTextSize(SkbApp.style.fontsize(22, false));
        tvHeadRight.setTextColor(Style.white1);
        tvNoticeTitle.setTextColor(Style.gray1);
        tvNoticeTitle.setTextSize(SkbApp.style.fontsize(26, false));
        tvNoticeContent.setTextColor(Style.gray2);
        tvNoticeContent.setTextSize(SkbApp.style.fontsize(24, false));
        tvCache.setTextColor(Style.gray2);
        tvCache.setTextSize(SkbApp.style.fontsize(24, false));
        underline.setBackgroundColor(Style.gray4);
        stlLabel.setSelectedIndicatorColors(Style.themeA1);
        stlLabel.setDefaultTabTextColor(DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1));
    }

    @Override
    public void doBusiness() {
        // The page is filled in onConstructUnitData, not here.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
        JSONObject json = JsonUtil.toJSONObject(unitData);
        // getJsonData yields a string, so topbar is parsed again into an object before its nested
        // keys are read.
        JSONObject topbar = JsonUtil.toJSONObject(JsonUtil.getJsonData(json, "data.topbar"));
        btn_left_cmdType = JsonUtil.getJsonData(topbar, "btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(topbar, "btn_left.cmd_click.param");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(topbar, "btn_left.icon")), Style.white1, ivHeadLeft);
        btn_right_cmdType = JsonUtil.getJsonData(topbar, "btn_right.cmd_click.cmdType");
        btn_right_param = JsonUtil.getJsonData(topbar, "btn_right.cmd_click.param");
        tvHeadRight.setText(JsonUtil.getJsonData(topbar, "btn_right.label"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(topbar, "btn_right.icon")), Style.white1, ivHeadRight);
        // An empty btn_right cmdType hides the whole right button, label and icon included.
        llHeadRight.setVisibility(btn_right_cmdType.equals("") ? View.GONE : View.VISIBLE);
        btn_share_cmdType = JsonUtil.getJsonData(topbar, "btn_share.cmd_click.cmdType");
        btn_share_param = JsonUtil.getJsonData(topbar, "btn_share.cmd_click.param");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(topbar, "btn_share.icon")), Style.white1, ivShare);
        // ll_share has no bound field, so it is looked up by id here; it hides the same way when
        // its cmdType is empty.
        findViewById(R.id.ll_share).setVisibility(btn_share_cmdType.equals("") ? View.GONE : View.VISIBLE);

        // Header: the course node of dp.
        JSONObject course = JsonUtil.toJSONObject(Pdu.dp.get("p.course." + no));
        tvTitle.setText(JsonUtil.getJsonData(course, "name"));
        tvSubtitle.setText(JsonUtil.getJsonData(course, "summary"));
        tvValidity.setText(JsonUtil.getJsonData(course, "validity"));

        // The notice, the cache row and the tab areas all sit under data.pages.main.
        JSONObject main = JsonUtil.toJSONObject(JsonUtil.getJsonData(json, "data.pages.main"));
        String noticeTitle = JsonUtil.getJsonData(main, "notice.title");
        // A missing title hides the notice row; the content keeps its initial visibility until the
        // row is tapped.
        llNotice.setVisibility(noticeTitle.equals("") ? View.GONE : View.VISIBLE);
        tvNoticeTitle.setText(noticeTitle);
        tvNoticeContent.setText(JsonUtil.getJsonData(main, "notice.content"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(main, "notice.icon")), Style.themeA1, ivNoticeIcon);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(main, "notice.arrow")), Style.gray2, ivNoticeArrow);

        cache_cmdType = JsonUtil.getJsonData(main, "cache.cmd_click.cmdType");
        cache_param = JsonUtil.getJsonData(main, "cache.cmd_click.param");
        tvCache.setText(JsonUtil.getJsonData(main, "cache.label"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(main, "cache.icon")), Style.gray2, ivCache);
        // The cache row follows the same rule: an empty cmdType removes the row.
        llCache.setVisibility(cache_cmdType.equals("") ? View.GONE : View.VISIBLE);

        // The tabs are built once; the board list reloads itself on pull and on return from class.
        if (pagerAdapter == null) {
            // A later onConstructUnitData call still refreshes the header and buttons but leaves
            // these tabs alone.
            pagerAdapter = new AreaPagerAdapter(getSupportFragmentManager());
            JSONArray areas = JsonUtil.toJSONArray(JsonUtil.getJsonData(main, "area"));
            // A null areas value leaves the pager with zero pages.
            for (int i = 0; areas != null && i < areas.size(); i++) {
                CourseAreaBean area = areas.getObject(i, CourseAreaBean.class);
                // Only "board" areas get a tab and every other type is skipped; e.g. areas [board,
                // other, board] give two tabs, in that order.
                if ("board".equals(area.type)) {
                    // Each board fragment receives the unit key, the course number and the area
                    // type.
                    pagerAdapter.add(area.title, UserCourseBoardListFragment.newInstance(unit.unitKey, no, area.type));
                }
            }
            vpContent.setAdapter(pagerAdapter);
            // The tab strip is bound after the adapter is set, so it reads the final list of
            // titles.
            stlLabel.setViewPager(vpContent);
        }
    }

    @Override
    public void reload(String srcUnitKey) {
    }

    /**
     * Dispatches by view id. The four command rows pass their saved cmdType and param, which are
     * still null if the data has not arrived yet.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head_left:
                Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
                break;
            case R.id.ll_head_right:
                Pdu.cmd.run(this, btn_right_cmdType, btn_right_param);
                break;
            case R.id.ll_share:
                Pdu.cmd.run(this, btn_share_cmdType, btn_share_param);
                break;
            case R.id.ll_cache:
                Pdu.cmd.run(this, cache_cmdType, cache_param);
                break;
            case R.id.ll_notice:
                // The notice row folds its content open and shut.
                tvNoticeContent.setVisibility(tvNoticeContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Keeps titles and fragments in two parallel lists filled by add; every fragment is created up
     * front and held, and getItem returns it by position.
     */
    static class AreaPagerAdapter extends FragmentPagerAdapter {
        private final List<String> titles = new ArrayList<>();
        private final List<Fragment> fragments = new ArrayList<>();

        AreaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Title and fragment must be added together, so that position i names the same page in
         * getItem and in getPageTitle.
         */
        void add(String title, Fragment fragment) {
            titles.add(title);
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, so each request for a position gets the same fragment
            // object.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
