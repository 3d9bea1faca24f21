package app.clicks;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.valtano.activities.mobile.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a dialog with the profile form when an email is saved, otherwise with the login form; it
 * returns true to mark the click as handled.
 */
public final class AccountMenuListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity this$0;

    public AccountMenuListener(MainActivity mainActivity) {
        this.this$0 = mainActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        int defaultSpanCount = MainActivity.adDuration;
        MainActivity this$0 = this.this$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this$0);
        SharedPreferences sharedPreferences = this$0.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        String string = sharedPreferences.getString("email", "");
        Intrinsics.checkNotNull(string);
        if (!string.equals("")) {
            dialogBuilder.setView(this$0.showProfileForm());
        } else {
            dialogBuilder.setView(this$0.showLoginForm());
        }
        Dialog dialog = dialogBuilder.create();
        Intrinsics.checkNotNull(dialog);
        dialog.show();
        return true;
    }
}
