/*
 * Supplies the home course rows from a fixed list of HomeCourseBean, one item_home_course row
 * each. getView reuses a recycled row when one is given and rebinds the name, a combined
 * viewers-and-price line and the picture.
 */
package cn.net.solnoza.study.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.units.home.model.HomeCourseBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of the home course block: picture, name, viewers and price.
 */
public class HomeCourseAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeCourseBean> list;

    public HomeCourseAdapter(Context context, List<HomeCourseBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_course, parent, false);
        }
        // Every field is rebound because the row may be recycled. The second line joins num and
        // price with two spaces, e.g. 1200 and 9.9 give "1200  9.9".
        HomeCourseBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.tv_num)).setText(bean.num + "  " + bean.price);
        // Glide replaces any earlier request on the reused ImageView, so a recycled row does not
        // keep showing the previous course's picture.
        Glide.with(SkbApp.getmContext()).load(bean.img).into((ImageView) convertView.findViewById(R.id.iv_pic));
        return convertView;
    }
}
