/*
 * Overlays two text buttons whose taps toggle playback and full screen on the player, and whose
 * labels refresh sets from the player's current state.
 */
package com.weltavia.olibs.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A play/pause button and a full-screen button over a NiceVideoPlayer's picture. */
public class TxVideoPlayerController extends FrameLayout {

    /**
     * Set by NiceVideoPlayer.setController; the click handlers and refresh both use it, so the
     * controller must be attached before either runs.
     */
    NiceVideoPlayer player;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext and getResources
     * already work inside button.
     */
    private final TextView play = button(Gravity.CENTER);
    private final TextView full = button(Gravity.BOTTOM | Gravity.END);

    public TxVideoPlayerController(Context context) {
        super(context);
        play.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
        full.setOnClickListener(v -> {
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                player.enterFullScreen();
            }
        });
    }

    void refresh() {
        play.setText(player.isPlaying() ? "暂停" : "播放");
        full.setText(player.isFullScreen() ? "退出全屏" : "全屏");
    }

    private TextView button(int gravity) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }
}
