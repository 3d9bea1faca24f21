package com.valtano.activities.tv;

import android.os.Bundle;

import com.valtano.R;

import app.dispatch.BaseActivity;

/**
 * A movie's page on Android TV.
 */
public final class TvViewMovieActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_activity_view_movie);
    }
}
