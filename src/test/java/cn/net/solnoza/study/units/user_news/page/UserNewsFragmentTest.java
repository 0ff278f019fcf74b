/*
 * Tests the news unit user_news, which setUp opens before waiting for the first tag title and
 * first item. list finds a tab's child list fragment by its param1 argument and waits until that
 * fragment's RecyclerArrayAdapter holds the expected count. scrollToEnd scrolls and lays out the
 * list so the load-more footer is reached. The tests cover the view holder type chosen for each
 * item, paging to 13 items, the no-more footer, refreshing back to 10, an empty tag and opening an
 * article in WebViewActivity.
 */
package cn.net.solnoza.study.units.user_news.page;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.UserFlow;
import cn.net.solnoza.study.container.MainPage;
import cn.net.solnoza.study.units.user_news.viewholder.UserNewsBigPicViewHolder;
import cn.net.solnoza.study.units.user_news.viewholder.UserNewsNoPicViewHolder;
import cn.net.solnoza.study.units.user_news.viewholder.UserNewsSmallPicViewHolder;
import cn.net.solnoza.study.units.web_view.page.WebViewActivity;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import static cn.net.solnoza.study.UserFlow.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserNewsFragmentTest {

    private MainPage main;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        main = (MainPage) UserFlow.open("user_news");
        see(main, "政策解读");
        see(main, "资讯1");
    }

    /**
     * The newest list page of tab i, once it holds n items.
     */
    private UserNewsListFragment list(int i, int n) throws Exception {
        UserNewsListFragment[] page = {null};
        TestEnv.waitFor(() -> {
            Fragment news = main.getSupportFragmentManager().findFragmentByTag("user_news");
            for (Fragment f : news.getChildFragmentManager().getFragments()) {
                // param1 counts tabs from 1, so tab 0 is the fragment whose param1 is 1.
                if (f.getArguments().getString("param1").equals(String.valueOf(i + 1))) {
                    // A later match overwrites an earlier one, so the last matching fragment in
                    // the manager's list is the one returned.
                    page[0] = (UserNewsListFragment) f;
                }
            }
            // The count is checked inside the wait as well, since the fragment can exist before
            // its data arrives.
            return page[0] != null && adapter(page[0]).getCount() == n;
        });
        return page[0];
    }

    private RecyclerArrayAdapter<?> adapter(UserNewsListFragment page) {
        return (RecyclerArrayAdapter<?>) page.ervNews.getAdapter();
    }

    /**
     * Scrolls the list to its end, where the footer asks for more.
     */
    private boolean scrollToEnd(UserNewsListFragment page) {
        RecyclerView rv = page.ervNews.getRecyclerView();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Measuring and laying out after the scroll binds the footer. Returning true lets this
        // call sit inside a waitFor condition.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        return true;
    }

    @Test
    public void oneTabPerTagEachWithItsNewestNews() throws Exception {
        UserNewsListFragment first = list(0, 10);
        list(1, 3); // the second tab lists its own three
        RecyclerView rv = first.ervNews.getRecyclerView();
        rv.measure(0, 0);
        // The 2000-pixel layout lets the first three view holders exist at once.
        rv.layout(0, 0, 480, 2000);
        // Item 0 is expected with no picture, item 1 with a big picture and item 2 with small
        // pictures.
        assertTrue(rv.findViewHolderForAdapterPosition(0) instanceof UserNewsNoPicViewHolder);
        assertTrue(rv.findViewHolderForAdapterPosition(1) instanceof UserNewsBigPicViewHolder);
        assertTrue(rv.findViewHolderForAdapterPosition(2) instanceof UserNewsSmallPicViewHolder);
    }

    @Test
    public void scrollingPagesToTheEndAndPullingReloads() throws Exception {
        UserNewsListFragment first = list(0, 10);
        scrollToEnd(first);
        // The first page holds 10 items and the next adds 3, giving 13.
        TestEnv.waitFor(() -> adapter(first).getCount() == 13);
        // The scroll is repeated inside the wait because the footer text appears only after the
        // list is laid out again with the new items.
        TestEnv.waitFor(() -> scrollToEnd(first) && TestEnv.texts(first.ervNews).contains("没有更多了"));
        assertEquals(13, adapter(first).getCount());

        // The refresh drops the extra page and loads the first 10 again.
        first.onRefresh();
        TestEnv.waitFor(() -> adapter(first).getCount() == 10);
    }

    @Test
    public void aTagWithoutNewsShowsTheEmptyView() throws Exception {
        // Tab 2 has no items, so list waits for a count of 0.
        UserNewsListFragment empty = list(2, 0);
        TestEnv.waitFor(() -> TestEnv.texts(empty.ervNews).contains("暂无资讯"));
        assertEquals(0, adapter(empty).getCount());
    }

    @Test
    public void tappingAnItemOpensItsArticle() throws Exception {
        // Row 1 is the second item, 资讯2, whose article URL carries id 102.
        list(0, 10).onItemClick(1);
        Activity page = UserFlow.next();
        assertTrue(page instanceof WebViewActivity);
        see(page, "资讯2");
        assertTrue(((WebViewActivity) page).unit.constructParam.contains("/static/article.html?id=102"));
    }
}
