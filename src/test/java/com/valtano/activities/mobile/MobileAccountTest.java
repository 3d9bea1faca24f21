/*
 * Covers sign-in, sign-out, silent re-login and the notification switch on the phone home screen.
 * It reuses MobileHomeTest's home() to get a loaded MainActivity and until() to pump the main
 * looper while asynchronous work finishes. The checks read the activity's prefs, where a login
 * leaves token, membership and display name, and a logout removes the token and resets membership.
 * The sheet's first child is looked up again after each step rather than kept, because the form
 * views and the profile views are both found there in turn.
 */
package com.valtano.activities.mobile;

import static com.valtano.activities.mobile.MobileHomeTest.home;
import static com.valtano.activities.mobile.MobileHomeTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.valtano.R;
import com.valtano.services.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Screens;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MobileAccountTest {
    /**
     * Opens the account sheet, fills the fixed e-mail and the given password into the sheet's
     * first child, and taps login. Nothing waits here, so callers poll with until; the form view
     * is returned so they can watch its error and progress views.
     */
    private static View login(MainActivity home, String password) {
        home.findViewById(R.id.ibtn_account).performClick();
        View form = ((ViewGroup) home.findViewById(R.id.login_sheet_layout)).getChildAt(0);
        ((EditText) form.findViewById(R.id.edt_email)).setText("sara@valtano.example");
        ((EditText) form.findViewById(R.id.edt_password)).setText(password);
        form.findViewById(R.id.btn_login).performClick();
        return form;
    }

    @Test
    public void rightPasswordShowsProfileAndLogoutClearsIt() throws Exception {
        MainActivity home = home();
        login(home, "sara-pass");
        ViewGroup sheet = home.findViewById(R.id.login_sheet_layout);
        // The display-name view is only found once the login reply has been handled, so the test
        // polls for it instead of asserting at once.
        until(() -> sheet.getChildAt(0).findViewById(R.id.txt_display_name) != null);
        assertEquals("Sara", ((TextView) sheet.getChildAt(0).findViewById(R.id.txt_display_name)).getText().toString());
        assertEquals("premium", home.prefs.getString("membership", null));
        assertFalse(home.prefs.getString("token", "").isEmpty());

        // After logout the token key is gone (the null default comes back), membership reads free,
        // and the login button is visible again in the sheet.
        sheet.getChildAt(0).findViewById(R.id.btn_logout).performClick();
        assertNull(home.prefs.getString("token", null));
        assertEquals("free", home.prefs.getString("membership", null));
        assertEquals(View.VISIBLE, sheet.getChildAt(0).findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void wrongPasswordShowsFailureAndStoresNothing() throws Exception {
        MainActivity home = home();
        View form = login(home, "wrong");
        // Seeing the error is not enough on its own: the extra 200 ms settle lets late work run
        // before the test checks that no token was stored and that the spinner is hidden.
        until(() -> form.findViewById(R.id.txt_login_error).getVisibility() == View.VISIBLE);
        Screens.settle(200);
        assertNull(home.prefs.getString("token", null));
        assertEquals(View.GONE, form.findViewById(R.id.progress_login).getVisibility());
    }

    @Test
    public void storedCredentialsLogInAgainSilently() throws Exception {
        // Email and password are committed before home() builds the activity, so the login must
        // happen at startup with no taps; prefs() also sets the birth year.
        MobileHomeTest.prefs().putString("email", "omar@valtano.example").putString("password", "omar-pass").commit();
        MainActivity home = home();
        until(() -> home.prefs.getString("token", null) != null);
        assertEquals("Omar", home.prefs.getString("displayname", null));
    }

    @Test
    public void notificationsSwitchDisablesTheService() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.ibtn_settings).performClick();
        SwitchCompat notifications = home.findViewById(R.id.switch_notification);
        // Unchecking must both disable the NotificationService component and write false. The true
        // default makes the second check fail if the key was never written.
        notifications.setChecked(false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, home.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(home, NotificationService.class)));
        assertFalse(home.prefs.getBoolean("enable_notification", true));
    }
}
