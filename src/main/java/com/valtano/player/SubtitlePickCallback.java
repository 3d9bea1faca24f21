/*
 * Takes the chooser's result and hands the chosen file's URI to ActivityTaskRunnable kind 12.
 */
package com.valtano.player;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.clicks.ActivityTaskRunnable;

/** The subtitle file chooser's result: the chosen file is added to the playing item. */
public final class SubtitlePickCallback implements ActivityResultCallback<ActivityResult> {
    public final Activity host;

    public SubtitlePickCallback(Activity host) {
        this.host = host;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // Nothing is added if the chooser was cancelled, or if it returned no intent or no URI.
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
            // run() is called directly, so the work happens on the thread that delivers the
            // result.
            new ActivityTaskRunnable(this, 12, data.getData()).run();
        }
    }
}
