/*
 * Feeds per-day ClassDetailBean items to a RecyclerArrayAdapter. Each holder it creates gets the
 * adapter's MyClick callback and passes it down to its nested room list. MyClick carries two
 * events: file taps and room status taps.
 */
package cn.net.solnoza.study.units.user_small_class_details.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;
import cn.net.solnoza.study.units.user_small_class_details.model.ClassDetailBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class SmallClassDetailAdapter extends RecyclerArrayAdapter<ClassDetailBean> {
    MyClick click;

    public void setClick(MyClick click) {
        this.click = click;
    }

    public SmallClassDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        SmallClassDetailViewHolder smallClassDetailViewHolder=new SmallClassDetailViewHolder(parent);
        // The callback is copied at creation time, so setClick must be called before any holders
        // are created, or those holders keep the old value.
        smallClassDetailViewHolder.setClick(click);
        return smallClassDetailViewHolder;
    }

    public interface MyClick{
        void onFileClick(ArrayList<CourseFileBean> file);
        void onItemClick(ClassDetailBean.RoomBean data);
    }
}
