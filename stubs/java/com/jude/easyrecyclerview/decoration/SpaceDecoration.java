// Stand-in for SpaceDecoration of the EasyRecyclerView library (com.jude:easyrecyclerview), which
// is not available here. Own code, written from how this app uses it: new SpaceDecoration(px).
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Puts {@code space} px of room around the item rows of a list: on both sides across the list,
 * before the first item and after every item. Header and footer rows get none.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int dataPosition = position;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter arrayAdapter = (RecyclerArrayAdapter) adapter;
            dataPosition = position - arrayAdapter.getHeaderCount();
            if (dataPosition < 0 || dataPosition >= arrayAdapter.getCount()) {
                return;
            }
        }
        boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
        if (horizontal) {
            outRect.top = space;
            outRect.bottom = space;
            outRect.left = dataPosition == 0 ? space : 0;
            outRect.right = space;
        } else {
            outRect.left = space;
            outRect.right = space;
            outRect.top = dataPosition == 0 ? space : 0;
            outRect.bottom = space;
        }
    }
}
