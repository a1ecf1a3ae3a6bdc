/*
 * Robolectric tests for the home screen VHomeActivity, built fresh for each test after the test
 * server starts and user "1" logs in. They check that the bottom radio tabs switch the ViewPager
 * pages and that a HomePagerBean posted on the default EventBus moves the pager back and checks
 * the college tab. They also check that the update and image dialogs, which appear after server
 * replies, start a view intent and a web page. The last test checks that the back key exits only
 * on the second press.
 */
package com.torlazo.lewen.v2;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.model.bean.HomePagerBean;
import com.torlazo.lewen.ui.activity.WebUrlActivity;
import com.torlazo.lewen.v2.ui.set.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Built in setUp after the login, so every test sees a logged-in home screen.
     */
    private VHomeActivity home;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login("1", "护士");
        home = Robolectric.setupActivity(VHomeActivity.class);
    }

    @Test
    public void tabsSwitchPagesAndUserTabOpensSettings() {
        home.findViewById(R.id.rb_home_user).performClick();
        // The user tab is page 2 and the practice tab (rb_home_dr) is page 1.
        assertEquals(2, home.viewPager.getCurrentItem());
        home.findViewById(R.id.tv_user_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.rb_home_dr).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        // The assertion right after post needs the subscriber to have already run, because no
        // looper idle is done in between.
        EventBus.getDefault().post(new HomePagerBean(0));
        assertEquals(0, home.viewPager.getCurrentItem());
        assertTrue(home.college.isChecked());
    }

    @Test
    public void updateDialogOpensTheNewVersionLink() {
        // The update dialog appears only after the server's version reply, so the test waits for
        // the fragment tagged "UPDATE".
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("UPDATE") != null);
        DialogFragment update = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("UPDATE");
        TextView version = update.getView().findViewById(R.id.tv_update_version);
        // The dialog's version text ends with "1.1.0", the version the server offers.
        assertTrue(version.getText().toString().endsWith("1.1.0"));
        update.getView().findViewById(R.id.tv_update_now).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Tapping "update now" starts an ACTION_VIEW intent whose data points at the apk path on
        // the server.
        assertTrue(link.getDataString().endsWith("/apk/lewen-2.apk"));
    }

    @Test
    public void imageDialogOpensItsLink() {
        // The image dialog field is set only once its data has arrived from the server.
        TestSupport.waitFor(() -> home.dialog != null);
        home.dialog.findViewById(R.id.iv_img).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        WebUrlActivity page = Robolectric.buildActivity(WebUrlActivity.class, web).setup().get();
        // WebUrlActivity loads the link taken from the intent, and the shadow WebView records the
        // last URL it was asked to load.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/web/activity.html"));
    }

    @Test
    public void backTwiceExits() {
        // The first press only warns the user; the second press, made with no clock advance in
        // between, finishes the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
