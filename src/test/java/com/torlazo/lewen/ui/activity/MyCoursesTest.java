/*
 * Covers the owned-courses screen for two users. User 2 owns nothing and sees only the empty text.
 * User 1 has watch time saved through the API, so every row shows progress and the continue card
 * points at the last section watched. Tapping rows and the card captures the intents they would
 * start, and the test checks each intent's target and extras. One of those intents is then fed
 * into the course detail screen to check its chapter list. Every screen loads asynchronously, so
 * each check waits on TestSupport.waitFor before reading views.
 */
package com.torlazo.lewen.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.http.ApiClient;
import com.torlazo.lewen.http.ApiStores;
import com.torlazo.lewen.ui.activity.college.MyDrmCourseDesActivity;
import com.torlazo.lewen.v2.DrmCourseActivity;
import com.torlazo.lewen.v2.VHomeActivity;
import com.weltavia.olibs.bean.SaveWatchTimeHwBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.torlazo.lewen.v2.CollegeTest.tap;
import static com.torlazo.lewen.v2.CollegeTest.row;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void userWithoutCoursesSeesEmptyText() {
        // User 2 is logged in with an empty second argument and is expected to own no courses.
        TestSupport.login("2", "");
        VHomeActivity home = Robolectric.setupActivity(VHomeActivity.class);
        Intent intent = tap(home, home.findViewById(R.id.tv_user_course));
        MyCoursesActivity my = Robolectric.buildActivity(MyCoursesActivity.class, intent).setup().get();
        TextView empty = my.findViewById(R.id.tv_empty_collect);
        // The empty text only appears after the list request returns, so the test polls for it
        // before reading its text.
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("您尚未开课哦", empty.getText().toString());
        // With no course to resume, the continue card stays gone.
        assertEquals(View.GONE, my.findViewById(R.id.ll_see_video).getVisibility());
    }

    @Test
    public void ownedCoursesShowProgressAndContinueCard() {
        TestSupport.login("1", "护士");
        SaveWatchTimeHwBean watch = new SaveWatchTimeHwBean();
        watch.setToken("1");
        watch.setSectionId("1111");
        watch.setWatchTime("54");
        // Saving 54 seconds on section 1111 gives the continue card a section to resume. Status
        // "0" confirms the save went through before the screen loads.
        assertEquals("0", ApiClient.retrofit().create(ApiStores.class).SaveWatchTime(watch).blockingFirst().getStatus());
        MyCoursesActivity my = Robolectric.buildActivity(MyCoursesActivity.class,
                MyCoursesActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        RecyclerView rv = my.findViewById(R.id.rv_load_more);
        View card = my.findViewById(R.id.ll_see_video);
        // Both the list adapter and the visible card must be ready before row or card text is
        // read.
        TestSupport.waitFor(() -> rv.getAdapter() != null && card.getVisibility() == View.VISIBLE);
        View row = row(rv, 0);
        // 54 of the course's 540 seconds.
        assertEquals("已看到10%", ((TextView) row.findViewById(R.id.tv_course_count_item)).getText().toString());
        assertEquals("第一章 护理学绪论", ((TextView) my.findViewById(R.id.tv_couse_title)).getText().toString());
        // The card shows the saved 54 seconds as minutes and seconds, 00:54.
        assertEquals("00:54", ((TextView) my.findViewById(R.id.tv_couse_time)).getText().toString());
        // Row 0 and the card must both open DrmCourseActivity for the same course ID, 101.
        Intent next = tap(my, row);
        assertEquals(DrmCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("ID"));
        assertEquals("101", tap(my, card).getStringExtra("ID"));

        // The course bought outside any class opens the course detail with its chapters.
        Intent des = tap(my, row(rv, 1));
        assertEquals(MyDrmCourseDesActivity.class.getName(), des.getComponent().getClassName());
        MyDrmCourseDesActivity detail = Robolectric.buildActivity(MyDrmCourseDesActivity.class, des).setup().get();
        ExpandableListView lv = detail.findViewById(R.id.rv_cc_content);
        TestSupport.waitFor(() -> lv.getExpandableListAdapter() != null);
        View chapter = lv.getExpandableListAdapter().getGroupView(0, false, null, lv);
        assertEquals("第一章 伦理原则", ((TextView) chapter.findViewById(R.id.tv_child_chapter_name)).getText().toString());

        // Once one of its sections is watched, the continue card opens that course too.
        watch.setSectionId("3111");
        ApiClient.retrofit().create(ApiStores.class).SaveWatchTime(watch).blockingFirst();
        // A fresh screen is built so that it loads the new watch record on section 3111. Its card
        // must then carry "31" as the DATABEAN extra.
        MyCoursesActivity again = Robolectric.buildActivity(MyCoursesActivity.class, des).setup().get();
        View card2 = again.findViewById(R.id.ll_see_video);
        TestSupport.waitFor(() -> card2.getVisibility() == View.VISIBLE);
        assertEquals("31", tap(again, card2).getStringExtra("DATABEAN"));
    }
}
