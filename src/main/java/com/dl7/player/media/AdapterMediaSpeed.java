/*
 * Binds playback speed choices into text rows for a RecyclerView in the same way as the quality
 * adapter, with two extra rules. A description of exactly "1.0" is displayed as 正常, and when the
 * adapter is built with isWindow equal to 1, every row is stretched to the full width of the list.
 * The selected entry is coloured with seek_progress and the others white. A tap on a row's text
 * goes to the listener set by setOnItemClickListener, along with the bound position.
 */
package com.dl7.player.media;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dl7.player.R;

import java.util.List;

/**
 * 媒体播放速度适配器
 */
public class AdapterMediaSpeed extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ListViewHolder holder;
    private int color_2;
    /**
     * A value of 1 switches rows to full-width layout params; any other value keeps the width
     * defined in item_speed.
     */
    int isWindow = 0;
    private List<MediaSpeedInfo> list;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mItemClickListener;

    public AdapterMediaSpeed(Context context, List<MediaSpeedInfo> list,int isWindow) {
        this.mContext = context;
        this.list = list;
        this.isWindow = isWindow;
        this.mLayoutInflater = LayoutInflater.from(context);

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_speed, parent, false);
        return new ListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.holder = (ListViewHolder) holder;
        if(isWindow == 1){
            // New params are built on every bind: MATCH_PARENT width and WRAP_CONTENT height,
            // replacing whatever params ll_view had before, including any margins.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
            this.holder.ll_view.setLayoutParams(params);
        }
        // This is an exact string match, so "1.0" becomes 正常, while "1.00" or "1" would be shown
        // exactly as written.
        if (list.get(position).getDesc().equals("1.0")){
            this.holder.tv.setText("正常");
        }else{
            this.holder.tv.setText(list.get(position).getDesc());
        }
        if (list.get(position).isSelect()) {
            this.holder.tv.setTextColor(mContext.getResources().getColor(R.color.seek_progress));
        } else {
            this.holder.tv.setTextColor(Color.parseColor("#ffffff"));
        }
        this.holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, together with the tapped TextView.
                mItemClickListener.onItemClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows; a non-null list is used by reference, so later edits to it
        // show only after a notify call.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    //自定义一个ViewHolder继承自RecyclerView的ViewHolder
    class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout ll_view;

        public ListViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
            // ll_view is only needed for the isWindow width change; tv carries both the text and
            // the click handler.
            ll_view = view.findViewById(R.id.ll_view);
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
