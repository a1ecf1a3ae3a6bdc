/*
 * Exercises the course detail screen for course "11", from the chapter list through playback,
 * timing, downloading and auto-advance. Watch time saved through the API before launch determines
 * the progress text on each section row. Tapping a section plays it, and the main looper is
 * advanced by fixed durations to measure counted seconds across a pause. A download tap posts an
 * EventBus event, which the onDownload subscriber collects into downloads. The test then runs the
 * video to its end to check the saved position and that the next section starts.
 */
package com.torlazo.lewen.ui.activity.college;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torlazo.lewen.App;
import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.download.entity.AddNewDownloadTaskEvent;
import com.torlazo.lewen.http.ApiClient;
import com.torlazo.lewen.http.ApiStores;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.weltavia.olibs.bean.SaveWatchTimeHwBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import ym.greendao.gen.VideoPositionBeanDao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDrmCourseDesTest {
    /**
     * Holds the download events received during a test, appended by onDownload in arrival order.
     */
    private final List<AddNewDownloadTaskEvent> downloads = new ArrayList<>();

    @Subscribe
    public void onDownload(AddNewDownloadTaskEvent event) {
        downloads.add(event);
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login("1", "护士");
        // Registering lets onDownload receive AddNewDownloadTaskEvent posts. tearDown must
        // unregister, or EventBus would keep this instance subscribed for the tests that follow.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void chaptersOpenToSectionsThatPlayAndDownload() {
        SaveWatchTimeHwBean watched = new SaveWatchTimeHwBean();
        watched.setToken("1");
        // Records watch time on section 1112, so one section row shows progress while 1111 shows
        // none.
        watched.setSectionId("1112");
        watched.setWatchTime("90");
        ApiClient.retrofit().create(ApiStores.class).SaveWatchTime(watched).blockingFirst();

        ActivityController<MyDrmCourseDesActivity> c = Robolectric.buildActivity(MyDrmCourseDesActivity.class,
                MyDrmCourseDesActivity.createIntent(RuntimeEnvironment.getApplication(), "11", "13800000001", "", "")).setup();
        MyDrmCourseDesActivity a = c.get();
        ExpandableListView lv = a.rvCcContent;
        TestSupport.waitFor(() -> lv.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = lv.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        View chapter = adapter.getGroupView(0, false, null, lv);
        assertEquals("第一章 护理学绪论", text(chapter, R.id.tv_child_chapter_name));
        assertEquals("共2节", text(chapter, R.id.tv_child_chapter_count));

        // Clicking group position 0 expands the first chapter. Expansion is polled rather than
        // assumed to be immediate.
        lv.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> lv.isGroupExpanded(0));
        View first = adapter.getChildView(0, 0, false, null, lv);
        assertEquals("暂未观看", text(first, R.id.tv_schedule));
        assertEquals("已看:50%", text(adapter.getChildView(0, 1, true, null, lv), R.id.tv_schedule));

        // Tapping the first section starts section 1111. Once it plays, the cover holder must be
        // hidden and the title must end with the section number.
        first.findViewById(R.id.ll_seaction).performClick();
        TestSupport.waitFor(() -> a.player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("1.1 护理学的发展", a.player.getTitleTextView().getText().toString());
        assertEquals(View.GONE, a.holder.getVisibility());
        assertTrue(a.tvCcTitle.getText().toString().endsWith("第1节"));
        // The seconds played are counted, none while the screen is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        c.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        c.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, (int) ReflectionHelpers.getField(a, "reallyWatchTime"));

        View download = first.findViewById(R.id.iv_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        // The click must post an AddNewDownloadTaskEvent carrying the section's HLS URL and title,
        // which onDownload stores in downloads.
        download.performClick();
        assertEquals("http://127.0.0.1:8686/hls/1111.m3u8", downloads.get(0).getUrl());
        assertEquals("1.1 护理学的发展", downloads.get(0).getName());

        // The 10 s video completes: its length is saved, and 3 s later the next section plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The position is read back from the greenDAO table by video id 1111. unique() expects at
        // most one matching row.
        assertEquals(120, App.mainApplication.getDaoSession().getVideoPositionBeanDao().queryBuilder()
                .where(VideoPositionBeanDao.Properties.VideoId.eq("1111")).unique().getPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.waitFor(() -> a.player.getTitleTextView().getText().toString().equals("1.2 护理程序"));
    }
}
