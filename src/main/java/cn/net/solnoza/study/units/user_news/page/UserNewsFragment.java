/*
 * Shows the news screen, a tab strip over a ViewPager whose tabs come from the server. Once the
 * activity is created, constructUnitData is started. onConstructUnitData then stores the unit
 * data, styles the tab strip the first time and requests the tag list. The reply builds a
 * UserNewsPagerAdapter that hands the unit key and unit data to each tab's list fragment. reload
 * goes through the same path with LOCAL, so each reload fetches the tags again and replaces the
 * adapter.
 */
package cn.net.solnoza.study.units.user_news.page;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.ui.base.BaseMainFragment;
import cn.net.solnoza.study.units.user_news.adapter.page.UserNewsPagerAdapter;
import cn.net.solnoza.study.units.user_news.model.NewsTabBean;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class UserNewsFragment extends BaseMainFragment {

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    String unitData;

    UserNewsPagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData and initView run after ButterKnife.bind so the bound views exist, though both
        // are empty.
        View view = inflater.inflate(R.layout.fragment_user_news, null);
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        constructUnitData();
    }


    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
        this.unitData = unitData;

        // The adapter stays null until the first successful tag reply, so styling is applied once
        // and skipped on later reloads.
        if (pagerAdapter == null) {

            tabLayout.setTextBold(2);
            tabLayout.setTextUnselectColor(Style.gray2);
            tabLayout.setTextSelectColor(Style.themeA1);
            tabLayout.setIndicatorColor(Style.themeA1);
            tabLayout.setTabPadding(16);

        }
        getNewsList();
    }

    @Override
    public void reload(String unitKey) {
        Log.e("TAG", "reload:3 ");
        constructUnitData(LOCAL);
    }

    private void getNewsList() {
        // Calls the current unit's "get_news_tags" action with no arguments. The reply is read as
        // rt.s for success and rt.d for the payload, with the tags under d.data or an error text
        // under d.msg.
        new Api(activity.baseUnit.unitKey, "get_news_tags", "", new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean ok) {
                // The user may have left the fragment while the request ran.
                if (!isAdded()) {
                    return;
                }
                JSONObject resultObject = JsonUtil.toJSONObject(response);
                // When toJSONObject gives null, the reply is dropped without an alert.
                if (resultObject != null) {
                    JSONObject rt = resultObject.getJSONObject("rt");
                    boolean success = rt.getBooleanValue("s");
                    JSONObject d = rt.getJSONObject("d");

                    if (success) {
                        JSONArray beans = d.getJSONArray("data");//d下面的data
                        List<NewsTabBean> beanList = beans.toJavaList(NewsTabBean.class);

                        // The offscreen limit equals the tab count, so 5 tabs give a limit of 5
                        // and every tab's page is created and kept. Each successful reply builds a
                        // new adapter that replaces any earlier one.
                        if (beanList != null) {
                            //设置setOffscreenPageLimit
                            viewpager.setOffscreenPageLimit(beanList.size());

                            // unitData is already set, because onConstructUnitData assigns it
                            // before calling getNewsList.
                            pagerAdapter = new UserNewsPagerAdapter(getChildFragmentManager(), beanList, activity.baseUnit.unitKey, unitData);
                            viewpager.setAdapter(pagerAdapter);
                            // setViewPager reads the pager's adapter for the tab titles, so it
                            // comes after setAdapter.
                            tabLayout.setViewPager(viewpager);
                            tabLayout.notifyDataSetChanged();
                        }
                    } else {
                        String msg = d.getString("msg");
                        // Shows the server's message and leaves any existing tabs as they are.
                        Alert.open(msg);
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                Alert.open(errMsg);
            }
        }, activity).request();
    }

    private void initData() {

    }

    private void initView() {

    }
}
