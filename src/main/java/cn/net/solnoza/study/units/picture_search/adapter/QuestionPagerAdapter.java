/*
 * Turns a list of QuestionBean into one SearchResultFragment page each, all created with the same
 * unitParam, and supplies tab titles from a separate list. setData replaces both lists and calls
 * notifyDataSetChanged. Because getItemPosition always answers POSITION_NONE, the pager then
 * rebuilds every page instead of keeping the old ones.
 */
package cn.net.solnoza.study.units.picture_search.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.net.solnoza.study.units.picture_search.model.QuestionBean;
import cn.net.solnoza.study.units.picture_search.page.SearchResultFragment;

import java.util.ArrayList;
import java.util.List;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private String unitParam;

    public QuestionPagerAdapter(FragmentManager fm, List<QuestionBean> list, List<String> tabTitles,String unitParam) {
        super(fm);
        this.unitParam=unitParam;
        this.titles = tabTitles;
        bindData(list);
    }

    public void setData(List<QuestionBean> list, List<String> tabTitles) {
        this.titles = tabTitles;
        // Old fragments are dropped before rebuilding so pages are not added twice. Since they are
        // no longer in fragmentList, destroyItem lets super remove them.
        fragmentList.clear();
        bindData(list);
        notifyDataSetChanged();
    }

    private void bindData(List<QuestionBean> list) {
        for (int i = 0; i < list.size(); i++) {
            SearchResultFragment frag = SearchResultFragment.newInstance(unitParam);
            frag.setQuestionBean(list.get(i));
            fragmentList.add(frag);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles while getItem reads fragmentList, so both lists need
        // the same length. With more titles than questions, getItem would index past the end of
        // fragmentList.
        return titles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Leaves super out for pages still in fragmentList, so pages scrolled away are neither removed
     * nor have their state saved. Pages that setData dropped are removed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!fragmentList.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Maps an answer ordinal to a tab label: 1 to 5 give the matching numbered answer, so
     * formatSort(2) returns 解答二. Any other value, including 0 or 6, returns the too-many-answers
     * text.
     */
    public String formatSort(int sort) {
        String s = "";
        switch (sort) {
            case 1:
                s = "解答一";
                break;
            case 2:
                s = "解答二";
                break;
            case 3:
                s = "解答三";
                break;
            case 4:
                s = "解答四";
                break;
            case 5:
                s = "解答五";
                break;
            default:
                s = "解答数量过多";
                break;
        }
        return s;
    }
}
