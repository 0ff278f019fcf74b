package cn.net.solnoza.study.units.user_course_live;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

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

    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("MM-dd"));
    }

    private static TextView status(Activity a, String title) {
        return (TextView) inRow(a, title, R.id.tv_status);
    }

    @Test
    public void liveLessonsShowTimeTitleAndStatusInTheirStatusColours() throws Exception {
        Activity a = open("user_course_live", "{\"no\":\"c_xc_live\"}", "第3讲 判断推理");
        assertEquals("直播课\n" + day(-3) + " 19:00\n第1讲 言语理解\n90:00  看回放\n"
                + day(0) + " 19:00\n第2讲 数量关系\n直播中\n"
                + day(4) + " 19:00\n第3讲 判断推理\n未开始\n", TestEnv.texts(a));
        assertEquals(Color.parseColor("#FF6600"), status(a, "第2讲 数量关系").getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), status(a, "第3讲 判断推理").getCurrentTextColor());
        assertEquals(Color.parseColor("#2E7D32"), status(a, "第1讲 言语理解").getCurrentTextColor());
    }

    @Test
    public void aWatchedReplayShowsItsShareAndACachedOneSaysSo() throws Exception {
        JSONObject process = new JSONObject();
        process.put("course_live", JSONObject.parseObject("{\"L1\":60}"));
        user.put("process", process);
        File folder = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "video"), "c_xc_live_L1");
        assertTrue(folder.mkdirs() && new File(folder, "index.m3u8").createNewFile());
        Activity a = open("user_course_live", "{\"no\":\"c_xc_live\"}", "第3讲 判断推理");
        assertEquals("90:00  已看:60%", status(a, "第1讲 言语理解").getText().toString());
        assertEquals("已缓存", ((TextView) inRow(a, "第1讲 言语理解", R.id.tv_cache)).getText().toString());
        assertEquals("", ((TextView) inRow(a, "第2讲 数量关系", R.id.tv_cache)).getText().toString());
    }
}
