/*
 * Shows one day: a header with the date and weekday, and a nested list of that day's classes built
 * from getRoom. A tap on a class is passed to the listener that One2OneAdapter set when it created
 * this holder.
 */
package cn.net.solnoza.study.units.user_one_to_one.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.units.user_one_to_one.model.One2OneBean;
import cn.net.solnoza.study.widgets.MyListView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class One2OneViewHolder extends BaseViewHolder<One2OneBean> {

    private final TextView tvTime;
    private final MyListView listContent;

    /**
     * Set by One2OneAdapter at creation time. It must be non-null by the time a class is tapped,
     * because the tap handler calls it without checking.
     */
    One2OneAdapter.MyClick click;

    public void setClick(One2OneAdapter.MyClick click) {
        this.click = click;
    }

    public One2OneViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_small_class);

        tvTime = $(R.id.tv_time);
        listContent = $(R.id.list_content);
    }

    @Override
    @SuppressLint("CheckResult")
    public void setData(One2OneBean data) {

        // The date and weekday are joined with two spaces.
        tvTime.setText(data.getDatetime() + "  " + data.getDateweek());
        // A new content adapter is built on each bind, so the nested list always shows the current
        // day's rooms.
        final One2OneContentAdapter adapter = new One2OneContentAdapter(data.getRoom(), getContext());
        listContent.setAdapter(adapter);

        listContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same getRoom list that was given to the adapter,
                // so both must stay the same list.
                click.onItemClick(data.getRoom().get(position));
            }
        });
    }


}
