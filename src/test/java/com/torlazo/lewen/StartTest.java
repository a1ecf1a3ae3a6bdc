/*
 * Tests SplashActivity's first-run consent dialog and the two text screens it links to, against
 * ApiServer reset for each test. launch sets up the splash and runs its posted work, so the dialog
 * fragment tagged "PRO" exists; next reads the screen the splash started. The tests check which
 * screen follows after 1.5 s for a logged-out and a logged-in user, and whether "agree" is stored
 * so that a new splash skips the dialog.
 */
package com.torlazo.lewen;

import android.Manifest;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torlazo.lewen.ui.activity.LoginActivity;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v2.ProtocolActivity;
import com.torlazo.lewen.v2.VHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Puts the server back to its seed data before each test.
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private SplashActivity launch() {
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        // Runs the work the splash posts, including the fragment commit that shows the consent
        // dialog.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static String next(SplashActivity a) {
        // Takes the intent off the queue, so each call reads the next start; throws if nothing was
        // started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private DialogFragment consent(SplashActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("PRO");
    }

    @Test
    public void agreeIsStoredAndLoggedOutUserGoesToLogin() {
        SplashActivity a = launch();
        // The splash's start must have brought up App's database session and its shared managers.
        assertNotNull(((App) RuntimeEnvironment.getApplication()).getDaoSession());
        assertNotNull(App.iwxapi);
        assertNotNull(App.appConfig);
        assertNotNull(App.downloadManager);
        assertNotNull(App.webServerManager);

        TextView text = consent(a).getView().findViewById(R.id.tv_pro_content);
        Spanned spans = (Spanned) text.getText();
        ClickableSpan[] links = spans.getSpans(0, spans.length(), ClickableSpan.class);
        // The spans are in text order: the first opens the user agreement, the second the privacy
        // policy.
        links[0].onClick(text);
        assertEquals(ProtocolActivity.class.getName(), next(a));
        links[1].onClick(text);
        assertEquals(YszcActivity.class.getName(), next(a));

        consent(a).getView().findViewById(R.id.tv_agree).performClick();
        assertTrue(SpUtils.getBoolean(a, "agree", false));
        // 1.5 s of looper time covers the splash's delayed move on to the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(LoginActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());

        // A fresh splash reads the stored "agree" and shows no dialog.
        assertNull(consent(launch()));
    }

    @Test
    public void disagreeIsNotStoredAndLoggedInUserGoesHome() {
        // A stored user id and profession make the splash go home instead of to login.
        TestSupport.login("1", "护士");
        SplashActivity a = launch();
        consent(a).getView().findViewById(R.id.tv_disagree).performClick();
        assertFalse(SpUtils.getBoolean(a, "agree", false));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(VHomeActivity.class.getName(), next(a));
        // Disagreeing stores nothing, so the next launch asks again.
        assertNotNull(consent(launch()));
    }

    @Test
    public void privacyAndAgreementShowTheirTextsAndBackCloses() {
        YszcActivity y = Robolectric.setupActivity(YszcActivity.class);
        // Checks only the opening words of the privacy text.
        assertTrue(((TextView) y.findViewById(R.id.tv_content)).getText().toString().startsWith("乐文教育隐私政策"));
        y.findViewById(R.id.iv_title_back).performClick();
        assertTrue(y.isFinishing());
        ProtocolActivity p = Robolectric.setupActivity(ProtocolActivity.class);
        assertEquals("用户协议", ((TextView) p.findViewById(R.id.tv_title_name)).getText().toString());
        p.findViewById(R.id.iv_title_back).performClick();
        assertTrue(p.isFinishing());
    }
}
