// Stand-in for the unserved GSYVideoPlayer library: turns the activity landscape and back on request.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private int isLand;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
    }

    /**
     * This stub ignores the flag, so the screen never turns with the device sensor as it does in
     * the library.
     */
    public void setEnable(boolean enable) {
    }

    public int getIsLand() {
        return isLand;
    }

    public void resolveByClick() {
        isLand = 1 - isLand;
        activity.setRequestedOrientation(isLand == 1
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (isLand == 1) {
            resolveByClick();
        }
    }

    public void releaseListener() {
    }
}
