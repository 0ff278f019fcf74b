/*
 * Builds the pages of a tabbed course list from the "p.subject" JSON object read from Pdu.dp. For
 * a subject type it walks that type's subject entries and keeps those whose key appears in the
 * given titles array. For each kept entry it adds a tab title and a CourseListFragment whose
 * arguments carry the area list, the subject key and the tag. setData rebuilds both lists, and
 * getItemPosition returns POSITION_NONE so that the pager replaces its old fragments.
 */
package cn.net.solnoza.study.units.user_course_center.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.units.user_course_center.page.CourseListFragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UserCoursePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Read once as the field is set, before the constructor body runs, so later changes to
     * "p.subject" show up only in a new adapter.
     */
    JSONObject subjectObject = Pdu.dp.getJsonObject("p.subject");
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    String area_list;


    public UserCoursePagerAdapter(FragmentManager fm, String area_list, String[] titles,String subjectType,String tag) {
        super(fm);
        this.area_list = area_list;
        JSONArray subjectArray = subjectObject.getJSONArray(subjectType);
        // Tabs follow the order of the subject array, not the titles array. An entry is added once
        // even when titles repeats its key, because of the break, and zero tabs result when the
        // subject type has no array.
        for (int i = 0; subjectArray != null && i <subjectArray.size(); i++) {
            JSONObject ob = subjectArray.getJSONObject(i);
            String backendKey = ob.getString("key");
            for(int j = 0; j < titles.length; j++){
                if(backendKey.equals(titles[j])){
                    String title = ob.getString("short_name");
                    // An empty short_name falls back to the full name for the tab title.
                    if(title.equals("")){
                        title = ob.getString("name");
                    }
                    this.titles.add(title);
                    CourseListFragment fragment = new CourseListFragment();
                    Bundle bundle = new Bundle();
                    // CourseListFragment reads its area list, subject key and tag from param1,
                    // param2 and param3.
                    bundle.putString("param1", area_list);
                    bundle.putString("param2",backendKey);
                    bundle.putString("param3",tag);
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                    break;
                }
            }

        }
    }

    public void setData(String area_list, String[] titles,String subjectType,String tag){
        this.area_list = area_list;
        JSONArray subjectArray = subjectObject.getJSONArray(subjectType);
        // Both lists are cleared together and then filled together, so titles and fragmentList
        // keep the same size for getCount and getItem.
        fragmentList.clear();
        this.titles.clear();
        for (int i = 0; subjectArray != null && i <subjectArray.size(); i++) {
            JSONObject ob = subjectArray.getJSONObject(i);
            String backendKey = ob.getString("key");
            for(int j = 0; j < titles.length; j++){
                if(backendKey.equals(titles[j])){
                    String title = ob.getString("short_name");
                    if(title.equals("")){
                        title = ob.getString("name");
                    }
                    this.titles.add(title);
                    CourseListFragment fragment = new CourseListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", area_list);
                    bundle.putString("param2",backendKey);
                    bundle.putString("param3",tag);
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                    break;
                }
            }

        }
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * The count comes from titles, which always has the same size as fragmentList.
     */
    @Override
    public int getCount() {
        return titles.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * POSITION_NONE marks every current fragment as stale on notifyDataSetChanged, so the pager
     * asks for new items and picks up the fragments built in setData.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
