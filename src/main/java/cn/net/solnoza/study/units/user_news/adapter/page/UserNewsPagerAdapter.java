/*
 * Turns the list of news tabs into ViewPager pages, with one list fragment per tab, titled with
 * the tab's name. The FragmentStatePagerAdapter base asks getItem for pages as they are needed and
 * can drop and restore their state. The order of beanList is the order of the pages.
 */
package cn.net.solnoza.study.units.user_news.adapter.page;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.net.solnoza.study.units.user_news.model.NewsTabBean;
import cn.net.solnoza.study.units.user_news.page.UserNewsListFragment;

import java.util.List;

public class UserNewsPagerAdapter extends FragmentStatePagerAdapter {

    List<NewsTabBean> beanList;
    String unitKey;
    String unitData;

    public UserNewsPagerAdapter(FragmentManager fm, List<NewsTabBean> beanList,String unitKey,String unitData) {
        super(fm);
        this.beanList = beanList;
        this.unitKey =  unitKey;
        this.unitData = unitData;
    }

    @Override
    public Fragment getItem(int position) {


        // Each page is a new list fragment for its tab's id. unitKey and unitData are the same for
        // every page.
        return UserNewsListFragment.newInstance(beanList.get(position).getId(),unitKey,unitData);

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null tab list gives zero pages instead of failing.
        if (beanList != null) {
            return beanList.size();
        } else {
            return 0;
        }
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // The tab strip uses this for its labels, and positions stay below getCount, so they index
        // inside beanList.
        return beanList.get(position).getName();
    }
}
