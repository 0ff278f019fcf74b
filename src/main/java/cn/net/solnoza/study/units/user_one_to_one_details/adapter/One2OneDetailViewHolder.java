/*
 * Shows one One2OneDetailBean as a date header above a nested MyListView of its rooms, filled by a
 * new One2OneDetailContentAdapter on every bind. The MyClick received from One2OneDetailAdapter is
 * passed to that inner adapter, so room and file taps in the nested list reach the same listener.
 */
package cn.net.solnoza.study.units.user_one_to_one_details.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.units.user_one_to_one_details.model.One2OneDetailBean;
import cn.net.solnoza.study.widgets.MyListView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class One2OneDetailViewHolder extends BaseViewHolder<One2OneDetailBean> {


    private TextView tvTop;
    private TextView tvTime;
    private MyListView listContent;

    One2OneDetailAdapter.MyClick click;

    public void setClick(One2OneDetailAdapter.MyClick click) {
        this.click = click;
    }

    public One2OneDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_small_class_detail);

        tvTop = $(R.id.tv_top);
        tvTime = $(R.id.tv_time);
        listContent = $(R.id.list_content);

    }

    @SuppressLint("CheckResult")
    @Override
    public void setData(final One2OneDetailBean data) {

        // For the first item, tvTop is made INVISIBLE rather than GONE, so it still takes up its
        // space but is not drawn.
        if (getDataPosition() == 0) {
            tvTop.setVisibility(View.INVISIBLE);
        } else {
            tvTop.setVisibility(View.VISIBLE);
        }
        // Date and weekday are joined with two spaces; a missing value prints as "null".
        tvTime.setText(data.getDatetime() + "  " + data.getDateweek());

        One2OneDetailContentAdapter adapter = new One2OneDetailContentAdapter(data.getRoom(), getContext());
        listContent.setAdapter(adapter);
        adapter.setClick(click);
    }


}
