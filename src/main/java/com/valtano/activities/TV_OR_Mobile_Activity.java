/*
 * Asks whether the app runs on a TV or a phone. Both buttons get a TvMobileClickListener that
 * shares one editor of the "tv_or_mobile" preferences, with mode 0 for TV and 1 for mobile. When
 * an "isMobile" choice is already stored, onCreate clicks the matching button itself, so the saved
 * choice is replayed without the user.
 */
package com.valtano.activities;

import android.content.SharedPreferences;
import android.os.Bundle;

import actions.TvMobileClickListener;

import com.valtano.R;

import app.dispatch.BaseActivity;

import java.util.Map;

public final class TV_OR_Mobile_Activity extends BaseActivity {

    public static final int DEFAULT_OPTION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_or_mobile);
        final SharedPreferences prefs = getSharedPreferences("tv_or_mobile", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        findViewById(R.id.btn_tv).setOnClickListener(new TvMobileClickListener(editor, this, 0));
        findViewById(R.id.btn_mobile).setOnClickListener(new TvMobileClickListener(editor, this, 1));

        Map<String, ?> prefMap = prefs.getAll();

        // The containsKey check tells "never chosen" apart from a stored false. Without it, the
        // default false would click the TV button on the first launch.
        if (prefMap.containsKey("isMobile")) {
            boolean isMobile = prefs.getBoolean("isMobile", false);
            if (isMobile) {
                findViewById(R.id.btn_mobile).performClick();
            } else {
                findViewById(R.id.btn_tv).performClick();
            }
        }
    }
}
