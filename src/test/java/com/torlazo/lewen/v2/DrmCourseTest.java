/*
 * Robolectric tests for the course detail screen DrmCourseActivity, opened through createIntent
 * with course id "101" and a buy flag. The open helper waits until the chapter list and its title
 * are filled, and it records each controller so that tearDown can end every screen the test
 * opened. A ShadowMediaPlayer create listener collects each player's shadow, which lets a test
 * read the data source handed to the most recent player. Playback progress is driven by advancing
 * the main looper's clock with idle. The tests then read the saved positions from the greenDAO
 * VideoPositionBean table and the watched-seconds field "reallyWatchTime" through reflection.
 */
package com.torlazo.lewen.v2;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torlazo.lewen.App;
import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.model.VideoPositionBean;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;

import ym.greendao.gen.VideoPositionBeanDao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrmCourseTest {
    /**
     * Holds the activities in the order they were opened; the playback tests address the first one
     * with opened.get(0) to pause and resume it.
     */
    private final List<ActivityController<DrmCourseActivity>> opened = new ArrayList<>();
    /**
     * Filled in the order the players are created, so the last element belongs to the player
     * created most recently.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The listener is set before any activity is built, so that no player created during setup
        // is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        for (ActivityController<DrmCourseActivity> c : opened) {
            // Every screen the test opened is taken through pause, stop and destroy before the
            // next test starts.
            c.pause().stop().destroy();
        }
    }

    /**
     * A buy value of 0 shows the buy button and 1 shows the download button, as
     * buyButtonOpensBuyOrDownloadDialog checks.
     */
    private DrmCourseActivity open(int buy) {
        ActivityController<DrmCourseActivity> c = Robolectric.buildActivity(DrmCourseActivity.class,
                DrmCourseActivity.createIntent(RuntimeEnvironment.getApplication(), "101", buy)).setup();
        opened.add(c);
        DrmCourseActivity a = c.get();
        // Both the chapter list view and a non-empty chapter title are required, so the course
        // data has arrived; the short idle afterwards lets posted UI work settle.
        TestSupport.waitFor(() -> a.findViewById(R.id.rv_cc_content) != null
                && a.<TextView>findViewById(R.id.tv_cc_title).length() > 0);
        idle(Duration.ofMillis(50));
        return a;
    }

    private static void idle(Duration d) {
        // idleFor advances the looper clock by d and runs everything that falls due, so idling 10
        // seconds lets ten seconds of timers and playback callbacks fire.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ExpandableListView openChapter(DrmCourseActivity a) {
        ExpandableListView lv = a.findViewById(R.id.rv_cc_content);
        // A click on flat position 0 toggles group 0; if the group is already open, this click
        // closes it, as the completion test uses to force a rebind.
        lv.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> lv.isGroupExpanded(0));
        return lv;
    }

    private static View section(ExpandableListView lv, int child) {
        // Passing a null convertView makes the adapter inflate a fresh row, so the result reflects
        // the adapter's current data even if the list has not redrawn.
        return lv.getExpandableListAdapter().getChildView(0, child, false, null, lv);
    }

    private static long savedPosition(String sectionId) {
        // unique() expects at most one stored position per section id; the value is in the same
        // seconds unit that playback saves.
        return App.mainApplication.getDaoSession().getVideoPositionBeanDao().queryBuilder()
                .where(VideoPositionBeanDao.Properties.VideoId.eq(sectionId)).unique().getPosition();
    }

    /**
     * Even without buying (buy 0), the logged-in user owns the first course, so its first section
     * is allowed to play.
     */
    private DrmCourseActivity playFirstSection() {
        TestSupport.login("1", "护士");
        DrmCourseActivity a = open(0);
        section(openChapter(a), 0).findViewById(R.id.ll_seaction).performClick();
        // Playback is asynchronous, so the tests that use this helper begin only once the player
        // reports the playing state.
        TestSupport.waitFor(() -> a.player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        return a;
    }

    @Test
    public void classScreenShowsCoverTabsAndIntroduction() {
        DrmCourseActivity a = open(0);
        assertEquals("我的课程", a.title.getText().toString());
        assertEquals(View.VISIBLE, a.cover.getVisibility());
        assertEquals(View.GONE, a.player.getVisibility());
        // The screen opens on page 1, the chapter page, even though page 0 is the introduction.
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals("课程简介", a.viewPager.getAdapter().getPageTitle(0));
        assertEquals("护士资格精讲班", text(a.viewPager, R.id.tv_class_course_name));
        assertEquals("共2门课程", text(a.viewPager, R.id.tv_class_course_count));
        assertEquals("¥248.5", text(a.viewPager, R.id.tv_cc_discount_price));
        TextView show = a.findViewById(R.id.tv_cc_show_price);
        assertEquals("原价¥498.0", show.getText().toString());
        // The original price is shown struck through, and the check masks only the strike-through
        // bit of the paint flags.
        assertTrue((show.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        TextView intro = a.findViewById(R.id.expand_introduce);
        assertEquals("系统讲解护士资格考试全部考点。", intro.getText().toString());
        intro.performClick();
        // A click on the introduction lifts its line limit to Integer.MAX_VALUE, so the full text
        // shows.
        assertEquals(Integer.MAX_VALUE, intro.getMaxLines());

        RecyclerView all = a.findViewById(R.id.rv_allcourse);
        assertEquals(View.GONE, all.getVisibility());
        a.findViewById(R.id.tv_expandors_allcourse).performClick();
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("收起", text(a.viewPager, R.id.tv_expandors_allcourse));
        // Running the looper between the two expand clicks lets the click guard accept the next
        // tap.
        idle(Duration.ofMillis(50));
        a.findViewById(R.id.tv_teacher_expand).performClick();
        assertEquals("收起", text(a.viewPager, R.id.tv_teacher_expand));

        a.buyCourse.performClick();
        // No login happened in this test, so the buy button only shows a login toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chapterTabRefusesSectionsOfUnboughtCourse() {
        TestSupport.login("1", "护士");
        DrmCourseActivity a = open(0);
        assertEquals("基础护理学\n共2章", text(a.viewPager, R.id.tv_cc_title));
        RecyclerView courses = a.findViewById(R.id.rv_cc_title);
        assertEquals("已购", text(courses.getChildAt(0), R.id.tv_cc_course_status));
        assertEquals("未购", text(courses.getChildAt(1), R.id.tv_cc_course_status));
        ExpandableListView lv = openChapter(a);
        // Clicking the second, unbought course starts loading its chapters asynchronously.
        courses.getChildAt(1).performClick();
        // The open chapter still draws while the next course's chapters load.
        assertEquals("1.1 护理学的发展", text(section(lv, 0), R.id.tv_seaction_name));
        // The title switches once the second course's single chapter has loaded.
        TestSupport.waitFor(() -> text(a.viewPager, R.id.tv_cc_title).equals("内科护理学\n共1章"));

        View row = section(openChapter(a), 0);
        assertEquals("1.1 肺炎", text(row, R.id.tv_seaction_name));
        assertEquals("暂未观看", text(row, R.id.tv_schedule));
        row.findViewById(R.id.ll_seaction).performClick();
        // A section of an unbought course shows the purchase toast instead of playing.
        assertEquals("当前不能播放,请先购买课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownedSectionPlaysSavesOnCompletionAndMovesOn() {
        DrmCourseActivity a = playFirstSection();
        // A pause and resume cycle must leave the player shown and the cover hidden.
        opened.get(0).pause().resume();
        assertEquals(View.VISIBLE, a.player.getVisibility());
        assertEquals(View.GONE, a.cover.getVisibility());
        // The player is fed the test server's URL for section 1111; the last recorded shadow is
        // the one that belongs to this playback.
        assertEquals(DataSource.toDataSource("http://127.0.0.1:8686/video/1111_0.mp4"),
                players.get(players.size() - 1).getDataSource());

        idle(Duration.ofSeconds(10));
        // Ten seconds of looper time are enough for the first section to complete; the position
        // saved on completion is 120, not the 10 seconds of looper time that passed.
        assertEquals(120, savedPosition("1111"));
        idle(Duration.ofSeconds(3));
        // After three more seconds the screen has moved on to the next section by itself; the wait
        // continues until that section is actually playing.
        TestSupport.waitFor(() -> a.player.getTitleTextView().getText().toString().equals("1.2 护理程序"));
        TestSupport.waitFor(() -> a.player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING);
        idle(Duration.ofSeconds(4));
        // Four seconds of playback give reallyWatchTime 4, so the counter restarted when the new
        // section began.
        assertEquals(4, (int) ReflectionHelpers.getField(a, "reallyWatchTime"));
        ExpandableListView lv = a.findViewById(R.id.rv_cc_content);
        // The row of the section now playing draws its progress text in white.
        assertEquals(Color.WHITE, ((TextView) section(lv, 1).findViewById(R.id.tv_schedule)).getCurrentTextColor());

        // Collapsing and reopening the chapter rebinds its rows, so the first section now shows
        // its watched label.
        lv.performItemClick(null, 0, 0);
        openChapter(a);
        assertTrue(text(section(lv, 0), R.id.tv_schedule).startsWith("已看"));
    }

    @Test
    public void prepareSeeksToSavedPositionAndPauseSavesProgress() {
        // A null key lets greenDAO assign the id; a stored position of 5 for section 1111 means 5
        // seconds.
        App.mainApplication.getDaoSession().getVideoPositionBeanDao().insert(new VideoPositionBean(null, "1111", 5, ""));
        DrmCourseActivity a = playFirstSection();
        // On prepare the player seeks to the saved spot; the manager reports milliseconds, so 5000
        // / 1000 gives 5.
        assertEquals(5, a.player.getGSYVideoManager().getCurrentPosition() / 1000);
        idle(Duration.ofSeconds(3));
        opened.get(0).pause();
        // Starting at 5 seconds and playing 3 more, the pause saves 5 + 3 = 8.
        assertEquals(8, savedPosition("1111"));
        idle(Duration.ofSeconds(2));
        opened.get(0).resume();
        idle(Duration.ofSeconds(1));
        // The watched time is 3 seconds before the pause plus 1 after the resume, which is 4; the
        // 2 seconds spent paused are not counted.
        assertEquals(4, (int) ReflectionHelpers.getField(a, "reallyWatchTime"));
    }

    @Test
    public void buyButtonOpensBuyOrDownloadDialog() {
        TestSupport.login("1", "护士");
        DrmCourseActivity buy = open(0);
        buy.buyCourse.performClick();
        idle(Duration.ofMillis(50));
        // With buy 0 and a logged-in user, the button opens the dialog fragment tagged "BUY".
        assertNotNull(buy.getSupportFragmentManager().findFragmentByTag("BUY"));

        DrmCourseActivity download = open(1);
        // With buy 1 the same button is relabelled for download and opens the "CLASS_DOWNLOAD"
        // dialog instead.
        assertEquals("下载课程", download.buyCourse.getText().toString());
        download.buyCourse.performClick();
        idle(Duration.ofMillis(50));
        assertNotNull(download.getSupportFragmentManager().findFragmentByTag("CLASS_DOWNLOAD"));
    }
}
