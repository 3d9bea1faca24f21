/*
 * Shows the update screen and gives its button, its progress bar and the activity to a
 * ButtonClickListener in mode 0, which handles the tap. setContentView must come first, so that
 * both findViewById lookups resolve.
 */
package com.valtano.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;

import actions.ButtonClickListener;

import com.valtano.R;

import app.dispatch.BaseActivity;

public final class UpdateActivity extends BaseActivity {

    public static final int DEFAULT_OPTION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ProgressBar progressBar = findViewById(R.id.progress_update);
        Button button = findViewById(R.id.btn_update);
        button.setOnClickListener(new ButtonClickListener(button, progressBar, this, 0));
    }
}
