/*
 * Records the user's TV-or-mobile choice and opens the matching home screen; one listener serves
 * both buttons, told apart by kind.
 */
package actions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.valtano.activities.TV_OR_Mobile_Activity;
import com.valtano.activities.mobile.MainActivity;
import com.valtano.activities.tv.TV_MainActivity;

/**
 * The TV (0) and mobile (1) buttons of the choice screen: stores the choice under "isMobile" and
 * opens that home screen.
 */
public final class TvMobileClickListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final TV_OR_Mobile_Activity activity;
    public final int kind;

    public TvMobileClickListener(SharedPreferences.Editor editor, TV_OR_Mobile_Activity activity, int kind) {
        this.editor = editor;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 1 counts as mobile; 0 or any other value stores false and opens the TV home.
        boolean isMobile = kind == 1;
        editor.putBoolean("isMobile", isMobile).apply();
        activity.startActivity(new Intent(activity, isMobile ? MainActivity.class : TV_MainActivity.class));
        // Finishing closes the choice screen, so Back from the home screen does not return to it.
        activity.finish();
    }
}
