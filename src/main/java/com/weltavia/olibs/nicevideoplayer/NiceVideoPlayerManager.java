/*
 * Holds one process-wide instance that tracks the current player; registering a different player
 * releases the previous one.
 */
package com.weltavia.olibs.nicevideoplayer;

/** Remembers the player that started last, so only one plays at a time. */
public class NiceVideoPlayerManager {

    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != player) {
            releaseNiceVideoPlayer();
            current = player;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /**
     * Returns true when the back press was used to leave full screen, so the caller should not
     * handle it further.
     */
    public boolean onBackPressd() {
        if (current != null && current.isFullScreen()) {
            current.exitFullScreen();
            return true;
        }
        return false;
    }
}
