/*
 * Robolectric tests for the practice tab, HPraFragment inside VHomeActivity, and the question-bank
 * screens it opens, all against the local test server. openTab logs in, builds a home activity,
 * keeps its controller and switches to the practice tab. tab finds views inside that fragment,
 * next reads the intents its clicks start, and resumeTab pauses and resumes it so the tab reloads
 * after another screen changed server state. Other screens are built from intents with start, and
 * list rows are read with row after a short idle. The tests cover the daily report, the entry
 * buttons and login gating, the continue card, answer records, check-in and the rank list.
 */
package com.torlazo.lewen.v4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.utils.StringUtils;
import com.torlazo.lewen.v2.VHomeActivity;
import com.torlazo.lewen.v4.ui.QbCollectActivity;
import com.torlazo.lewen.v4.ui.QbReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {
    /**
     * The application context is used to build intents and to read and write SpUtils values.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Replaced by each openTab call, so a test that calls openTab twice then works on the newer
     * home screen.
     */
    private ActivityController<VHomeActivity> controller;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private void openTab(String userId, String pro) {
        TestSupport.login(userId, pro);
        controller = Robolectric.buildActivity(VHomeActivity.class).setup();
        // rb_home_dr selects the practice page, which is page 1 of the home pager.
        controller.get().findViewById(R.id.rb_home_dr).performClick();
    }

    private void resumeTab() {
        // The tab reloads its data on resume, and the waits that follow each resumeTab call depend
        // on that reload.
        controller.pause().resume();
    }

    /** A view of the practice tab (the college tab uses some of the same ids). */
    private View tab(int id) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HPraFragment) {
                // Looking only inside this fragment's view keeps a shared id from resolving to the
                // college tab's view; the first HPraFragment found is used.
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no practice tab");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static View row(RecyclerView rv, int position) {
        // The idle lets layout and binding finish; findViewHolderForAdapterPosition returns null
        // for a position that is not laid out, so far rows must be scrolled to first.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity a, int position) {
        View row = row(a.findViewById(R.id.rv_qb_list), position);
        // Name and info are joined with "|" so one assertion checks both, for example
        // "护士每日一练|0/2".
        return text(row.findViewById(R.id.tv_qb_item_name)) + "|" + text(row.findViewById(R.id.tv_qb_item_info));
    }

    private Intent next() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void tabShowsProSetsDayReportReportAndBanner() {
        openTab("1", "护士");
        assertEquals("护士", text(tab(R.id.tv_college_top_title)));
        TestSupport.waitFor(() -> text(tab(R.id.tv_cp)).equals("章节练习(2)") && text(tab(R.id.tv_hpra_right)).equals("0%")
                && text(tab(R.id.tv_hpra_call_state)).equals("未打卡"));
        assertEquals(View.GONE, tab(R.id.ll_see_video).getVisibility());
        assertEquals("0", text(tab(R.id.tv_hpra_had)));
        assertEquals("0人成功打卡", text(tab(R.id.tv_call_person)));
        TestSupport.waitFor(() -> ((ImageView) ((ViewGroup) tab(R.id.banner_hpra)).getChildAt(0)).getDrawable() != null);

        View first = row((RecyclerView) tab(R.id.rv_college_live), 0);
        // The info text is answered/total, so "0/3" means none of this set's three questions has
        // been done yet.
        assertEquals("0/3", text(first.findViewById(R.id.tv_qb_item_info)));
        first.performClick();
        Intent exam = next();
        assertEquals(VExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("11", exam.getStringExtra("categorySubId"));
        // The row passes its categorySubId "11" and the time value 10 on to the exam screen.
        assertEquals(10, exam.getIntExtra("time", 0));
    }

    @Test
    public void entriesOpenTheirScreensAndGatedOnesNeedLogin() {
        openTab("1", "护士");
        // ids, screens and types are parallel arrays: a tap on ids[i] must start screens[i] with
        // "type" extra types[i].
        int[] ids = {R.id.tv_college_recode, R.id.tv_college_cuoti, R.id.tv_college_collect, R.id.tv_college_netcourse,
                R.id.tv_college_report, R.id.tv_day_pra, R.id.tv_college_relive, R.id.tv_college_subject, R.id.tv_college_zjmk};
        Class<?>[] screens = {PraRecodeActivity.class, PraRecodeActivity.class, QbCollectActivity.class,
                BoutiquePaperActivity.class, QbReportActivity.class, DayClockInActivity.class, PracticeListActivity.class,
                PracticeListActivity.class, PracticeListActivity.class};
        // "null" is what String.valueOf gives when the intent has no extras or no "type" key;
        // valueOf also makes int and string extras comparable.
        String[] types = {"1", "0", "null", "null", "null", "null", "1", "2", "2"};
        for (int i = 0; i < ids.length; i++) {
            tab(ids[i]).performClick();
            // Idling between taps lets the click guard take the next entry's click.
            shadowOf(getMainLooper()).idle();
            Intent intent = next();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(types[i], String.valueOf(intent.getExtras() == null ? null : intent.getExtras().get("type")));
        }

        // The intent is built with "1", the same type the relive entry passes.
        PracticeListActivity relive = start(PracticeListActivity.class, PracticeListActivity.createIntent(ctx, "1"));
        assertEquals("历年真题", text(relive, R.id.tv_title_name));
        TestSupport.waitFor(() -> ((RecyclerView) relive.findViewById(R.id.rv_qb_list)).getAdapter().getItemCount() == 1);
        assertEquals("护士每日一练|0/2", rowText(relive, 0));
        BoutiquePaperActivity papers = start(BoutiquePaperActivity.class, new Intent(ctx, BoutiquePaperActivity.class));
        TestSupport.waitFor(() -> ((RecyclerView) papers.findViewById(R.id.rv_qb_list)).getAdapter().getItemCount() == 1);
        assertEquals("护士资格模拟卷一|0/3", rowText(papers, 0));

        // The login changes after the tab was built, so these entries must check the login at
        // click time to refuse.
        TestSupport.login("", "");
        for (int id : new int[]{R.id.tv_college_relive, R.id.tv_college_subject, R.id.tv_college_zjmk, R.id.tv_day_pra}) {
            tab(id).performClick();
            shadowOf(getMainLooper()).idle();
            assertNull(next());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请登录"));
        }
        // The last entry, tv_day_pra, shows exactly the plain login prompt, while the others only
        // start with it.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingEarlyShowsTheContinueCardUntilLogout() {
        openTab("1", "护士");
        // These are the same categorySubId "11" and time 10 that the first practice set passes.
        VExamActivity exam = start(VExamActivity.class, VExamActivity.createIntent(ctx, "1", "11", 10, "章节", 0));
        TestSupport.waitFor(() -> ((ViewGroup) exam.findViewById(R.id.ll_exam_options)).getChildCount() == 4);
        ((ViewGroup) exam.findViewById(R.id.ll_exam_options)).getChildAt(0).performClick();
        exam.onBackPressed();
        TestSupport.waitFor(exam::isFinishing);

        resumeTab();
        // The one answer given was option 0 of the first question, which is correct, so 1 of 1
        // shows as "100%".
        TestSupport.waitFor(() -> tab(R.id.ll_see_video).getVisibility() == View.VISIBLE && text(tab(R.id.tv_hpra_right)).equals("100%"));
        assertEquals("第一章 护理学绪论", text(tab(R.id.tv_couse_title)));
        tab(R.id.ll_see_video).performClick();
        Intent again = next();
        assertEquals(VExamActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("11", again.getStringExtra("categorySubId"));
        // The continue card reopens the exam with the same category and type name it was left
        // with.
        assertEquals("章节", again.getStringExtra("typeName"));

        TestSupport.login("", "");
        resumeTab();
        // After logout and a reload the rate text is empty and the continue card is hidden.
        TestSupport.waitFor(() -> text(tab(R.id.tv_hpra_right)).isEmpty());
        assertEquals(View.GONE, tab(R.id.ll_see_video).getVisibility());
    }

    @Test
    public void practisingFeedsRecordsWrongAnswersCollectsReportAndRank() {
        TestSupport.login("1", "护士");
        VExamActivity exam = start(VExamActivity.class, VExamActivity.createIntent(ctx, "1", "11", 10, "章节", 0));
        TestSupport.waitFor(() -> text(exam, R.id.tv_exam_question).equals("护理程序的第一步是"));
        assertEquals("章节-第一章 护理学绪论", text(exam, R.id.tv_title_name));
        ViewGroup options = exam.findViewById(R.id.ll_exam_options);
        options.getChildAt(0).performClick();
        assertTrue(text(exam, R.id.tv_exam_result).startsWith("回答正确"));
        // Each click toggles the collected state; the wait for the server's reply must finish
        // before the next click.
        for (String state : new String[]{"已收藏", "收藏", "已收藏"}) {
            exam.findViewById(R.id.tv_exam_collect).performClick();
            TestSupport.waitFor(() -> text(exam, R.id.tv_exam_collect).equals(state));
        }
        // The latest toast comes from the third click, which collected the question again.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        exam.findViewById(R.id.tv_exam_next).performClick();
        options.getChildAt(0).performClick();
        // Option 0 is wrong for the second question, so this set ends with one correct and one
        // wrong answer.
        assertTrue(text(exam, R.id.tv_exam_result).startsWith("回答错误"));
        exam.findViewById(R.id.tv_exam_submit).performClick();
        TestSupport.waitFor(exam::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        PraRecodeActivity history = start(PraRecodeActivity.class, PraRecodeActivity.createIntent(ctx, 1));
        TestSupport.waitFor(() -> ((RecyclerView) history.findViewById(R.id.rv_qb_list)).getAdapter().getItemCount() == 1);
        // One of the set's three questions was answered correctly, so the record reads "正确1/3".
        assertTrue(rowText(history, 0).startsWith("第一章 护理学绪论|正确1/3"));
        PraRecodeActivity wrong = start(PraRecodeActivity.class, PraRecodeActivity.createIntent(ctx, 0));
        TestSupport.waitFor(() -> ((RecyclerView) wrong.findViewById(R.id.rv_qb_list)).getAdapter().getItemCount() == 1);
        // Only the wrong answer reaches the wrong-answer list, shown with the user's choice A next
        // to the correct answer B.
        assertEquals("现代护理学的创始人是|我的答案：A  正确答案：B", rowText(wrong, 0));
        QbCollectActivity collects = start(QbCollectActivity.class, new Intent(ctx, QbCollectActivity.class));
        TestSupport.waitFor(() -> ((RecyclerView) collects.findViewById(R.id.rv_qb_list)).getAdapter().getItemCount() == 1);
        assertEquals("护理程序的第一步是|正确答案：A", rowText(collects, 0));
        QbReportActivity report = start(QbReportActivity.class, new Intent(ctx, QbReportActivity.class));
        TestSupport.waitFor(() -> text(report, R.id.tv_report_today).equals("今日做题：2"));
        // Two answered and one correct gives 1 / 2 = 50%.
        assertEquals("正确率：50%", text(report, R.id.tv_report_accuracy));
        DayRankActivity rank = start(DayRankActivity.class, new Intent(ctx, DayRankActivity.class));
        TestSupport.waitFor(() -> text(rank, R.id.tv_day_rank_count).equals("22"));
    }

    @Test
    public void checkInShowsInTheDayReportAndCallDateOnce() {
        // A past date is stored first, so the test can see whether today's date is appended after
        // it.
        SpUtils.put(ctx, "call_date", "2020-01-01");
        openTab("1", "护士");
        TestSupport.waitFor(() -> text(tab(R.id.tv_hpra_call_state)).equals("未打卡"));
        DayClockInActivity day = start(DayClockInActivity.class, new Intent(ctx, DayClockInActivity.class));
        // The check-in screen shows today's date as produced by StringUtils.getDate.
        assertEquals(StringUtils.getDate(), text(day, R.id.tv_clock_date));
        TestSupport.waitFor(() -> text(day, R.id.tv_clock_state).equals("未打卡"));
        day.findViewById(R.id.tv_clock_in).performClick();
        TestSupport.waitFor(() -> text(day, R.id.tv_clock_state).equals("已打卡"));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());

        resumeTab();
        TestSupport.waitFor(() -> text(tab(R.id.tv_hpra_call_state)).equals("已打卡"));
        assertEquals("1", text(tab(R.id.tv_hpra_call_days)));
        assertEquals("1人成功打卡", text(tab(R.id.tv_call_person)));
        // A single day view is expected, one for the one check-in made.
        assertEquals(1, ((ViewGroup) tab(R.id.daview)).getChildCount());
        openTab("1", "护士");
        TestSupport.waitFor(() -> text(tab(R.id.tv_hpra_call_state)).equals("已打卡"));
        // After two tab loads, the stored list holds the seeded date and today's date once, joined
        // by a comma.
        assertEquals("2020-01-01," + StringUtils.getDate(), SpUtils.getString(ctx, "call_date", ""));
    }

    @Test
    public void rankShowsOwnRankTopImagesAndLoadsMore() {
        TestSupport.login("1", "护士");
        DayRankActivity rank = start(DayRankActivity.class, new Intent(ctx, DayRankActivity.class));
        RecyclerView rv = rank.findViewById(R.id.rank_rv);
        // Both conditions mean the first page has arrived: the user's own rank and more than ten
        // rows.
        TestSupport.waitFor(() -> text(rank, R.id.tv_day_rank_own).equals("7") && rv.getAdapter().getItemCount() > 10);
        assertEquals("20", text(rank, R.id.tv_day_rank_count));
        assertEquals("学员三", text(row(rv, 0).findViewById(R.id.tv_user_rank_name)));
        for (int i = 0; i < 4; i++) {
            // Only the first three rows get a background image: i < 3 holds for rows 0, 1 and 2
            // and fails for row 3.
            assertEquals(i < 3, ((ImageView) row(rv, i).findViewById(R.id.iv_rank_bg)).getDrawable() != null);
        }

        // Stopping the server makes the first load-more request fail.
        TestSupport.stopServer();
        for (int n = 0; n < 2; n++) {
            // The load-more fails while the server is away; the next drag to the end asks for that page again.
            long t = SystemClock.uptimeMillis();
            // A down at y 400, a move to 600, then a fling-like move to -3000 drags the list past
            // its end, which triggers load-more.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 600, 0));
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, -3000, 0));
            // The wait ends when the next page has arrived (13 rows) or when the last child, the
            // footer, turns INVISIBLE after a failed load.
            TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 13
                    || rv.getChildAt(rv.getChildCount() - 1).getVisibility() == View.INVISIBLE);
            // The server is restarted at the end of each pass, so the second drag succeeds and the
            // server is left running.
            TestSupport.startServer();
        }
        assertEquals(13, rv.getAdapter().getItemCount());
        // Row 11 is off screen, so the list is scrolled before row reads the holder.
        rv.scrollToPosition(11);
        assertEquals("学员十二", text(row(rv, 11).findViewById(R.id.tv_user_rank_name)));
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(recycled, 0);
        // Binding position 0 and then 7 onto the same holder checks that a reused row drops the
        // top-three image when it shows a lower rank.
        adapter.bindViewHolder(recycled, 7);
        assertNull(((ImageView) recycled.itemView.findViewById(R.id.iv_rank_bg)).getDrawable());
    }
}
