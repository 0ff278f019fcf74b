/*
 * Shows the user's course center: a link that opens MyCourseActivity, and a tab strip with a pager
 * built from the unit data and two stored settings. When the activity is ready, and each time the
 * fragment is shown again after being hidden, it re-reads the unit's "type" parameter and requests
 * unit data. onConstructUnitData then saves the "mycourse" payload and rebuilds the pager. When
 * type is "my", it also opens MyCourseActivity once. The views bound in onCreateView must exist
 * before these later callbacks use them.
 */
package cn.net.solnoza.study.units.user_course_center.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.base.BaseMainFragment;
import cn.net.solnoza.study.units.user_course_center.adapter.UserCoursePagerAdapter;
import cn.net.solnoza.study.utils.DrawableUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class UserCourseCenterFragment extends BaseMainFragment {

    @BindView(R.id.tvMyCourse)
    TextView tvMyCourse;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private View view;
    /**
     * Read from the unit's construct parameters. The value "my" makes the next successful data
     * load open MyCourseActivity, after which it is reset to an empty string.
     */
    public String type;

    public String mycourse;         //我的课程内容
    /**
     * Null until the first successful load. It decides whether the tab layout still needs its
     * one-time styling and pager attachment.
     */
    private UserCoursePagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_course_center , null);
        ButterKnife.bind(this , view);
        initData();
        return view;
    }

    private void initData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Set before data is requested, so onConstructUnitData, which checks it, sees the value
        // for this request.
        type = JsonUtil.getJsonData(JsonUtil.toJSONObject(activity.baseUnit.constructParam) , "type");
        constructUnitData();
        tvMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyCourseActivity.class);
                intent.putExtra("unit", activity.baseUnit);
                intent.putExtra("mycourse", mycourse);
                intent.putExtra("liveArr", new String[]{});
                // Request code 1 identifies this launch when the result comes back to the host
                // activity.
                activity.startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again. The parameter is re-read and the data
        // reloaded each time it reappears, so a new "my" type takes effect.
        if (!hidden) {
            type = JsonUtil.getJsonData(JsonUtil.toJSONObject(activity.baseUnit.constructParam) , "type");
            constructUnitData();
        }
    }

    @SuppressLint("CheckResult")
    private void initView() {
        // The arrow is tinted with the same theme color as the link text so the two match.
        Drawable wrap = DrawableUtil.tintDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_r), Style.themeA1);
        tvMyCourse.setTextColor(Style.themeA1);
        ivRight.setImageDrawable(wrap);
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
        // On failure the page is left as it was and the reply is ignored.
        if (ok) {
            JSONObject json = JsonUtil.toJSONObject(unitData);
            // Saved for both ways of opening MyCourseActivity: the click handler and the automatic
            // open below.
            mycourse = JsonUtil.getJsonData(json, "data.pages.mycourse");
            String tabKeys = Pdu.dp.get("p.user.setting.s_keys");
            // Each comma-separated key becomes one tab, so "a,b,c" gives three tabs.
            String[] arrayTabs = tabKeys.split(",");
            // The off-screen limit equals the tab count, so in the three-tab example every page
            // stays alive while the user swipes.
            viewpager.setOffscreenPageLimit(arrayTabs.length);
            String areaList = JsonUtil.getJsonData(json, "data.pages.main.area_list");
            String subjectGroup = Pdu.dp.get("p.user.setting.subjectgroup");
            // Styling and attaching the pager to the tab layout happen only on the first load.
            if (pagerAdapter == null) {
                tabLayout.setTextBold(2);
                tabLayout.setTextUnselectColor(Style.gray2);
                tabLayout.setTextSelectColor(Style.themeA1);
                tabLayout.setIndicatorColor(Style.themeA1);
                tabLayout.setTabPadding(16);
                pagerAdapter = new UserCoursePagerAdapter(getChildFragmentManager(), areaList, arrayTabs, subjectGroup,type);
                viewpager.setAdapter(pagerAdapter);
                tabLayout.setViewPager(viewpager);
            }
            // Every load sets a fresh adapter built from the current data. notifyDataSetChanged
            // then makes the tab strip rebuild its tabs from that adapter.
            pagerAdapter = new UserCoursePagerAdapter(getChildFragmentManager(), areaList, arrayTabs, subjectGroup,type);
            viewpager.setAdapter(pagerAdapter);
            tabLayout.notifyDataSetChanged();
            // Checking for null first avoids an exception when the parameter is absent.
            if (type != null && type.equals("my")) {
                Intent intent = new Intent(activity, MyCourseActivity.class);
                intent.putExtra("unit", activity.baseUnit);
                intent.putExtra("mycourse", mycourse);
                intent.putExtra("liveArr", new String[]{});
                activity.startActivityForResult(intent, 1);
                // Clearing type means the automatic open happens once per re-read of the
                // parameter, not again on later reloads.
                type = "";
            }
        }
    }

    @Override
    public void reload(String param) {
        // Keeps the current type. Unlike onHiddenChanged, it does not re-read the construct
        // parameter, and param is not used.
        constructUnitData();
    }

}
