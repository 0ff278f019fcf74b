// Stand-in for EasyRecyclerView of the EasyRecyclerView library (com.jude:easyrecyclerview), which
// is not available here. Own code, written from how this app's pages use it: a RecyclerView inside
// a pull-to-refresh layout, with an empty view shown in place of the list when the adapter has no
// items.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A list with pull-to-refresh (enabled once a refresh listener is set) and an empty view. After
 * each change of the adapter's data the empty view is shown if the adapter has no items (for a
 * RecyclerArrayAdapter: no data items) and an empty view was set; otherwise the list is shown.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout ptrLayout;
    private final RecyclerView recycler;
    private final FrameLayout emptyContainer;
    private View emptyView;
    private RecyclerView.Adapter adapter;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ptrLayout = new SwipeRefreshLayout(context);
        ptrLayout.setEnabled(false);
        FrameLayout content = new FrameLayout(context);
        recycler = new RecyclerView(context);
        recycler.setClipToPadding(false);
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(GONE);
        content.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(emptyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ptrLayout.addView(content, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The pull gesture starts only when the list is scrolled to its top.
        ptrLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return recycler.getVisibility() == VISIBLE && recycler.canScrollVertically(-1);
            }
        });
        addView(ptrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    /** Shows {@code adapter}'s rows and follows its data changes to show or hide the empty view. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        recycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        showRecycler();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /** The view shown instead of the list when it has no items. */
    public void setEmptyView(View view) {
        if (view == emptyView && view != null && view.getParent() == emptyContainer) {
            return;
        }
        emptyContainer.removeAllViews();
        emptyView = view;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            emptyContainer.addView(view);
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** Shows the empty view in place of the list (the list stays if no empty view was set). */
    public void showEmpty() {
        if (emptyView == null) {
            showRecycler();
            return;
        }
        recycler.setVisibility(GONE);
        emptyContainer.setVisibility(VISIBLE);
    }

    public void showRecycler() {
        emptyContainer.setVisibility(GONE);
        recycler.setVisibility(VISIBLE);
    }

    /** Turns pull-to-refresh on, calling {@code listener} when the user pulls the list down. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        ptrLayout.setEnabled(true);
        ptrLayout.setOnRefreshListener(listener);
    }

    /** Shows or hides the refresh spinner (without calling the refresh listener). */
    public void setRefreshing(boolean refreshing) {
        ptrLayout.setRefreshing(refreshing);
    }

    private void update() {
        if (adapter == null) {
            return;
        }
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        if (count == 0 && emptyView != null) {
            showEmpty();
        } else {
            showRecycler();
        }
    }
}
