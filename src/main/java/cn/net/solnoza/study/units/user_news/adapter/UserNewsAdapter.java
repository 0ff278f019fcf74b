/*
 * Feeds news items into the recycler list and picks one of three row layouts for each item from
 * its illustration field. getViewType turns the string into a type code, and OnCreateViewHolder
 * turns that code into the matching view holder. The two switches must stay in step, so a new
 * illustration value needs a constant and a case in each.
 */
package cn.net.solnoza.study.units.user_news.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.solnoza.study.units.user_news.model.UserNewsBean;
import cn.net.solnoza.study.units.user_news.viewholder.UserNewsBigPicViewHolder;
import cn.net.solnoza.study.units.user_news.viewholder.UserNewsNoPicViewHolder;
import cn.net.solnoza.study.units.user_news.viewholder.UserNewsSmallPicViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class UserNewsAdapter extends RecyclerArrayAdapter<UserNewsBean> {



    //无图
    public static final int TYPE_NO_PIC = 1;
    //大图
    public static final int TYPE_BIG_PIC = 2;
    //小图
    public static final int TYPE_SMALL_PIC = 3;
    //无效
    public static final int TYPE_INVALID = 0;

    public UserNewsAdapter(Context context) {
        super(context);

    }
    @Override
    public int getViewType(int position) {
        UserNewsBean bean = getItem(position);
        String illustration = bean.illustration;
        int viewType = TYPE_INVALID;
        // A null illustration makes this String switch throw NullPointerException. Any other
        // unlisted value, such as "medium", yields TYPE_INVALID (0).
        switch (illustration){
            case "no":
                viewType = TYPE_NO_PIC;
                break;
            case "big":
                viewType = TYPE_BIG_PIC;
                break;
            case "small":
                viewType = TYPE_SMALL_PIC;
                break;
            default:
                viewType = TYPE_INVALID;
                break;
        }
        return viewType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType){
            case TYPE_NO_PIC:
                viewHolder = new UserNewsNoPicViewHolder(parent);
                break;
            case TYPE_BIG_PIC:
                viewHolder = new UserNewsBigPicViewHolder(parent);
                break;
            case TYPE_SMALL_PIC:
                viewHolder = new UserNewsSmallPicViewHolder(parent);
                break;
            default:
                // TYPE_INVALID ends up here, so an item whose illustration is not "no", "big" or
                // "small" fails when its row is created.
                throw new InvalidParameterException();
        }
        return viewHolder;
    }
}
