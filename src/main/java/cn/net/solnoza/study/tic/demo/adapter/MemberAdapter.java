/*
 * Binds a caller-owned list of UserBean to member rows, reusing recycled views. The list is read
 * live, so after changing it the caller must notify the adapter.
 */
package cn.net.solnoza.study.tic.demo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.tic.demo.model.UserBean;
import cn.net.solnoza.study.ui.adapter.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The classroom's member list: portrait, name, and a mark on the teacher.
 */
public class MemberAdapter extends BaseAdapter {
    private final List<UserBean> list;
    private final Context context;

    public MemberAdapter(List<UserBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. Every field is set on each
            // bind, so a reused row keeps nothing from an earlier member.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tic_member, parent, false);
        }
        UserBean user = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(user.name);
        convertView.findViewById(R.id.tv_teacher).setVisibility(user.isTeacher ? View.VISIBLE : View.GONE);
        // The portrait loads through Glide cropped to a circle. Each bind creates a new transform,
        // but GlideCircleTransform's type-only equality keeps cache lookups matching.
        Glide.with(context).load(user.portrait).transform(new GlideCircleTransform(context))
                .into((ImageView) convertView.findViewById(R.id.iv_portrait));
        return convertView;
    }
}
