/*
 * Holds One2OneCourseBean items for the small-class list and gives every new SmallClassViewHolder
 * the click callback that is set at that moment. Item taps reach the caller through the MyClick
 * interface.
 */
package cn.net.solnoza.study.units.user_small_class_center.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.solnoza.study.units.user_one_to_one_center.model.One2OneCourseBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 小班课列表的Adapter
 */
public class SmallClassAdapter extends RecyclerArrayAdapter<One2OneCourseBean> {

    /**
     * Set this before the list creates rows, because each holder copies the reference only once,
     * when it is created.
     */
    MyClick click;

    public SmallClassAdapter(Context context) {
        super(context);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders made before a later setClick call keep the old callback, or null.
        SmallClassViewHolder smallClassViewHolder = new SmallClassViewHolder(parent);
        smallClassViewHolder.setClick(click);
        return smallClassViewHolder;
    }

    //自定义点击事件
    public interface MyClick {
        void onItemClick(One2OneCourseBean course);
    }
}
