/*
 * Binds One2OneDetailBean items, each with a date and a list of rooms, to One2OneDetailViewHolder
 * rows. The MyClick set here is passed through each holder into its nested room list, so setClick
 * must come before rows are created.
 */
package cn.net.solnoza.study.units.user_one_to_one_details.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;
import cn.net.solnoza.study.units.user_one_to_one_details.model.One2OneDetailBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class One2OneDetailAdapter extends RecyclerArrayAdapter<One2OneDetailBean> {

    public One2OneDetailAdapter(Context context) {
        super(context);
    }

    MyClick click;

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        One2OneDetailViewHolder holder = new One2OneDetailViewHolder(parent);
        holder.setClick(click);
        return holder;
    }

    public interface MyClick {
        /**
         * Receives the room whose status button was tapped; onFileClick receives that room's file
         * list.
         */
        void onItemClick(One2OneDetailBean.RoomBean bean);
        void onFileClick(ArrayList<CourseFileBean> list);
    }
}
