/*
 * Binds one day of the class schedule. It hides the top line for the first item, shows the date
 * and weekday, and builds a new ClassDetailContentAdapter for that day's rooms on every bind.
 */
package cn.net.solnoza.study.units.user_small_class_details.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.units.user_small_class_details.model.ClassDetailBean;
import cn.net.solnoza.study.widgets.MyListView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SmallClassDetailViewHolder extends BaseViewHolder<ClassDetailBean> {
    private TextView tvTop;
    private TextView tvTime;
    private MyListView listContent;
    SmallClassDetailAdapter.MyClick click;

    public void setClick(SmallClassDetailAdapter.MyClick click) {
        this.click = click;
    }

    public SmallClassDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_small_class_detail);
        tvTop = $(R.id.tv_top);
        tvTime = $(R.id.tv_time);
        listContent = $(R.id.list_content);
    }

    @SuppressLint("CheckResult")
    @Override
    public void setData(ClassDetailBean data) {
        if (getDataPosition() == 0) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE, so the first item lines
            // up with the others.
            tvTop.setVisibility(View.INVISIBLE);
        } else {
            tvTop.setVisibility(View.VISIBLE);
        }
        tvTime.setText(data.getDatetime()+"  "+data.getDateweek());
        // The callback is set right after setAdapter. This works because each room row reads the
        // callback only when getView builds that row.
        ClassDetailContentAdapter contentAdapter = new ClassDetailContentAdapter(data.getRoom(),getContext());
        listContent.setAdapter(contentAdapter);
        contentAdapter.setClick(click);
    }
}
