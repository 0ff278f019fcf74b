package cn.net.solnoza.study.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout of a header (first child), sticky views, and a pager (last child) that fills
 * the height left below the sticky views. Dragging up first scrolls the header away; dragging down
 * brings it back once the current page (ScrollableHelper) is at its top.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private boolean disallowIntercept;
    private float downY;
    private float lastY;
    private int maxY;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    /**
     * With true, touches are left to the children: the header no longer scrolls.
     */
    public void requestScrollableLayoutDisallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int n = getChildCount();
        if (n < 2) {
            return;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int sticky = 0;
        for (int i = 1; i < n - 1; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() != GONE) {
                sticky += c.getMeasuredHeight();
            }
        }
        View pager = getChildAt(n - 1);
        pager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, height - sticky), MeasureSpec.EXACTLY));
        View header = getChildAt(0);
        maxY = header.getVisibility() == GONE ? 0 : header.getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowIntercept) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    lastY = ev.getY();
                    return (dy < 0 && getScrollY() < maxY) || (dy > 0 && getScrollY() > 0 && helper.isTop());
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int y = (int) (getScrollY() + lastY - ev.getY());
            scrollTo(0, Math.max(0, Math.min(maxY, y)));
            lastY = ev.getY();
        }
        return true;
    }
}
