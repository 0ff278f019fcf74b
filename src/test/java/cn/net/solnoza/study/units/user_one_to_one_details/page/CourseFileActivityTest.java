/*
 * Robolectric test of the course files page, launched directly with the "unit" and "data" extras.
 * It lists two CourseFileBean entries and checks that a title tap starts a VIEW intent for that
 * file's URL. It also checks that constructUnitData only ends the refresh spinner while keeping
 * both rows, and that the top bar's left icon finishes the page.
 */
package cn.net.solnoza.study.units.user_one_to_one_details.page;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import standin.StandInServer;
import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;
import cn.net.solnoza.study.units.user_small_class_details.User_small_class_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course files page, started as its callers do (extras unit and data).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFileActivityTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    /**
     * Sets only the title and the download URL, the two fields the list shows and the click opens.
     */
    private static CourseFileBean file(String title, String url) {
        CourseFileBean f = new CourseFileBean();
        f.setTitle(title);
        f.setDownload(url);
        return f;
    }

    @Test
    public void listsTheFilesOpensOneAndPullOnlyStopsTheSpinner() throws Exception {
        ArrayList<CourseFileBean> files = new ArrayList<>();
        files.add(file("第一讲讲义.pdf", StandInServer.BASE + "/static/l1.pdf"));
        files.add(file("课后练习.doc", StandInServer.BASE + "/static/l1.doc"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseFileActivity.class)
                .putExtra("unit", new User_small_class_details()).putExtra("data", files);
        CourseFileActivity a = TestEnv.launch(CourseFileActivity.class, intent);
        RecyclerView list = a.findViewById(R.id.erv_course);
        // Without a measure and layout pass the RecyclerView has no child rows, so texts and
        // getChildAt would find nothing; the fixed 1000 by 2000 box is large enough for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String shown = TestEnv.texts(a);
        assertTrue(shown, shown.contains("学习资料\n第一讲讲义.pdf\n课后练习.doc"));

        // Child 1 is the second row, so the VIEW intent must carry the .doc URL, not the .pdf.
        list.getChildAt(1).findViewById(R.id.tv_title).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(StandInServer.BASE + "/static/l1.doc"), view.getData());

        SwipeRefreshLayout srl = a.findViewById(R.id.srl);
        // The spinner is turned on by hand, then constructUnitData reruns the load; it must stop
        // the spinner and leave the count at 2, neither adding nor dropping rows.
        srl.setRefreshing(true);
        a.constructUnitData();
        TestEnv.waitFor(() -> !srl.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.iv_topbar_left).performClick();
        assertTrue(a.isFinishing());
    }
}
