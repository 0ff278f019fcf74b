// Stand-in for SlidingTabLayout of the FlycoTabLayout library (com.flyco.tablayout), which is not
// available here. Own code, written from how this app's pages use it: a scrolling strip of text
// tabs, one per page of a ViewPager, with an indicator line that follows the pager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A tab strip bound to a ViewPager: one tab per page titled with the adapter's page title. A tap
 * on a tab selects its page; swiping the pager moves the selection and the indicator.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    // setTextBold values.
    private static final int TEXT_BOLD_NONE = 0;
    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int TEXT_BOLD_BOTH = 2;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;
    // Where the pager is while it scrolls: page scrollPosition plus currentPositionOffset of the next.
    private int scrollPosition;
    private float currentPositionOffset;

    private float tabPaddingPx;
    private float indicatorHeightPx;
    private float textSizePx;
    private int textBold = TEXT_BOLD_NONE;
    // Until a page sets the text colours, the tabs keep the colours the page gave them and the
    // selection only swaps them between the old and the new selected tab.
    private boolean textColorsSet;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabPaddingPx = dp2px(20);
        indicatorHeightPx = dp2px(2);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorPaint.setColor(Color.BLACK);
    }

    /** Binds the strip to {@code viewPager}, whose adapter must be set, and builds the tabs. */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's current adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        currentTab = viewPager.getCurrentItem();
        scrollPosition = currentTab;
        currentPositionOffset = 0;
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null && viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            int padding = (int) tabPaddingPx;
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            boolean selected = i == currentTab;
            if (textColorsSet) {
                tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            }
            boolean bold = textBold == TEXT_BOLD_BOTH || (textBold == TEXT_BOLD_WHEN_SELECT && selected);
            tab.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setSelected(selected);
        }
    }

    private void updateTabSelection(int position) {
        int previous = currentTab;
        currentTab = position;
        if (!textColorsSet && previous != position) {
            TextView oldTab = getTitleView(previous);
            TextView newTab = getTitleView(position);
            if (oldTab != null && newTab != null) {
                int selectedColor = oldTab.getCurrentTextColor();
                oldTab.setTextColor(newTab.getCurrentTextColor());
                newTab.setTextColor(selectedColor);
            }
        }
        updateTabStyles();
    }

    /** The title view of tab {@code tab}, or null if there is no such tab. */
    public TextView getTitleView(int tab) {
        View view = tabsContainer.getChildAt(tab);
        return view instanceof TextView ? (TextView) view : null;
    }

    /** 0: no tab bold; 1: the selected tab bold; 2: every tab bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        this.textSelectColor = color;
        this.textColorsSet = true;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        this.textUnselectColor = color;
        this.textColorsSet = true;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Space on each side of a tab's title, in dp. */
    public void setTabPadding(float tabPaddingDp) {
        this.tabPaddingPx = dp2px(tabPaddingDp);
        updateTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        currentPositionOffset = positionOffset;
        if (position != currentTab && positionOffset == 0) {
            updateTabSelection(position);
        }
        scrollToTab(position, positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
        scrollPosition = position;
        currentPositionOffset = 0;
        scrollToTab(position, 0);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        int target = tab.getLeft() + (int) (offset * tab.getWidth());
        // Keep the selected tab near the middle of the strip.
        target -= (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (isInEditMode() || count == 0 || scrollPosition < 0 || scrollPosition >= count) {
            return;
        }
        // The indicator spans the title of the current tab, sliding towards the next one while
        // the pager is dragged.
        View current = tabsContainer.getChildAt(scrollPosition);
        float left = current.getLeft() + tabPaddingPx;
        float right = current.getRight() - tabPaddingPx;
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        if (next != null && currentPositionOffset > 0) {
            left += currentPositionOffset * (next.getLeft() + tabPaddingPx - left);
            right += currentPositionOffset * (next.getRight() - tabPaddingPx - right);
        }
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left + getPaddingLeft(), bottom - indicatorHeightPx, right + getPaddingLeft(), bottom, indicatorPaint);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
