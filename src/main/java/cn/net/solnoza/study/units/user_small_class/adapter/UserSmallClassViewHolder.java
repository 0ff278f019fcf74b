/*
 * Binds one day entry: a header with the day's date and weekday, and a nested list of that day's
 * rooms shown through ClassContentAdapter.
 */
package cn.net.solnoza.study.units.user_small_class.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.units.user_small_class.model.SmallClassBean;
import cn.net.solnoza.study.widgets.MyListView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserSmallClassViewHolder extends BaseViewHolder<SmallClassBean> {

    private TextView tvTime;//时间
    private MyListView listContent;//内容

    UserSmallClassAdapter.MyClick click;

    public void setClick(UserSmallClassAdapter.MyClick click) {
        this.click = click;
    }

    public UserSmallClassViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_small_class);
        tvTime = $(R.id.tv_time);
        listContent = $(R.id.list_content);
    }

    @Override
    @SuppressLint("CheckResult")
    public void setData(SmallClassBean data) {
        // The date and the weekday are joined by two spaces into one header line.
        tvTime.setText(data.getDatetime() + "  " + data.getDateweek());
        // A new adapter is built on each bind, so the nested list shows this day's rooms and not
        // those of the day the recycled holder showed before.
        ClassContentAdapter contentAdapter = new ClassContentAdapter(data.getRoom(), getContext());
        listContent.setAdapter(contentAdapter);
        listContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });
    }
}
