/*
 * Supplies room rows to a RecyclerArrayAdapter list, creating a SmallClassCalenderViewHolder for
 * each row and handing it the shared MyClick callback.
 */
package cn.net.solnoza.study.units.user_small_class.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;
import cn.net.solnoza.study.units.user_small_class.model.SmallClassCalenderBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class UserSmallClassAdapter extends RecyclerArrayAdapter<SmallClassCalenderBean.RoomBean> {

    MyClick click;

    public void setClick(MyClick click) {
        this.click = click;
    }

    public UserSmallClassAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        SmallClassCalenderViewHolder vh = new SmallClassCalenderViewHolder(parent);
        vh.setClick(click);
        return vh;
    }

    public interface MyClick {
        //跳转文件列表
        void onFileClick(ArrayList<CourseFileBean> files);

        /**
         * Receives the row's room when its status label is tapped.
         */
        void onStartClick(SmallClassCalenderBean.RoomBean roomBean);

        //点击列表
        void onItemClick(SmallClassCalenderBean.RoomBean roomBean);
    }
}
