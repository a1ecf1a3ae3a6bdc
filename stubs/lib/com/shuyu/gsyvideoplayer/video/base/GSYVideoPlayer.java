// Stand-in for the unserved GSYVideoPlayer library: a plain player view on android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/** The embedded player owns the playback; its full-window copy reaches it through root(). */
public abstract class GSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;

    private final TextView titleView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView startButton;
    private Surface surface;

    private MediaPlayer mediaPlayer;
    private int state = CURRENT_STATE_NORMAL;
    private String url;
    private String title;
    private GSYSampleCallBack callBack = new GSYSampleCallBack();
    private boolean pausedByHost;
    protected long seekOnStart;

    private GSYVideoPlayer fullPlayer;
    private GSYVideoPlayer origin;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int px = (int) (40 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.BLACK);
        TextureView picture = new TextureView(context);
        picture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                root().bindSurface();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(picture);

        titleView = add(new TextView(context), LayoutParams.MATCH_PARENT, px, Gravity.TOP);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(px, 0, 0, 0);
        backButton = add(new ImageView(context), px, px, Gravity.TOP);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setContentDescription("返回");
        backButton.setOnClickListener(v -> backFromFull());
        fullscreenButton = add(new ImageView(context), px, px, Gravity.BOTTOM | Gravity.END);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setContentDescription("全屏");
        fullscreenButton.setOnClickListener(v -> {
            if (!backFromFull()) {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        startButton = add(new TextView(context), px * 2, px, Gravity.CENTER);
        startButton.setTextColor(Color.WHITE);
        startButton.setGravity(Gravity.CENTER);
        startButton.setText("播放");
        startButton.setOnClickListener(v -> root().clickStart(origin != null));
    }

    /**
     * This stub ignores cacheWithPlay, which in GSYVideoPlayer caches the video while it plays,
     * and always reads straight from the URL.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        GSYVideoPlayer r = root();
        r.url = url;
        r.title = title;
        r.setState(r.state);
        return true;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        root().callBack = callBack;
    }

    public void startPlayLogic() {
        GSYVideoPlayer r = root();
        r.releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        r.mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            if (p == r.mediaPlayer) {
                r.prepared();
            }
        });
        mp.setOnCompletionListener(p -> {
            if (p == r.mediaPlayer) {
                r.setState(CURRENT_STATE_AUTO_COMPLETE);
                r.callBack.onAutoComplete(r.url, r.title);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == r.mediaPlayer) {
                r.failed();
            }
            return true;
        });
        r.bindSurface();
        r.setState(CURRENT_STATE_PREPAREING);
        try {
            mp.setDataSource(r.url);
            mp.prepareAsync();
        } catch (Exception e) {
            r.failed();
        }
    }

    public int getCurrentState() {
        return root().state;
    }

    public void onVideoPause() {
        GSYVideoPlayer r = root();
        r.pausedByHost |= r.state == CURRENT_STATE_PLAYING || r.state == CURRENT_STATE_PREPAREING;
        if (r.state == CURRENT_STATE_PLAYING) {
            r.pausePlayer();
        }
    }

    public void onVideoResume() {
        GSYVideoPlayer r = root();
        if (r.pausedByHost && r.state == CURRENT_STATE_PAUSE) {
            r.startPlayer();
        }
        r.pausedByHost = false;
    }

    public void release() {
        GSYVideoPlayer r = root();
        r.releasePlayer();
        r.pausedByHost = false;
        r.setState(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long position) {
        MediaPlayer mp = root().livePlayer();
        if (mp != null) {
            mp.seekTo((int) position);
        }
    }

    public GSYVideoManager getGSYVideoManager() {
        return new GSYVideoManager(root().livePlayer());
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return fullPlayer;
    }

    /**
     * This stub ignores actionBar and statusBar, which in GSYVideoPlayer hide the action bar and
     * status bar when true; here the full-window copy is only added on top of the activity's
     * content.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYVideoPlayer r = root();
        if (r.fullPlayer != null) {
            return;
        }
        GSYVideoPlayer full;
        try {
            full = r.getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.origin = r;
        full.setClickable(true);
        r.cloneParams(full);
        r.fullPlayer = full;
        r.showState(full);
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(full);
    }

    public boolean backFromFull() {
        GSYVideoPlayer r = origin;
        if (r == null || r.fullPlayer != this) {
            return false;
        }
        r.fullPlayer = null;
        r.bindSurface();
        ((ViewGroup) getParent()).removeView(this);
        r.callBack.onQuitFullscreen(r.url, r.title);
        return true;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        GSYVideoPlayer full = root().fullPlayer;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, actionBar, statusBar);
        } else if (full != null) {
            full.backFromFull();
        }
    }

    /**
     * This body is empty here; in GSYVideoPlayer the flag adds a lock button in full screen that
     * keeps touches from reaching the controls.
     */
    public void setNeedLockFull(boolean needLockFull) {
    }

    /**
     * This stub ignores the flag, which in GSYVideoPlayer turns the swipe gestures for progress,
     * volume and brightness on or off.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    protected GSYVideoPlayer root() {
        return origin != null ? origin : this;
    }

    protected void cloneParams(GSYVideoPlayer to) {
    }

    private <V extends View> V add(V view, int width, int height, int gravity) {
        addView(view, new LayoutParams(width, height, gravity));
        return view;
    }

    private void bindSurface() {
        Surface shown = getCurrentPlayer().surface;
        if (mediaPlayer != null && shown != null) {
            mediaPlayer.setSurface(shown);
        }
    }

    private MediaPlayer livePlayer() {
        return state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE || state == CURRENT_STATE_AUTO_COMPLETE
                ? mediaPlayer : null;
    }

    private void prepared() {
        if (pausedByHost) {
            setState(CURRENT_STATE_PAUSE);
        } else {
            startPlayer();
        }
        if (seekOnStart > 0) {
            mediaPlayer.seekTo((int) seekOnStart);
            seekOnStart = 0;
        }
        callBack.onPrepared(url, title);
    }

    private void failed() {
        setState(CURRENT_STATE_ERROR);
        callBack.onPlayError(url, title);
    }

    private void clickStart(boolean full) {
        if (state == CURRENT_STATE_PLAYING) {
            pausePlayer();
            if (full) {
                callBack.onClickStopFullscreen(url, title);
            } else {
                callBack.onClickStop(url, title);
            }
        } else if (state == CURRENT_STATE_PAUSE) {
            startPlayer();
            if (full) {
                callBack.onClickResumeFullscreen(url, title);
            } else {
                callBack.onClickResume(url, title);
            }
        } else if (state != CURRENT_STATE_PREPAREING && url != null) {
            startPlayLogic();
        }
    }

    private void startPlayer() {
        mediaPlayer.start();
        setState(CURRENT_STATE_PLAYING);
    }

    private void pausePlayer() {
        mediaPlayer.pause();
        setState(CURRENT_STATE_PAUSE);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        this.state = state;
        showState(this);
        if (fullPlayer != null) {
            showState(fullPlayer);
        }
    }

    private void showState(GSYVideoPlayer on) {
        on.titleView.setText(title);
        on.startButton.setText(state == CURRENT_STATE_PLAYING ? "暂停" : "播放");
    }
}
