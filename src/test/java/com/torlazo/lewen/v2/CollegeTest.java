/*
 * Robolectric tests for the college tab of the home screen and the screens it opens, all run
 * against the local test server started before each test. Each test logs in through TestSupport
 * with a user id and a profession, then builds VHomeActivity. It waits for the asynchronous loads
 * with TestSupport.waitFor, taps views, and checks the class and extras of the activity each tap
 * starts. The started intent is passed on to Robolectric.buildActivity, so the next screen gets
 * the same extras the app would give it. The public static helpers tap and row give any test a
 * click that waits for the looper and a bound list row.
 */
package com.torlazo.lewen.v2;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.ui.activity.ExamSiteActivity;
import com.torlazo.lewen.ui.activity.MoreCourseActivity;
import com.torlazo.lewen.ui.activity.ProfressionActivity;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v4.CalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollegeTest {

    @Before
    public void setUp() {
        // The server must be up before any activity is built, because the screens fetch their data
        // while they are created.
        TestSupport.startServer();
    }

    /**
     * The login is stored before setupActivity so that the activity's creation and first loads
     * already see this user and profession.
     */
    private VHomeActivity home(String userId, String pro) {
        TestSupport.login(userId, pro);
        return Robolectric.setupActivity(VHomeActivity.class);
    }

    /** Taps a view and lets ButterKnife's one-tap-per-frame guard reset. */
    public static Intent tap(android.app.Activity a, View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted, so an activity it starts is
        // recorded before the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started nothing, which the logged-out test relies on; reading
        // it also takes the intent off the shadow's queue.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Row i of a list, bound. */
    public static View row(RecyclerView rv, int i) {
        // The holder is made and bound straight through the adapter, so the row exists even if the
        // RecyclerView has not laid out yet, and a click on it reaches the listener bound in
        // bindViewHolder.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
        rv.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    @Test
    public void collegeListsClassesOfProAndOpensOne() {
        VHomeActivity home = home("1", "护士");
        RecyclerView rv = home.findViewById(R.id.rv_recommend_college);
        // An adapter is set only once the class list has arrived, so its count is meaningful after
        // this wait.
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        // With profession 护士 the list holds one class; the logged-out test with 全部 gets two, so
        // the list follows the stored profession.
        assertEquals(1, rv.getAdapter().getItemCount());
        // The banner's image shows (its empty label hides) once it has the banner images.
        assertEquals(View.VISIBLE, ((ViewGroup) home.findViewById(R.id.college_banner)).getChildAt(0).getVisibility());
        // Row 0 holds the class with id "101", and the detail screen receives that id in the "ID"
        // extra.
        Intent next = tap(home, row(rv, 0));
        assertEquals(DrmCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("ID"));
        // For a logged-in user the top title leads to the profession picker; the logged-out test
        // shows the same tap starting nothing.
        assertEquals(ProfressionActivity.class.getName(),
                tap(home, home.findViewById(R.id.tv_college_top_title)).getComponent().getClassName());
    }

    @Test
    public void loggedOutSeesAllClassesAndTitleAsksForLogin() {
        VHomeActivity home = home("", "全部");
        RecyclerView rv = home.findViewById(R.id.rv_recommend_college);
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Nothing is started, so tap returns null, and the refusal appears only as a toast.
        assertNull(tap(home, home.findViewById(R.id.tv_college_top_title)));
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void netCourseListsTypesAndCourses() {
        VHomeActivity home = home("1", "护士");
        Intent intent = tap(home, home.findViewById(R.id.tv_college_netcourse));
        MoreCourseActivity more = Robolectric.buildActivity(MoreCourseActivity.class, intent).setup().get();
        LinearLayout types = more.findViewById(R.id.ll_course_type);
        RecyclerView rv = more.findViewById(R.id.rv_more_course);
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        // Two type entries are expected; the first is selected on open and its list shows one
        // course.
        assertEquals(2, types.getChildCount());
        assertEquals(1, rv.getAdapter().getItemCount());
        // The course row carries the same class id "101" that the college list passes on.
        assertEquals("101", tap(more, row(rv, 0)).getStringExtra("ID"));
        // Choosing the second type reloads the list, which comes back empty; the wait covers the
        // reload, and the empty label becomes visible after it.
        tap(more, types.getChildAt(1));
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_more_empty).getVisibility());
    }

    @Test
    public void examSiteShowsProfessionsAndPoints() {
        VHomeActivity home = home("1", "护士");
        Intent intent = tap(home, home.findViewById(R.id.tv_college_zjmk));
        ExamSiteActivity exam = Robolectric.buildActivity(ExamSiteActivity.class, intent).setup().get();
        LinearLayout pros = exam.findViewById(R.id.ll_exam_pro);
        LinearLayout points = exam.findViewById(R.id.ll_exam_point);
        // Waiting for two point rows also ensures the profession row above them has been filled.
        TestSupport.waitFor(() -> points.getChildCount() == 2);
        assertEquals("护士", ((TextView) pros.getChildAt(0)).getText().toString());
        assertEquals("考试时间", ((TextView) points.getChildAt(0).findViewById(R.id.tv_point_title)).getText().toString());
        // Selecting the second profession clears the points, since that profession has none on the
        // server.
        tap(exam, pros.getChildAt(1));
        TestSupport.waitFor(() -> points.getChildCount() == 0);
    }

    @Test
    public void calendarShowsCheckInDates() {
        VHomeActivity home = home("1", "护士");
        Intent intent = tap(home, home.findViewById(R.id.cl_calendar));
        // CalActivity reads "call_date" from SpUtils when it is created; with nothing stored it
        // shows the placeholder text.
        TextView dates = Robolectric.buildActivity(CalActivity.class, intent).setup().get().findViewById(R.id.tv_cal_dates);
        assertEquals("暂无打卡记录", dates.getText().toString());
        // The dates are stored comma-separated; a new activity is built because the first one read
        // them only once.
        SpUtils.put(RuntimeEnvironment.getApplication(), "call_date", "2025-06-01,2025-06-02");
        dates = Robolectric.buildActivity(CalActivity.class, intent).setup().get().findViewById(R.id.tv_cal_dates);
        // "2025-06-01,2025-06-02" is shown as two lines, one date per line.
        assertEquals("2025-06-01\n2025-06-02", dates.getText().toString());
    }
}
