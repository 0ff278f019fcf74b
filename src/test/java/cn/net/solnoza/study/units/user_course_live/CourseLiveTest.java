/*
 * Tests how the live course unit user_course_live shows watch progress and cache state on each
 * lesson row. The user gets 60 for lesson L1 under process.course_live, and a folder ps_c1_L1
 * holding index.m3u8 is created under files/video. L1 must then show its duration with 已看:60% and
 * 已缓存, while the second lesson, which has neither, shows an empty cache text.
 */
package cn.net.solnoza.study.units.user_course_live;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import standin.StandInServer;

import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.inRow;
import static cn.net.solnoza.study.units.user_small_class.SmallClassTimetableTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CourseLiveTest {

    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        user = StandInServer.store.createUser("学员", "13800000000", "pw");
        Pdu.dp.set("p", StandInServer.store.userDp());
    }

    /**
     * This reads the tv_status view of the row with the given title.
     */
    private static TextView status(Activity a, String title) {
        return (TextView) inRow(a, title, R.id.tv_status);
    }

    @Test
    public void aWatchedReplayShowsItsShareAndACachedOneSaysSo() throws Exception {
        JSONObject process = new JSONObject();
        process.put("course_live", JSONObject.parseObject("{\"L1\":60}"));
        user.put("process", process);
        // The folder name joins the course number and lesson id, so ps_c1 and L1 give ps_c1_L1.
        File folder = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "video"), "ps_c1_L1");
        // Both calls must succeed, and mkdirs returns false if the folder already exists.
        assertTrue(folder.mkdirs() && new File(folder, "index.m3u8").createNewFile());
        Activity a = open("user_course_live", "{\"no\":\"ps_c1\"}", "第3讲 动量守恒");
        // The stored 60 appears as 已看:60% after the lesson length 90:00.
        assertEquals("90:00  已看:60%", status(a, "第1讲 牛顿运动定律").getText().toString());
        assertEquals("已缓存", ((TextView) inRow(a, "第1讲 牛顿运动定律", R.id.tv_cache)).getText().toString());
        assertEquals("", ((TextView) inRow(a, "第2讲 受力分析", R.id.tv_cache)).getText().toString());
    }
}
