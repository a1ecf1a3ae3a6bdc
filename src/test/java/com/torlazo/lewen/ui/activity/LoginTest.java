/*
 * Tests LoginActivity against ApiServer's seeded accounts: empty fields are refused by toast, a
 * wrong password stores no user, a user with a profession goes straight home, and one without
 * picks a profession first. signIn fills both fields, taps login and waits for either the screen
 * to finish or the error toast.
 */
package com.torlazo.lewen.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v2.VHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity login;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // A new login screen for each test, with the server reset first.
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    private Intent signIn(String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Ends on either outcome, so a failed sign-in does not wait out the 10-second limit.
        TestSupport.waitFor(() -> login.isFinishing() || ShadowToast.showedToast("手机号或密码错误"));
        // null when the sign-in failed, since nothing was started.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void emptyFieldsAreRefused() {
        login.findViewById(R.id.btn_login).performClick();
        // The phone is checked before the password, so the second toast needs a phone number
        // entered first.
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(ShadowToast.showedToast("请输入密码"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        // The seeded password for this number differs, so no screen starts.
        assertNull(signIn("13800000001", "000000"));
        // A failed sign-in must leave no user id behind.
        assertEquals("", SpUtils.getString(login, "user_id", ""));
    }

    @Test
    public void userWithProGoesHome() {
        assertEquals(VHomeActivity.class.getName(), signIn("13800000001", "123456").getComponent().getClassName());
        assertEquals("1", SpUtils.getString(login, "user_id", ""));
        assertEquals("护士", SpUtils.getString(login, "pro", ""));
    }

    @Test
    public void userWithoutProChoosesOneThenGoesHome() throws Exception {
        Intent next = signIn("13800000002", "654321");
        assertEquals(ProfressionActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent login started, so it gets whatever extras login passed.
        ProfressionActivity chooser = Robolectric.buildActivity(ProfressionActivity.class, next).setup().get();
        LinearLayout types = chooser.findViewById(R.id.ll_type);
        LinearLayout subs = chooser.findViewById(R.id.ll_sub);
        // Profession types load from the server; tapping the first fills ll_sub with its
        // professions.
        TestSupport.waitFor(() -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        TestSupport.waitFor(() -> subs.getChildCount() > 0);
        TextView pro = (TextView) subs.getChildAt(0);
        pro.performClick();
        TestSupport.waitFor(chooser::isFinishing);
        // The tapped profession's text is what gets stored as "pro".
        assertEquals(pro.getText().toString(), SpUtils.getString(chooser, "pro", ""));
        Intent home = shadowOf(chooser).getNextStartedActivity();
        assertEquals(VHomeActivity.class.getName(), home.getComponent().getClassName());
        // Signing in again hands the one home this intent instead of stacking a second home.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, chooser.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
    }
}
