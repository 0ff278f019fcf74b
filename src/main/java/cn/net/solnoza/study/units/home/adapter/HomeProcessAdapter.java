/*
 * Supplies the count tiles of the home progress grid in the platform two-line item layout: the
 * prepared count text on top and its label below. Each tile's click command stays on its bean, and
 * this adapter shows only the text.
 */
package cn.net.solnoza.study.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.solnoza.study.units.home.model.HomeProcessBean;

import java.util.List;

/**
 * Count tiles of the home progress block: the count over its label.
 */
public class HomeProcessAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeProcessBean> list;

    public HomeProcessAdapter(Context context, List<HomeProcessBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Expects a non-null list. The tile count is its size.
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
        // num already holds display text, such as a count followed by its unit text, so it is
        // shown as it is.
        HomeProcessBean bean = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.num);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.title);
        return convertView;
    }
}
