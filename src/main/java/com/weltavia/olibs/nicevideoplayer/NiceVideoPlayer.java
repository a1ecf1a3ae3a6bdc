/*
 * Plays one URL through a MediaPlayer drawn onto a TextureView, keeping a four-value state that
 * decides what start, pause and getDuration do and that the attached controller shows. Starting
 * from idle registers this view with the shared manager, which releases whichever other player was
 * current, then builds a new MediaPlayer and prepares it asynchronously; the prepared callback
 * begins playback. The picture and the controller share one container, which full screen moves
 * from this view into the activity's content view and back. setUp must come before start, and
 * setController before any state change the controller should show.
 */
package com.weltavia.olibs.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/** A MediaPlayer video view; full screen moves its picture and controller into the activity's content. */
public class NiceVideoPlayer extends FrameLayout {

    /** A completed video counts as paused, a failed one as idle. */
    private static final int IDLE = 0, PREPARING = 1, PLAYING = 2, PAUSED = 3;

    private final FrameLayout container;
    private TxVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private int state = IDLE;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        // Being clickable, the container consumes touches instead of letting them reach views
        // beneath it.
        container.setClickable(true);
        TextureView picture = new TextureView(context);
        picture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // The surface may appear before or after the player exists, so whichever comes
                // second, here or in start, connects the two.
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface.release();
                surface = null;
                // Returning true tells TextureView the texture can be released now that the
                // surface is gone.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        container.addView(picture);
        addView(container);
    }

    public void setController(TxVideoPlayerController controller) {
        this.controller = controller;
        controller.player = this;
        container.addView(controller);
        controller.refresh();
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void start() {
        // Resuming also covers a finished video, for which MediaPlayer.start plays again from the
        // beginning.
        if (state == PAUSED) {
            mediaPlayer.start();
            setState(PLAYING);
            return;
        }
        if (state == PREPARING || state == PLAYING) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            // Each callback compares its player with the field, so events from an already released
            // instance are ignored.
            if (p == mediaPlayer) {
                p.start();
                setState(PLAYING);
            }
        });
        mp.setOnCompletionListener(p -> {
            if (p == mediaPlayer) {
                setState(PAUSED);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == mediaPlayer) {
                setState(IDLE);
            }
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        if (surface != null) {
            mp.setSurface(surface);
        }
        setState(PREPARING);
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            // A failure in setDataSource or prepareAsync puts the state back to IDLE without
            // playing.
            setState(IDLE);
        }
    }

    public void pause() {
        if (state == PLAYING) {
            mediaPlayer.pause();
            setState(PAUSED);
        }
    }

    public void release() {
        // Leaving full screen first returns the container to this view before the player is
        // released.
        exitFullScreen();
        releasePlayer();
        setState(IDLE);
    }

    /** Milliseconds; 0 unless prepared. */
    public int getDuration() {
        return state == PLAYING || state == PAUSED ? mediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        if (!fullScreen) {
            removeView(container);
            ((ViewGroup) getRootView().findViewById(android.R.id.content)).addView(container);
            fullScreen = true;
            // Setting the same state again only refreshes the controller, so its full-screen label
            // updates.
            setState(state);
        }
    }

    public void exitFullScreen() {
        if (fullScreen) {
            ((ViewGroup) container.getParent()).removeView(container);
            addView(container);
            fullScreen = false;
            setState(state);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.refresh();
        }
    }
}
