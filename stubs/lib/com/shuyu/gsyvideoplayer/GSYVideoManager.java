// Stand-in for the unserved GSYVideoPlayer library: the playing position and leaving the full window.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    private final MediaPlayer mediaPlayer;

    public GSYVideoManager(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    /** The full-window player is the content's last view. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof GSYVideoPlayer && ((GSYVideoPlayer) last).backFromFull();
    }
}
