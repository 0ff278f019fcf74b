/*
 * Plays one video full screen, using the address passed in the "url" intent extra. initView starts
 * playback with url, so initData must have run before it. onCreate only sets up the window and the
 * black status bar. The later lifecycle and configuration callbacks are all forwarded to the
 * player view.
 */
package cn.net.solnoza.study.units.user_small_class_details.page;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.utils.StatusBarDarkUtil;
import cn.net.solnoza.study.widgets.StatusBarUtil;

import com.dl7.player.media.IjkPlayerView;

public class PlayVideoActivity extends BaseActivity {
    @BindView(R.id.player_view)
    IjkPlayerView playerView;

    String url;

    @Override
    public void onConstructUnitData(String unitData, boolean success, String dataPack) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // On Android M and later, the status bar is also set with a false dark-font flag; older
        // releases only get the black colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorBlack), 0);
            StatusBarDarkUtil.setStatusBarDarkFont(this, false);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorBlack));
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initData(Bundle bundle) {
        // url stays null if the extra is missing, and that null is handed on to setVideoSource.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView(Bundle bundle, View view) {
        ButterKnife.bind(this, view);
        // The player's back control closes the activity.
        playerView.setBackListener(new IjkPlayerView.BackListener() {
            @Override
            public void back() {
                finish();
            }
        });
        // Sets up the player for non-live, always full-screen playback.
        playerView.init()
                .isLive(false)
                .setVideoScaleType(3)
                .alwaysFullScreen()
                .setMediaQuality(1);
        playerView.reset();
        // The same url is given for both non-null source slots, and the other slots are left null.
        playerView.setTitle("")
                .alwaysFullScreen()
                .setVideoSource(null,
                        url,
                        url,
                        null,
                        null)
                .start();
        // The control bar is hidden after playback has been started.
        playerView._setControlBarVisible(false);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation and size changes are forwarded so the player can adjust its layout.
        playerView.configurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the activity's own teardown has run.
        playerView.onDestroy();
    }

    @Override
    public void reload(String UnitKey) {

    }
}
