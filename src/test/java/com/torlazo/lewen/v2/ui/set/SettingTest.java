/*
 * Robolectric tests for SettingActivity, covering both a logged-out user and user "1" after
 * TestSupport.login. The click helper taps a row and then drains the main looper so that the click
 * guard accepts the next tap. The next helper adds a read of the activity that tap started. The
 * logged-in test also edits the nickname in UserInfoActivity, checks that a freshly built screen
 * shows the saved value, and then logs out from the settings screen.
 */
package com.torlazo.lewen.v2.ui.set;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.ui.activity.LoginActivity;
import com.torlazo.lewen.ui.activity.UserInfoActivity;
import com.torlazo.lewen.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** ButterKnife takes no click until the main looper has run after the last one. */
    private void click(SettingActivity s, int row) {
        s.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String next(SettingActivity s, int row) {
        click(s, row);
        // Throws if the click started nothing, because getNextStartedActivity then returns null.
        return shadowOf(s).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutLogoutIsRefusedAndAccountOpensLogin() {
        // An empty user id stands for a logged-out user.
        TestSupport.login("", "");
        SettingActivity s = Robolectric.setupActivity(SettingActivity.class);
        click(s, R.id.tv_setting_exit);
        assertTrue(ShadowToast.showedToast("请登录之后再进行此操作"));
        // Logged out, the account row opens the login screen; the logged-in test shows it opening
        // the user info screen instead.
        assertEquals(LoginActivity.class.getName(), next(s, R.id.tv_setting_account));
    }

    @Test
    public void accountShowsAndSavesNicknameThenLogout() {
        TestSupport.login("1", "护士");
        SettingActivity s = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(UserInfoActivity.class.getName(), next(s, R.id.tv_setting_account));
        // Built without the intent; the screen loads the logged-in user's details from the server.
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        EditText nickname = info.findViewById(R.id.et_nickname);
        TestSupport.waitFor(() -> nickname.getText().toString().equals("小乐"));
        assertEquals("手机号：13800000001", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        nickname.setText("乐乐");
        info.findViewById(R.id.btn_save).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast("保存成功"));
        // A new instance must show the edited name, so the save outlived the first screen.
        EditText again = Robolectric.setupActivity(UserInfoActivity.class).findViewById(R.id.et_nickname);
        TestSupport.waitFor(() -> again.getText().toString().equals("乐乐"));

        // The settings screen built before the edit is still usable, so logging out happens
        // through it.
        click(s, R.id.tv_setting_exit);
        // Passing "x" as the fallback means an empty result has to come from a stored value, not
        // from the default.
        assertEquals("", SpUtils.getString(s, "user_id", "x"));
        assertTrue(s.isFinishing());
    }
}
