// Stand-in for RecyclerArrayAdapter of the EasyRecyclerView library (com.jude:easyrecyclerview),
// which is not available here. Own code, written from how this app's adapters and pages use it:
// a list of items shown through BaseViewHolder rows, header rows, item clicks, and a footer row
// for "load more" / "no more".
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * An adapter over a list of {@code T}. Rows are header rows first, then one row per item, then at
 * most one footer row. Subclasses create item rows in {@link #OnCreateViewHolder} and may split
 * them in types with {@link #getViewType}.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header row. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        /** {@code position} is the item's index in the data. */
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    // Row types of the footer and of headers; item types (getViewType) are not negative.
    private static final int TYPE_MORE = -2;
    private static final int TYPE_NO_MORE = -3;
    private static final int TYPE_HEADER_BASE = -1000;

    // Footer states.
    private static final int STATE_NONE = 0;
    private static final int STATE_MORE = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_PAUSE = 3;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    // Each header object gets a type of its own, so a recycled header row is never bound to
    // another header.
    private final Map<ItemView, Integer> headerTypes = new IdentityHashMap<>();
    private int headerTypeCount;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener itemClickListener;

    private int moreLayout;
    private int noMoreLayout;
    private OnLoadMoreListener loadMoreListener;
    private int footerState = STATE_NONE;
    private boolean loadingMore;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    /** Starts with the items of {@code objects}; null means none. */
    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        if (objects != null) {
            this.objects.addAll(objects);
        }
    }

    public Context getContext() {
        return context;
    }

    /** Creates the row for an item of type {@code viewType}. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The row type of the item at data {@code position}; 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    // ---- data ----

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            objects.addAll(collection);
        }
        loadingMore = false;
        if (loadMoreListener != null) {
            // An empty page while more could be loaded means the end was reached.
            footerState = (collection == null || collection.isEmpty()) ? STATE_NO_MORE : STATE_MORE;
        } else if (noMoreLayout != 0) {
            footerState = STATE_NO_MORE;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        loadingMore = false;
        footerState = STATE_NONE;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    /** The number of items, without header and footer rows. */
    public int getCount() {
        return objects.size();
    }

    // ---- headers ----

    public void addHeader(ItemView view) {
        if (view == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        if (!headerTypes.containsKey(view)) {
            headerTypes.put(view, TYPE_HEADER_BASE - headerTypeCount++);
        }
        headers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        headerTypes.clear();
        if (count > 0) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- footer ----

    /**
     * Shows row {@code layoutRes} under the items while more can be loaded; when that row comes
     * into view, {@code listener} is asked for the next page (given with addAll).
     */
    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        this.moreLayout = layoutRes;
        this.loadMoreListener = listener;
    }

    /** The row shown under the items once there is nothing more to load. */
    public void setNoMore(int layoutRes) {
        this.noMoreLayout = layoutRes;
    }

    /** Stops loading more (after a failed or final page) and hides the footer row. */
    public void pauseMore() {
        loadingMore = false;
        if (footerState != STATE_PAUSE) {
            footerState = STATE_PAUSE;
            notifyDataSetChanged();
        }
    }

    private int footerLayout() {
        switch (footerState) {
            case STATE_MORE:
                return moreLayout;
            case STATE_NO_MORE:
                return noMoreLayout;
            default:
                return 0;
        }
    }

    private int footerCount() {
        return footerLayout() != 0 ? 1 : 0;
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headerTypes.get(headers.get(position));
        }
        int dataPosition = position - headers.size();
        if (dataPosition < objects.size()) {
            return getViewType(dataPosition);
        }
        return footerState == STATE_MORE ? TYPE_MORE : TYPE_NO_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (viewType <= TYPE_HEADER_BASE) {
            for (ItemView header : headers) {
                if (headerTypes.get(header) == viewType) {
                    View view = header.onCreateView(parent);
                    if (view.getLayoutParams() == null) {
                        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    holder = new SlotHolder(view);
                    break;
                }
            }
        } else if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE) {
            int layout = viewType == TYPE_MORE ? moreLayout : noMoreLayout;
            holder = new SlotHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
        if (holder == null) {
            holder = OnCreateViewHolder(parent, viewType);
        }
        holder.ownerAdapter = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.ownerAdapter = this;
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - headers.size();
        if (dataPosition < objects.size()) {
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = holder.getAdapterPosition() - headers.size();
                        if (itemClickListener != null && p >= 0 && p < objects.size()) {
                            itemClickListener.onItemClick(p);
                        }
                    }
                });
            }
            holder.setData(objects.get(dataPosition));
            return;
        }
        // The footer came into view: ask for the next page once.
        if (footerState == STATE_MORE && loadMoreListener != null && !loadingMore) {
            loadingMore = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingMore && loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /** The row of a header or of the footer. */
    private static class SlotHolder extends BaseViewHolder<Object> {
        SlotHolder(View itemView) {
            super(itemView);
        }
    }
}
