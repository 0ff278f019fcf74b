// Stand-in for BRVAH (com.chad.library, v2 API): only the members this app calls.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a data list: one row layout, rows filled by convert. Expandable items
 * (AbstractExpandableItem) can show and hide their children in the same list.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    protected List<T> mData;
    protected int mLayoutResId;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /** The layout for a view type; 0 gives an empty row. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = getLayoutId(viewType);
        View view;
        if (layout == 0) {
            view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    /** Shows the children of the expandable item at position; returns how many rows were added. */
    public int expand(int position) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<?> node = (AbstractExpandableItem<?>) item;
        if (node.isExpanded()) {
            return 0;
        }
        node.setExpanded(true);
        List<T> rows = new ArrayList<>();
        addVisible(node.getSubItems(), rows);
        mData.addAll(position + 1, rows);
        notifyItemChanged(position);
        if (rows.size() > 0) {
            notifyItemRangeInserted(position + 1, rows.size());
        }
        return rows.size();
    }

    /** Hides every shown descendant of the item at position; returns how many rows were removed. */
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<?> node = (AbstractExpandableItem<?>) item;
        if (!node.isExpanded()) {
            return 0;
        }
        List<T> rows = new ArrayList<>();
        addVisible(node.getSubItems(), rows);
        node.setExpanded(false);
        mData.subList(position + 1, position + 1 + rows.size()).clear();
        notifyItemChanged(position);
        if (rows.size() > 0) {
            notifyItemRangeRemoved(position + 1, rows.size());
        }
        return rows.size();
    }

    /** Adds the items and, below each expanded one, its own shown descendants. */
    @SuppressWarnings("unchecked")
    private void addVisible(List<?> items, List<T> out) {
        if (items == null) {
            return;
        }
        for (Object sub : items) {
            out.add((T) sub);
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem<?>) sub).isExpanded()) {
                addVisible(((AbstractExpandableItem<?>) sub).getSubItems(), out);
            }
        }
    }
}
