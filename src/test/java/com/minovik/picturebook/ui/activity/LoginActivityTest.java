/*
 * Drives login against the local API server. Before each test the app starts logged out, the
 * personal tab is opened and the head tapped, and LoginActivity is built from the intent that tap
 * started. The SMS code is read from the server's log line "sms <phone> <code>". The tests check
 * that the right code logs in and the personal page shows the user, that a wrong code is refused
 * with a toast, and that an empty phone sends no request.
 */
package com.minovik.picturebook.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.minovik.picturebook.R;
import com.minovik.picturebook.TestSupport;
import com.minovik.picturebook.model.api.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ActivityController<MainActivity> main;
    private LoginActivity login;

    /** Opens login from the head of the personal page, as a logged-out user does. */
    @Before
    public void openLogin() throws Exception {
        main = TestSupport.startApp();
        TestSupport.tab(main.get(), 3);
        TestSupport.tap(main.get().findViewById(R.id.head));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Pausing main before login opens follows the real order, so the later resume runs
        // PersonalFragment's onResume again and reloads the name and number.
        main.pause();
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void type(int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    private String smsCode(String phone) throws Exception {
        String code = null;
        for (String line : TestSupport.console()) {
            // The last matching line wins, so an older code for the same phone is passed over. The
            // result is null if no line matches.
            if (line.startsWith("sms " + phone + " ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** The phone number and the code go over https: with plain http failing, login still works. */
    @Test
    public void theSentCodeLogsInAndThePersonalPageShowsTheUser() throws Exception {
        // try-with-resources restores plain http when the block ends, even if a step throws.
        try (AutoCloseable plainHttp = TestSupport.plainHttpFails()) {
            type(R.id.phone, "13912345678");
            login.findViewById(R.id.get_code).performClick();
            // Any toast means the code request was answered, so the code is in the log by now.
            TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            type(R.id.code, smsCode("13912345678"));
            login.findViewById(R.id.login).performClick();
            TestSupport.idleUntil(login::isFinishing);
        }
        assertTrue(login.isFinishing());
        main.resume();
        // The expected name ends with the last four digits of the phone, 5678.
        assertEquals("用户5678", ((TextView) main.get().findViewById(R.id.name)).getText().toString());
        assertEquals("13912345678", ((TextView) main.get().findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        type(R.id.phone, "13912340000");
        login.findViewById(R.id.get_code).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Appending "9" makes the code one digit longer, so it can never equal the code that was
        // sent.
        type(R.id.code, smsCode("13912340000") + "9");
        login.findViewById(R.id.login).performClick();
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Both must be false: the screen stays open and no login was stored.
        assertFalse(login.isFinishing() || MyApplication.isLogin());
    }

    @Test
    public void anEmptyPhoneSendsNothing() throws Exception {
        // Counts the log lines before the tap, so any request that reached the server would show
        // up as new lines.
        int lines = TestSupport.console().size();
        login.findViewById(R.id.get_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Half a second of looper time gives a stray request time to arrive before the recount.
        TestSupport.idleUntil(() -> false, 500);
        assertEquals(lines, TestSupport.console().size());
    }
}
