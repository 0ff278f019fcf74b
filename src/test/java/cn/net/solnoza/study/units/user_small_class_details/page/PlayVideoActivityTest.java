/*
 * Robolectric tests of PlayVideoActivity, the replay player, started with the extras unit (an
 * empty User_small_class_details) and url. setUp registers media info for URL alone, so only that
 * source can be played and missing.mp4 fails. Tests drive the page through its ActivityController
 * lifecycle, clicks and idling of the main looper, then read the play, status, speed and quality
 * labels and the rows of the menu list. The helpers menu and pick work on that list, and pick can
 * only find rows that menu has already laid out.
 */
package cn.net.solnoza.study.units.user_small_class_details.page;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.net.solnoza.study.TestEnv;
import standin.StandInServer;
import cn.net.solnoza.study.units.user_small_class_details.User_small_class_details;

import com.dl7.player.R;
import com.dl7.player.media.IjkPlayerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The replay player, started as its callers do (extras unit and url).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
    /**
     * The one source that setUp gives media info.
     */
    private static final String URL = StandInServer.BASE + "/static/replay.mp4";

    private ActivityController<PlayVideoActivity> controller;
    private PlayVideoActivity a;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        // MediaInfo(60000, 0): a 60000 ms clip with no preparation delay, so the player is
        // prepared as soon as the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private void open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("unit", new User_small_class_details()).putExtra("url", url);
        // setup() takes the activity through create, start and resume; the idle after it lets the
        // player's prepare and start work run.
        controller = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        a = controller.get();
        idle();
    }

    private void idle() {
        // Runs the work queued on the main looper, so that what the activity posted is done before
        // the next assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The rows of the open menu, as "text colour". */
    private String menu() {
        RecyclerView rv = a.findViewById(R.id.rv_menu);
        // Nothing lays out this list in a test, so it is measured and laid out at 300 by 1000 by
        // hand to create its child rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 300, 1000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv);
            // A row in the seek_progress colour is the current pick and gets a "*"; with 正常 picked
            // this gives "0.75 正常* 1.25 1.5 2.0".
            sb.append(tv.getText()).append(tv.getCurrentTextColor() == a.getResources().getColor(R.color.seek_progress) ? "* " : " ");
        }
        return sb.toString().trim();
    }

    private void pick(String row) {
        // Looks only at rows already laid out, so each test calls menu() before it picks.
        RecyclerView rv = a.findViewById(R.id.rv_menu);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv);
            if (tv.getText().toString().equals(row)) {
                tv.performClick();
            }
        }
        idle();
    }

    @Test
    public void playsTheReplayFullScreenFollowsThePageAndBackCloses() {
        open(URL);
        // Playing at once: the button offers 暂停, there is no status, and the page is landscape
        // full screen with its top bar hidden.
        assertEquals("暂停", text(R.id.tv_play));
        assertEquals("", text(R.id.tv_status));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, a.findViewById(R.id.ll_top_bar).getVisibility());

        // Pausing the activity pauses playback (the button shows 播放), and resuming plays again.
        controller.pause();
        assertEquals("播放", text(R.id.tv_play));
        controller.resume();
        idle();
        assertEquals("暂停", text(R.id.tv_play));

        // A tap on the video shows the top bar, whose back button finishes the page.
        click(R.id.surface_view);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_top_bar).getVisibility());
        click(R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void speedAndQualityMenusMarkAndApplyThePick() {
        open(URL);
        // The speed and quality buttons sit in the bar that a tap on the video shows.
        click(R.id.surface_view);
        click(R.id.tv_speed);
        assertEquals("0.75 正常* 1.25 1.5 2.0", menu());
        pick("1.5");
        assertEquals("1.5X", text(R.id.tv_speed));
        assertEquals("0.75 正常 1.25 1.5* 2.0", menu());

        assertEquals("清晰", text(R.id.tv_quality));
        click(R.id.tv_quality);
        assertEquals("清晰* 高清", menu());
        pick("高清");
        assertEquals("高清", text(R.id.tv_quality));
        assertEquals("清晰 高清*", menu());
        assertEquals("暂停", text(R.id.tv_play));
        assertEquals("", text(R.id.tv_status));
    }

    @Test
    public void chosenQualityOutlivesResetAndMissingOnesFallBack() {
        open(URL);
        IjkPlayerView player = a.findViewById(R.id.player_view);
        // With all five sources set, quality 3 is labelled 超清 and the choice outlives reset();
        // with only the third source set, asking for 4 falls back to 高清.
        player.setVideoSource(URL, URL, URL, URL, URL).setMediaQuality(3).reset();
        player.start();
        assertEquals("超清", text(R.id.tv_quality));
        player.setVideoSource(null, null, URL, null, null).setMediaQuality(4);
        assertEquals("高清", text(R.id.tv_quality));
    }

    @Test
    public void anUnplayableUrlSaysSo() {
        // No media info is registered for this URL, so playback fails: the status reads 播放失败 and
        // the button 播放.
        open(StandInServer.BASE + "/static/missing.mp4");
        assertEquals("播放失败", text(R.id.tv_status));
        assertEquals("播放", text(R.id.tv_play));
    }
}
