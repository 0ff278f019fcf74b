/*
 * Supplies One2OneCourseBean rows to an easyrecyclerview list and creates a One2OneViewHolder for
 * each row. Each holder receives the MyClick callback held at its creation, so setClick must run
 * before the list creates holders.
 */
package cn.net.solnoza.study.units.user_one_to_one_center.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.solnoza.study.units.user_one_to_one_center.model.One2OneCourseBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class One2OneAdapter extends RecyclerArrayAdapter<One2OneCourseBean> {
    MyClick click;

    public One2OneAdapter(Context context) {
        super(context);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        One2OneViewHolder holder = new One2OneViewHolder(parent);
        holder.setClick(click);
        return holder;
    }

    public interface MyClick{
        void onItemClick(One2OneCourseBean data);
    }
}
