/*
 * Each cell is inflated once and then reused through convertView. Every bind resets the colour,
 * size, icon and label, so a reused cell shows only its new item. A null array becomes an empty
 * one, so the grid then has zero cells instead of failing.
 */
package cn.net.solnoza.study.units.user_center.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

/**
 * One grid cell per object of the array, in array order: the icon over the label. The grid's item
 * click handles taps, so the cells take none.
 */
public class UserCenterGrid1Adapter extends BaseAdapter {

    private final Context context;
    private final JSONArray array;

    public UserCenterGrid1Adapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array == null ? new JSONArray() : array;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public Object getItem(int position) {
        return array.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_user_center_menu_item, null);
        }
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_menu);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_menu);
        tvTitle.setTextColor(Style.gray2);
        tvTitle.setTextSize(SkbApp.style.fontsize(26, false));
        JSONObject item = array.getJSONObject(position);
        // The icon field is turned into a loadable value by SkbApp.style.iconStr before Glide
        // receives it.
        Glide.with(SkbApp.getmContext()).load(SkbApp.style.iconStr(item.getString("icon"))).into(ivIcon);
        tvTitle.setText(item.getString("label"));
        return convertView;
    }
}
