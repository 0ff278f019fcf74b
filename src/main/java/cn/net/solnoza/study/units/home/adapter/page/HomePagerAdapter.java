/*
 * Turns the subject children listed under one property of the subject data into ViewPager pages.
 * Each child whose key is in the requested key set gets one HomeListFragment, titled by its short
 * name or, failing that, its name. The constructor builds the first set of pages, and setData
 * clears and rebuilds both lists and then notifies the pager. The getItemPosition and destroyItem
 * overrides make the pager drop pages that are no longer in the list.
 */
package cn.net.solnoza.study.units.home.adapter.page;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.units.home.page.HomeListFragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Read once when the adapter is created; the constructor and setData both look up properties
     * in this same object.
     */
    JSONObject subjectObject =  Pdu.dp.getJsonObject("p.subject");
    /**
     * titles and fragmentList are always appended together, so index i of one matches index i of
     * the other and getCount can use either size.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    
    String blocks_config;

    public HomePagerAdapter(FragmentManager fm, String blocks_config,String[] childKeys,String proportyStr) {
        super(fm);
        this.blocks_config = blocks_config;
        // Pages follow the order of the JSON array, not of childKeys. A missing array leaves the
        // adapter with zero pages.
        JSONArray childs = subjectObject.getJSONArray(proportyStr);
        for (int i = 0; childs != null && i < childs.size(); i++) {
            JSONObject child = childs.getJSONObject(i);
            String key = child.getString("key");
            for(int j=0;j<childKeys.length;j++)
            {
                // The break after a match adds at most one page per child, even when childKeys
                // holds the same key twice.
                if(key.equals(childKeys[j]))
                {
                    String title = child.getString("short_name");
                    // An empty short_name falls back to the full name.
                    if(title.equals(""))
                        title = child.getString("name");
                    titles.add(title);
                    HomeListFragment homeListFragment= new HomeListFragment();
                    Bundle bundle = new Bundle();
                    // The fragment receives the block config as param1 and the child key as
                    // param2.
                    bundle.putString("param1", blocks_config);
                    bundle.putString("param2", key);
                    homeListFragment.setArguments(bundle);
                    fragmentList.add(homeListFragment);
                    break;
                }
            }
        }
    }
    public void setData(String blocks_config,String[] childKeys,String proportyStr) {
        this.blocks_config = blocks_config;
        JSONArray childs = subjectObject.getJSONArray(proportyStr);
        // Both lists are cleared before rebuilding, so setData replaces the pages rather than
        // adding to them.
        fragmentList.clear();
        titles.clear();
        for (int i = 0; childs != null && i < childs.size(); i++) {
            JSONObject child = childs.getJSONObject(i);
            String key = child.getString("key");
            for(int j=0;j<childKeys.length;j++)
            {
                if(key.equals(childKeys[j]))
                {
                    String title = child.getString("short_name");
                    if(title.equals(""))
                        title = child.getString("name");
                    titles.add(title);
                    HomeListFragment homeListFragment= new HomeListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", blocks_config);
                    bundle.putString("param2", key);
                    homeListFragment.setArguments(bundle);
                    fragmentList.add(homeListFragment);
                    break;
                }
            }
        }
        // Without this call the pager would keep showing the previous page count and fragments.
        notifyDataSetChanged();
    }
    
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
    @Override
    public int getCount() {
        return titles.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager ask for all items again after
        // notifyDataSetChanged. This is how the pages built by setData replace the old ones.
        return POSITION_NONE;
    }
    
    
    // Fragments still in fragmentList are intentionally kept alive instead of being destroyed;
    // those that setData dropped are removed.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!fragmentList.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }
}
