/*
 * Follows a purchase from the class screen to the order payment screen, and checks that playback
 * depends on payment. In the first test the buy dialog must refuse an empty choice. It then turns
 * one chosen course and grade into an intent for CoursePayActivity, which shows the total and
 * hands off to OidPayActivity. In the second test an unpaid order blocks playback until the
 * order's paid URL is requested on the server. startClass and playFirstSection hold the shared
 * steps.
 */
package com.torlazo.lewen.v2;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.http.ApiClient;
import com.torlazo.lewen.http.ApiStores;
import com.torlazo.lewen.ui.activity.CoursePayActivity;
import com.torlazo.lewen.ui.activity.OidPayActivity;

import java.net.URL;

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
public class BuyCourseTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login("2", "护士");
    }

    /**
     * Opens class "101" and waits until buyCourse has a click listener, so that clicks in the
     * tests are handled.
     */
    private DrmCourseActivity startClass() {
        DrmCourseActivity activity = Robolectric.buildActivity(DrmCourseActivity.class,
                DrmCourseActivity.createIntent(RuntimeEnvironment.getApplication(), "101", 0)).setup().get();
        TestSupport.waitFor(() -> activity.buyCourse.hasOnClickListeners());
        return activity;
    }

    @Test
    public void chosenCoursesBecomeAnOrderToPay() {
        DrmCourseActivity activity = startClass();
        activity.buyCourse.performClick();
        // Runs the queued main-looper work so that the dialog fragment tagged "BUY" exists and has
        // a view.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("BUY").getView();
        dialog.findViewById(R.id.tv_buy_confirm).performClick();
        // Confirming with no course chosen must show the choose-a-course toast and start nothing.
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
        ViewGroup courses = dialog.findViewById(R.id.ll_buy_courses);
        View second = courses.getChildAt(1);
        // The dialog is most of the screen wide and shows the class's second course.
        assertTrue(dialog.getWidth() > activity.getWindow().getDecorView().getWidth() * 3 / 4);
        assertTrue(second.getGlobalVisibleRect(new Rect()));
        // Picks the second course and the second grade button. The pay intent must then carry the
        // grade "中级".
        second.performClick();
        ((ViewGroup) dialog.findViewById(R.id.rg_buy_grade)).getChildAt(1).performClick();
        dialog.findViewById(R.id.tv_buy_confirm).performClick();

        Intent payIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals("中级", payIntent.getStringExtra("GRADE"));
        CoursePayActivity pay = Robolectric.buildActivity(CoursePayActivity.class, payIntent).setup().get();
        String shown = ((TextView) pay.findViewById(R.id.tv_pay_courses)).getText().toString();
        // Only the chosen course appears in the course list, and it costs 149.50 at that grade.
        assertTrue(!shown.contains("基础护理学") && shown.contains("内科护理学"));
        assertEquals("149.50", ((TextView) pay.findViewById(R.id.tv_pay_total)).getText().toString());
        pay.findViewById(R.id.tv_pay_submit).performClick();
        // Submitting creates the order asynchronously, so the test polls with peek before it
        // consumes the intent.
        TestSupport.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent oid = shadowOf(pay).getNextStartedActivity();
        assertEquals(OidPayActivity.class.getName(), oid.getComponent().getClassName());
        assertEquals("149.50", oid.getStringExtra("TOTAL"));
        // The order number must start with "LW", and the oid must be non-empty.
        assertTrue(oid.getStringExtra("ORDERNO").startsWith("LW"));
        assertFalse(oid.getStringExtra("OID").isEmpty());
        // The pay screen finishes itself once it hands off to OidPayActivity.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void onlyThePaidOrderLetsTheSectionPlay() throws Exception {
        // An unpaid order for the class exists before the first try, so playback is refused with
        // the buy-first toast.
        String oid = ApiClient.retrofit().create(ApiStores.class).createOrder("2", "101", "11", "初级")
                .blockingFirst().getData().getOid();
        playFirstSection(startClass());
        assertEquals("当前不能播放,请先购买课程", ShadowToast.getTextOfLatestToast());

        // Requesting the paid URL for this oid comes before a fresh DrmCourseActivity, which must
        // then start playing.
        new URL("http://127.0.0.1:8686/stub/paid?oid=" + oid).openStream().close();
        playFirstSection(startClass());
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("正在播放"));
    }

    /** Opens the first chapter on the chapters tab and taps its first section. */
    private void playFirstSection(DrmCourseActivity activity) {
        ExpandableListView chapters = activity.findViewById(R.id.rv_cc_content);
        // The chapter list must be loaded before group 0 can be clicked, and it must be expanded
        // before its first section row is built and tapped.
        TestSupport.waitFor(() -> chapters.getExpandableListAdapter().getGroupCount() > 0);
        chapters.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> chapters.isGroupExpanded(0));
        chapters.getExpandableListAdapter().getChildView(0, 0, false, null, chapters)
                .findViewById(R.id.ll_seaction).performClick();
    }
}
