/*
 * Binds CourseFileBean items to CourseFileViewHolder rows in an EasyRecyclerView list and passes a
 * row tap to a MyClick supplied by the caller. Each holder gets the listener when it is created,
 * so setClick must be called before rows are built; holders created earlier keep the listener they
 * were given.
 */
package cn.net.solnoza.study.units.user_one_to_one_details.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CourseFileAdapter extends RecyclerArrayAdapter<CourseFileBean> {

    public CourseFileAdapter(Context context) {
        super(context);
    }

    MyClick click;

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        CourseFileViewHolder holder = new CourseFileViewHolder(parent);
        holder.setClick(click);
        return holder;
    }

    public interface MyClick {
        void onItemClick(CourseFileBean bean);
    }
}
