/*
 * Plays a single free video in NiceFreePlayerActivity against a media player whose source list
 * holds only URL. After preparation the test enters full screen through the player's own control.
 * It then checks that back presses unwind in order, first leaving full screen and then finishing
 * the activity. Stopping the activity must release the player.
 */
package com.torlazo.lewen.ui.player;

import android.view.View;

import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.weltavia.olibs.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NiceFreePlayerTest {
    /**
     * This value goes into the launch intent and is also the only source the media info provider
     * below accepts.
     */
    private static final String URL = "http://127.0.0.1:8686/video/1111_0.mp4";

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Only the given URL is a playable source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(DataSource.toDataSource(URL))
                ? new ShadowMediaPlayer.MediaInfo(10000, 0) : null);
    }

    @Test
    public void playsGivenVideoBackLeavesFullScreenReleasedOnStop() {
        ActivityController<NiceFreePlayerActivity> c = Robolectric.buildActivity(NiceFreePlayerActivity.class,
                NiceFreePlayerActivity.createIntent(RuntimeEnvironment.getApplication(), URL, null, null, null, null)).setup();
        NiceFreePlayerActivity a = c.get();
        NiceVideoPlayer player = a.findViewById(R.id.nice_play);
        // The duration reads 10000 only after the player has prepared the source.
        TestSupport.waitFor(() -> player.getDuration() == 10000);
        ArrayList<View> full = new ArrayList<>();
        // The full-screen control is located by its visible text rather than by an id.
        player.findViewsWithText(full, "全屏", View.FIND_VIEWS_WITH_TEXT);
        full.get(0).performClick();
        assertTrue(player.isFullScreen());
        // The first back press only leaves full screen. Only the second one finishes the activity.
        a.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        c.pause().stop();
        // After pause and stop the duration reads 0, which shows the player was released.
        assertEquals(0, player.getDuration());
    }
}
