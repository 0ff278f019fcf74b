/*
 * setPages builds one dot per item and a fresh adapter, so call CanLoop first. When looping, the
 * adapter reports size × LOOP_ROUNDS pages and starts in the middle, so the user can swipe either
 * way. realIndex maps any pager position back to a data index, for both the indicator and page
 * binding. start and pause drive one self-reposting runnable on the main thread, and detaching
 * from the window pauses it.
 */
package cn.net.solnoza.study.units.home.widght;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a pager of pages made by an MZHolderCreator, with one indicator dot per page. When
 * it may loop, it wraps around endlessly and start() turns the pages every delayed-time ms.
 */
public class MZBannerView<T> extends FrameLayout {
    /** Loop pages are laid out over this many rounds, starting in the middle one. */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Uses the main looper, so turnPage changes the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> datas = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener pageClickListener;
    private boolean canLoop = true;
    private int delayedTime = 3000;
    private int indicatorNormal;
    private int indicatorSelected;
    private boolean running;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // Once pause has cleared the flag, the cycle stops here. Otherwise the runnable
            // advances one page and re-posts itself, so a single post keeps the banner turning.
            if (!running) {
                return;
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(realIndex(position));
            }
        });
    }

    public void setPages(List<T> datas, MZHolderCreator creator) {
        // A null list becomes empty, so the later size checks and realIndex still work.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.creator = creator;
        indicator.removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 12);
            indicator.addView(dot);
        }
        viewPager.setAdapter(new BannerAdapter());
        // With 4 items, the count is 4000 and the start is 2000. Since 2000 % 4 = 0, the first
        // item shows with 2000 pages of room on each side. A non-looping banner starts at 0.
        viewPager.setCurrentItem(looping() ? this.datas.size() * (LOOP_ROUNDS / 2) : 0, false);
        // Marks dot 0 directly, matching the start position, whose realIndex is 0 in both modes.
        showIndicator(0);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    /**
     * Only stores the flag. getCount and start read it through looping(), so set it before
     * setPages builds the adapter.
     */
    public void CanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorRes(int normal, int selected) {
        this.indicatorNormal = normal;
        this.indicatorSelected = selected;
        // An id of 0 means unset, and showIndicator skips those dots.
        showIndicator(realIndex(viewPager.getCurrentItem()));
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void start() {
        // Pausing first stops repeated start calls from posting a second runnable, which would
        // turn pages twice per delay.
        pause();
        if (looping()) {
            running = true;
            handler.postDelayed(turnPage, delayedTime);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private boolean looping() {
        // A single page never loops or turns by itself.
        return canLoop && datas.size() > 1;
    }

    private int realIndex(int position) {
        // Guards the modulo against an empty list.
        return datas.size() == 0 ? 0 : position % datas.size();
    }

    private void showIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            int res = i == selected ? indicatorSelected : indicatorNormal;
            if (res != 0) {
                ((ImageView) indicator.getChildAt(i)).setImageResource(res);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? datas.size() * LOOP_ROUNDS : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The index is captured per page, so clicks report the data index, not the pager
            // position.
            final int index = realIndex(position);
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), index, datas.get(index));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Page views are not reused. A destroyed page is removed, and a new holder is made
            // when it returns.
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
