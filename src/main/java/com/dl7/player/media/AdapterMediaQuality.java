/*
 * Binds a list of quality options into text rows for a RecyclerView, showing each option's
 * description and colouring the selected one with the seek_progress colour resource while the rest
 * stay white. A tap on a row's text reaches the listener registered through
 * setOnItemClickListener, together with that row's bound position, so the listener must be set
 * before a row is tapped. updateItems swaps in a whole new list and redraws every row.
 */
package com.dl7.player.media;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dl7.player.R;

import java.util.List;

/**
 * 媒体清晰度适配
 */
public class AdapterMediaQuality extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ListViewHolder holder;
    private int color_2;
    private List<MediaQualityInfo> list;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mItemClickListener;

    public AdapterMediaQuality(Context context, List<MediaQualityInfo> list) {
        this.mContext = context;
        this.list = list;
        this.mLayoutInflater = LayoutInflater.from(context);

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the item_speed row layout; passing parent with attachToRoot false lets the row
        // take the parent's layout params without being added to it yet.
        View view = mLayoutInflater.inflate(R.layout.item_speed, parent, false);
        return new ListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The field keeps only the most recently bound holder; the cast holds because
        // onCreateViewHolder only ever creates ListViewHolder.
        this.holder = (ListViewHolder) holder;
        this.holder.tv.setText(list.get(position).getDesc());
        // Selection is read from the list entry itself, so changing which option is highlighted
        // means updating the entries and then rebinding.
        if (list.get(position).isSelect()) {
            this.holder.tv.setTextColor(mContext.getResources().getColor(R.color.seek_progress));
        } else {
            this.holder.tv.setTextColor(Color.parseColor("#ffffff"));
        }
        this.holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound, along with the tapped
                // TextView.
                mItemClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * 更新数据
     *
     * @param beans
     */
    public void updateItems(List<MediaQualityInfo> beans) {
        // The new list is kept by reference rather than copied, and a null list simply yields zero
        // rows through getItemCount.
        this.list = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    //自定义一个ViewHolder继承自RecyclerView的ViewHolder
    class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ListViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
        }
    }


    //adapter中写一个定义接口，并创建接口对象
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only one listener is held; calling this again replaces the previous one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
