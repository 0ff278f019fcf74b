/*
 * Supplies the home news rows in the platform two-line item layout: the title on the first line,
 * and the tag, time and read count joined on the second. A recycled row is rebound on each
 * getView.
 */
package cn.net.solnoza.study.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.solnoza.study.units.home.model.HomeNewsBean;

import java.util.List;

/**
 * Rows of the home news block: title, then tag, time and reads.
 */
public class HomeNewsAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeNewsBean> list;

    public HomeNewsAdapter(Context context, List<HomeNewsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Expects a non-null list. The row count is its size.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The second line joins three fields with two spaces, e.g. tag "A", time "9:30" and number
        // 35 give "A  9:30  35".
        HomeNewsBean bean = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.tag + "  " + bean.time + "  " + bean.number);
        return convertView;
    }
}
