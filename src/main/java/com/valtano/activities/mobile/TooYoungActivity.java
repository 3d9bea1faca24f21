/*
 * Shows the too-young layout with the version label "V5.2" and swallows back presses, so the
 * screen cannot be left with the back button.
 */
package com.valtano.activities.mobile;

import android.os.Bundle;
import android.widget.TextView;

import com.valtano.R;

import app.dispatch.BaseActivity;

public final class TooYoungActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_too_young);
        ((TextView) findViewById(R.id.txt_version_name)).setText("V5.2");
    }
    @Override
    public final void onBackPressed() {}
}
