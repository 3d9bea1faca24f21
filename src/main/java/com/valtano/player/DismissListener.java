package com.valtano.player;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The chooser's dialog cancelled. 0 (a folder's files): this chooser closes, and the folder list
 * behind it shows again. 1 (the folder list): the chooser closes with no file for its caller.
 */
public final class DismissListener implements DialogInterface.OnCancelListener {
    public final Activity activity;
    public final int kind;

    public DismissListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only kind 1 sets the result. Both kinds finish, and kind 0 leaves the result as it was.
        if (kind == 1) {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
