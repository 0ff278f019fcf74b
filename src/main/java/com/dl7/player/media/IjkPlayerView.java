/*
 * Wraps an android MediaPlayer in a view with a title bar and a control bar; builder-style calls
 * fill up to five quality sources, and init or start creates the player lazily. start loads a
 * source through open and prepareAsync, and the prepared listener then seeks and starts if
 * playback is still wanted, so playing holds the wish to play, not the player's state. The speed
 * and quality menus share one RecyclerView, and a quality switch resets the player and resumes
 * from the old position. The host forwards onPause, onResume, onDestroy and configuration changes.
 */
package com.dl7.player.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl7.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The player view: a video surface under a title bar (back, title) and a control bar (play/pause,
 * speed and quality menus); a tap on the video shows or hides the bars. Up to five sources, one a
 * quality (0 smooth … 4 bd). Decoding runs on android.media.MediaPlayer.
 */
public class IjkPlayerView extends FrameLayout {
    /**
     * Labels for source indices 0 to 4, shown in the quality bar and menu; their order must match
     * the parameters of setVideoSource.
     */
    private static final String[] QUALITIES = {"流畅", "清晰", "高清", "超清", "蓝光"};
    /**
     * Both the menu's selection check and the chosen speed parse these strings with
     * Float.parseFloat, so the exact float comparison with speed holds.
     */
    private static final String[] SPEEDS = {"0.75", "1.0", "1.25", "1.5", "2.0"};

    public interface BackListener {
        void back();
    }

    private final SurfaceView surfaceView;
    private final TextView tvTitle, tvStatus, tvPlay, tvSpeed, tvQuality;
    private final View topBar, bottomBar;
    private final RecyclerView rvMenu;
    private MediaPlayer player;
    private BackListener backListener;
    private final String[] sources = new String[5];
    private int quality;
    private float speed = 1f;
    /**
     * prepared and preparing follow the async load; playing is what the user asked for, so it can
     * be true while loading; resumeOnShow carries it across onPause.
     */
    private boolean prepared, preparing, playing, resumeOnShow;
    /**
     * Position in ms to seek to once the next load is prepared; 0 means none.
     */
    private int seekOnPrepared;
    private int videoW, videoH;

