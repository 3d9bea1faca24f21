/*
 * Shows the opening layout, then moves the start-up work onto a background thread. If the launch
 * intent has a "data" extra, a DataLinkLauncher runs on a new single-thread executor. Otherwise
 * loadData runs an AppTask with a main-thread Handler. isStarted is true between onStart and
 * onStop and false after onStop.
 */
package com.valtano.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.AppTask;

import actions.DataLinkLauncher;

import com.valtano.R;

import app.dispatch.BaseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Ref.IntRef;

public final class OpenActivity extends BaseActivity {

    /**
     * Starts as true, so it already reads true before the first onStart.
     */
    public boolean isStarted = true;

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);
        if (getIntent().hasExtra("data")) {
            // The launcher runs on its own thread, so onCreate returns before that work is done.
            Executors.newSingleThreadExecutor().execute(
                    new DataLinkLauncher(this, 0)
            );
        } else {
            loadData();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isStarted = false;
    }

    public final void loadData() {
        final IntRef versionCode = new IntRef();
        versionCode.element = 52;

        // Bound to the main looper, so the task can post work back to the UI thread from its
        // executor thread.
        Handler handler = new Handler(Looper.getMainLooper());

        ExecutorService check = Executors.newSingleThreadExecutor();
        check.execute(new AppTask(
                versionCode,
                this,
                handler,
                13
        ));
        // shutdown does not cancel the task just submitted. It lets that task finish and then lets
        // the executor's thread end.
        check.shutdown();
    }
}
