package cn.net.solnoza.study.widgets;

import android.view.View;

/**
 * Knows which page's scrolling view ScrollableLayout hands the scroll to once its header is gone.
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True when the current page's view is scrolled to its top (or there is none).
     */
    public boolean isTop() {
        View v = container == null ? null : container.getScrollableView();
        return v == null || !v.canScrollVertically(-1);
    }
}
