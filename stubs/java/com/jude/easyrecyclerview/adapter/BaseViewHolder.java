// Stand-in for BaseViewHolder of the EasyRecyclerView library (com.jude:easyrecyclerview), which
// is not available here. Own code, written from how this app's view holders use it: only the
// members they call.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that inflates its own row layout and is given its item through setData.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** The adapter that created this holder; set by RecyclerArrayAdapter. */
    RecyclerView.Adapter ownerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Inflates {@code layoutRes} as the row, laid out for {@code parent}. */
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Binds {@code data} to the row; subclasses override it. */
    public void setData(M data) {
    }

    /** The row's view with id {@code id}. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The position of this row's item among the adapter's data, not counting header rows. */
    protected int getDataPosition() {
        int position = getAdapterPosition();
        if (ownerAdapter instanceof RecyclerArrayAdapter) {
            position -= ((RecyclerArrayAdapter) ownerAdapter).getHeaderCount();
        }
        return position;
    }

    /** The adapter this row belongs to. */
    @SuppressWarnings("unchecked")
    protected <A extends RecyclerView.Adapter> A getOwnerAdapter() {
        return (A) ownerAdapter;
    }
}