    public IjkPlayerView(Context context) {
        this(context, null);
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_player_view, this, true);
        surfaceView = findViewById(R.id.surface_view);
        tvTitle = findViewById(R.id.tv_title);
        tvStatus = findViewById(R.id.tv_status);
        tvPlay = findViewById(R.id.tv_play);
        tvSpeed = findViewById(R.id.tv_speed);
        tvQuality = findViewById(R.id.tv_quality);
        topBar = findViewById(R.id.ll_top_bar);
        bottomBar = findViewById(R.id.ll_bottom_bar);
        rvMenu = findViewById(R.id.rv_menu);
        rvMenu.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (backListener != null) {
                backListener.back();
            }
        });
        // The top bar's visibility stands for both bars, so a tap flips them together.
        surfaceView.setOnClickListener(v -> _setControlBarVisible(topBar.getVisibility() != VISIBLE));
        tvPlay.setOnClickListener(v -> {
            if (playing) {
                pause();
            } else {
                start();
            }
        });
        tvSpeed.setOnClickListener(v -> showSpeedMenu());
        tvQuality.setOnClickListener(v -> showQualityMenu());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    // Detached so the player does not draw to a surface that is gone;
                    // surfaceCreated attaches the new one.
                    player.setDisplay(null);
                }
            }
        });
        updateBar();
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /** Creates the media player. */
    public IjkPlayerView init() {
        // A second call keeps the current player; after onDestroy the field is null, so a fresh
        // player is made.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> {
                preparing = false;
                prepared = true;
                tvStatus.setText("");
                // A position kept by switchQuality is applied once and then cleared.
                if (seekOnPrepared > 0) {
                    mp.seekTo(seekOnPrepared);
                    seekOnPrepared = 0;
                }
                // Starts only if playback is still wanted; a pause during loading left playing
                // false, so the loaded video waits for start.
                if (playing) {
                    mp.start();
                    applySpeed();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                failed();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.setOnCompletionListener(mp -> {
                playing = false;
                updateBar();
            });
            player.setOnVideoSizeChangedListener((mp, w, h) -> {
                videoW = w;
                videoH = h;
                fit();
            });
            // Covers a surface created before the player existed, whose callback found player
            // null.
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                player.setDisplay(surfaceView.getHolder());
            }
        }
        return this;
    }

    /** A live stream has no speed menu. */
    public IjkPlayerView isLive(boolean live) {
        tvSpeed.setVisibility(live ? GONE : VISIBLE);
        return this;
    }

    /** The picture always keeps its aspect ratio, fitted into the view. */
    public IjkPlayerView setVideoScaleType(int type) {
        fit();
        return this;
    }

    /** Landscape, with the status and navigation bars hidden. */
    public IjkPlayerView alwaysFullScreen() {
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        return this;
    }

    /** The quality to play; when it has no source, the first one that has is played. */
    public IjkPlayerView setMediaQuality(int quality) {
        this.quality = quality;
        updateBar();
        return this;
    }

    /** Stops and forgets the loaded video; the sources and the chosen quality stay. */
    public IjkPlayerView reset() {
        if (player != null) {
            player.reset();
        }
        // Only the load state is cleared; sources, quality and speed stay, so a later start loads
        // the chosen source from position 0.
        prepared = preparing = playing = false;
        seekOnPrepared = 0;
        tvStatus.setText("");
        updateBar();
        return this;
    }

    public IjkPlayerView setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public IjkPlayerView setVideoSource(String smooth, String medium, String high, String superHd, String bd) {
        sources[0] = smooth;
        sources[1] = medium;
        sources[2] = high;
        sources[3] = superHd;
        sources[4] = bd;
        updateBar();
        return this;
    }

    /** Plays: loads the chosen source first if needed. */
    public IjkPlayerView start() {
        // Creates the player if needed, so start works without an earlier init.
        init();
        // Set before open so the prepared listener starts playback when loading ends; while a load
        // is already under way, only this flag changes.
        playing = true;
        if (prepared) {
            player.start();
            applySpeed();
        } else if (!preparing) {
            open();
        }
        updateBar();
        return this;
    }

    public void pause() {
        playing = false;
        // Before prepare finishes, the player is not asked; clearing playing is enough, because
        // the prepared listener then does not start.
        if (prepared && player.isPlaying()) {
            player.pause();
        }
        updateBar();
    }

    /** With the page: pauses a playing video; onResume plays it on. */
    public void onPause() {
        resumeOnShow = playing;
        pause();
    }

    public void onResume() {
        if (resumeOnShow) {
            resumeOnShow = false;
            start();
        }
    }

    public void _setControlBarVisible(boolean visible) {
        topBar.setVisibility(visible ? VISIBLE : GONE);
        bottomBar.setVisibility(visible ? VISIBLE : GONE);
        // Hiding the bars also closes an open menu; showing them leaves the menu closed.
        if (!visible) {
            rvMenu.setVisibility(GONE);
        }
    }

    public void configurationChanged(Configuration newConfig) {
        // Posted so fit runs after the view has been laid out at its new size.
        post(this::fit);
    }

    public void onDestroy() {
        if (player != null) {
            // Released and nulled so a later init or start builds a new player; sources and title
            // stay.
            player.release();
            player = null;
        }
        prepared = preparing = playing = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the surface's layout params change after the current layout pass rather than
        // inside it.
        post(this::fit);
    }

    private void open() {
        int q = current();
        if (q < 0) {
            playing = false;
            tvStatus.setText("没有可播放的视频");
            return;
        }
        try {
            // setDataSource needs an idle player, so any earlier source is dropped first.
            player.reset();
            player.setDataSource(sources[q]);
            preparing = true;
            tvStatus.setText("加载中…");
            // Returns at once; the prepared or the error listener finishes the load.
            player.prepareAsync();
        } catch (Exception e) {
            // A bad source or a bad player state ends in the same state as a playback error.
            failed();
        }
    }

    private void failed() {
        // Clearing playing lets the bar offer play again, and a later start calls open again.
        prepared = preparing = playing = false;
        tvStatus.setText("播放失败");
        updateBar();
    }

    /** The chosen quality if it has a source, else the first that has one; -1 when none has. */
    private int current() {
        // Example: quality 2 with sources[2] and sources[0] null but sources[1] set gives 1; a
        // quality outside 0 to 4 also falls back to the first source that is set.
        if (quality >= 0 && quality < sources.length && sources[quality] != null) {
            return quality;
        }
        for (int i = 0; i < sources.length; i++) {
            if (sources[i] != null) {
                return i;
            }
        }
        return -1;
    }

    private void applySpeed() {
        // PlaybackParams needs API 23, and the speed is pushed only to a prepared, playing player;
        // otherwise it is just kept in speed and applied on the next start or prepare.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && prepared && playing) {
            try {
                player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (Exception ignored) {
                // the device cannot change the speed of this video
            }
        }
    }

    private void showSpeedMenu() {
        List<MediaSpeedInfo> list = new ArrayList<>();
        for (String s : SPEEDS) {
            list.add(new MediaSpeedInfo(s, Float.parseFloat(s) == speed));
        }
        AdapterMediaSpeed adapter = new AdapterMediaSpeed(getContext(), list, 0);
        adapter.setOnItemClickListener((view, position) -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(i == position);
            }
            adapter.notifyDataSetChanged();
            // The row's text is parsed back, so speed always equals one of the SPEEDS values
            // exactly.
            speed = Float.parseFloat(list.get(position).getDesc());
            applySpeed();
            updateBar();
        });
        rvMenu.setAdapter(adapter);
        rvMenu.setVisibility(VISIBLE);
    }

    private void showQualityMenu() {
        List<MediaQualityInfo> list = new ArrayList<>();
        int q = current();
        for (int i = 0; i < sources.length; i++) {
            // Only qualities with a source get a row, so a row's position can differ from its
            // source index.
            if (sources[i] != null) {
                list.add(new MediaQualityInfo(i, QUALITIES[i], i == q));
            }
        }
        AdapterMediaQuality adapter = new AdapterMediaQuality(getContext(), list);
        adapter.setOnItemClickListener((view, position) -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(i == position);
            }
            adapter.notifyDataSetChanged();
            // Example: with sources 0 and 3 set, the rows are 0 and 1; tapping row 1 passes index
            // 3, not 1.
            switchQuality(list.get(position).getIndex());
        });
        rvMenu.setAdapter(adapter);
        rvMenu.setVisibility(VISIBLE);
    }

    /** Plays on from the same position in the source of the new quality. */
    private void switchQuality(int q) {
        // Compared with the quality actually in use, so picking the fallback that is already
        // loaded does nothing.
        if (q == current()) {
            return;
        }
        // Both are read before reset, which drops the position and clears playing.
        int at = prepared ? player.getCurrentPosition() : 0;
        boolean wasPlaying = playing;
        quality = q;
        reset();
        // Set after reset because reset zeroes it; when nothing was playing, the seek waits for
        // the load of the next start.
        seekOnPrepared = at;
        if (wasPlaying) {
            start();
        }
        updateBar();
    }

    private void updateBar() {
        tvPlay.setText(playing ? "暂停" : "播放");
        // Example: speed 2.0 shows 2X, 1.25 shows 1.25X, and 1.0 shows the default label.
        tvSpeed.setText(speed == 1f ? "倍速" : label(speed) + "X");
        int q = current();
        tvQuality.setText(q < 0 ? "" : QUALITIES[q]);
    }

    private static String label(float f) {
        return f == (int) f ? String.valueOf((int) f) : String.valueOf(f);
    }

    /** Sizes the surface to the largest box of the video's aspect ratio inside the view. */
    private void fit() {
        int w = getWidth(), h = getHeight();
        if (videoW <= 0 || videoH <= 0 || w <= 0 || h <= 0) {
            return;
        }
        LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
        // Compares the aspect ratios by cross-multiplying in long, so large sizes do not overflow.
        // Example: a 1920x1080 video in a 1080x1920 view gives 1920*1920 > 1080*1080, so the width
        // is 1080 and the height is 1080*1080/1920 = 607 after integer division.
        if ((long) videoW * h > (long) videoH * w) {
            params.width = w;
            params.height = w * videoH / videoW;
        } else {
            params.width = h * videoW / videoH;
            params.height = h;
        }
        surfaceView.setLayoutParams(params);
    }

    private Activity activity() {
        Context c = getContext();
        // Walks down the wrapped contexts until it meets an Activity, checking inside the loop
        // because an Activity is itself a ContextWrapper; it returns null when the chain ends
        // without one, and then alwaysFullScreen does nothing.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
