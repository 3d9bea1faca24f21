package com.valtano.activities.mobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.valtano.R;

import app.dispatch.BaseActivity;

/**
 * The mobile home. The age gate comes first while no birth year is stored.
 */
public final class MainActivity extends BaseActivity {
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences("data", MODE_PRIVATE);
        if (prefs.getInt("BirthYear", -1) == -1) {
            startActivity(new Intent(this, EnterAgeActivity.class));
        }
    }
}
