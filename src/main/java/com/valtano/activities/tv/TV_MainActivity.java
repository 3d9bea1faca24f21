package com.valtano.activities.tv;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.valtano.R;

import app.dispatch.BaseActivity;

/**
 * The Android TV home.
 */
public final class TV_MainActivity extends BaseActivity {
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_activity_main);
        prefs = getSharedPreferences("data", MODE_PRIVATE);
    }
}
