/*
 * Lists one One2OneBean per row and hands the current click listener to each holder when that
 * holder is created.
 */
package cn.net.solnoza.study.units.user_one_to_one.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.solnoza.study.units.user_one_to_one.model.One2OneBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class One2OneAdapter extends RecyclerArrayAdapter<One2OneBean> {

    MyClick click;

    public void setClick(MyClick click) {
        this.click = click;
    }

    public One2OneAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        One2OneViewHolder holder = new One2OneViewHolder(parent);
        holder.setClick(click);
        return holder;
    }

    /**
     * Receives the single class that was tapped inside a day's row.
     */
    public interface MyClick {
        void onItemClick(One2OneBean.ClassBean bean);
    }
}
