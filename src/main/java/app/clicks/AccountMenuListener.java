/*
 * Opens a dialog from a menu item. The dialog shows the profile form when an email is stored in
 * the activity's preferences, and the login form otherwise.
 */
package app.clicks;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.valtano.activities.mobile.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountMenuListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public AccountMenuListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        SharedPreferences sharedPreferences = activity.prefs;
        // The activity's prefs must already be set; if it is null, this throws before any dialog
        // is built.
        Intrinsics.checkNotNull(sharedPreferences);
        String string = sharedPreferences.getString("email", "");
        Intrinsics.checkNotNull(string);
        // A missing email key reads as "", so with no stored email the login form is chosen.
        if (!string.equals("")) {
            dialogBuilder.setView(activity.showProfileForm());
        } else {
            dialogBuilder.setView(activity.showLoginForm());
        }
        Dialog dialog = dialogBuilder.create();
        Intrinsics.checkNotNull(dialog);
        dialog.show();
        // Returning true marks the click as handled.
        return true;
    }
}
