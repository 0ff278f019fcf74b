/*
 * Feeds a ViewPager one fragment per intro entry, each showing that entry's content text, with the
 * entry's title as page title. setNewData rebuilds the fragment list in step with the intro list,
 * so position i means the same entry in getItem and in getPageTitle. POSITION_NONE makes the pager
 * drop and recreate its pages after every data change.
 */
package cn.net.solnoza.study.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.model.IntroBean;
import cn.net.solnoza.study.widgets.ScrollableHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per intro of a question set, titled by the intro's title.
 */
public class ShoppingGuidePagerAdapter extends FragmentStatePagerAdapter {

    private List<IntroBean> intro = new ArrayList<>();
    private final List<Fragment> mFragmentList = new ArrayList<>();

    public ShoppingGuidePagerAdapter(FragmentManager fm, List<IntroBean> intro, String unitKey, String no, String areaListStr) {
        super(fm);
        setNewData(intro, unitKey, no, areaListStr);
    }

    /**
     * The pages show the intro texts alone; the unit key, set number and area list are not needed
     * for that.
     */
    public void setNewData(List<IntroBean> intro, String unitKey, String no, String areaListStr) {
        // intro and mFragmentList must stay the same length: getCount uses the fragments, but
        // getPageTitle indexes intro.
        this.intro = intro;
        // Cleared first, so a second call replaces the pages instead of appending to them.
        mFragmentList.clear();
        for (IntroBean bean : intro) {
            mFragmentList.add(IntroFragment.newInstance(bean.content));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. Changing it changes getCount without notifying the pager.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so notifyDataSetChanged recreates the pages instead
        // of keeping old fragments at their old positions.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return intro.get(position).title;
    }

    public static class IntroFragment extends Fragment implements ScrollableHelper.ScrollableContainer {

        private View scrollView;

        /**
         * Content travels in the arguments Bundle so that it is still there when the system
         * recreates the fragment through its no-argument constructor.
         */
        static IntroFragment newInstance(String content) {
            IntroFragment f = new IntroFragment();
            Bundle args = new Bundle();
            args.putString("content", content);
            f.setArguments(args);
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Kept so that getScrollableView can return it. It is null until onCreateView has run.
            scrollView = inflater.inflate(R.layout.fragment_intro, container, false);
            TextView tv = scrollView.findViewById(R.id.tv_intro_content);
            tv.setText(getArguments().getString("content"));
            return scrollView;
        }

        @Override
        public View getScrollableView() {
            return scrollView;
        }
    }
}
