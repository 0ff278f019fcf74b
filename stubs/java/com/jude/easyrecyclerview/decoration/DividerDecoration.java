// Stand-in for DividerDecoration of the EasyRecyclerView library (com.jude:easyrecyclerview),
// which is not available here. Own code, written from how this app uses it: the (color, height)
// and (color, height, paddingLeft, paddingRight) constructors, setDrawLastItem and
// setDrawHeaderFooter.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A coloured line of {@code height} px after each row of a vertical list (after each column of a
 * horizontal one), inset by the paddings. By default the last item gets one and header/footer
 * rows do not.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final ColorDrawable drawable;
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private boolean drawLastItem = true;
    private boolean drawHeaderFooter = false;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        this.drawable = new ColorDrawable(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    /** Whether the last item row gets a divider after it. */
    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    /** Whether header and footer rows get dividers too. */
    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return false;
        }
        int first = 0;
        int count = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter arrayAdapter = (RecyclerArrayAdapter) adapter;
            first = arrayAdapter.getHeaderCount();
            count = arrayAdapter.getCount();
            int dataPosition = position - first;
            if (dataPosition < 0 || dataPosition >= count) {
                return drawHeaderFooter;
            }
            return drawLastItem || dataPosition != count - 1;
        }
        return drawLastItem || position != count - 1;
    }

    private boolean isHorizontal(RecyclerView parent) {
        return parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, parent.getChildAdapterPosition(view))) {
            return;
        }
        if (isHorizontal(parent)) {
            outRect.right = height;
        } else {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (height <= 0) {
            return;
        }
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            if (horizontal) {
                int left = child.getRight();
                drawable.setBounds(left, child.getTop() + paddingLeft, left + height, child.getBottom() - paddingRight);
            } else {
                int top = child.getBottom();
                drawable.setBounds(child.getLeft() + paddingLeft, top, child.getRight() - paddingRight, top + height);
            }
            drawable.draw(c);
        }
    }
}
