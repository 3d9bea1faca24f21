/*
 * Fills the movie page from the serialized extra, then queues its background work on a
 * single-thread executor: the favourite task (only when a cookie is stored), then the detail
 * loader, then a task that hides the loading spinner. The executor runs tasks one at a time in the
 * order they were submitted. So the spinner goes only after the earlier queued tasks have
 * returned.
 */
package com.valtano.activities.tv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.movie.MovieInfo;
import app.movies.tv.MovieDetailLoader;
import app.tasks2.DispatchTask;

import clicks.TvServerClickListener;

import com.bumptech.glide.Glide;
import com.valtano.R;

import app.dispatch.BaseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Ref;

/**
 * A movie's page on Android TV: the movie from the "movieClass" extra, its details and one play
 * button per watch link loaded for the signed-in user, the favourite state and back.
 */
public final class TvViewMovieActivity extends BaseActivity {
    public MovieInfo movie;
    /** Starts the player; the position it returns is stored as on the mobile page. */
    public ActivityResultLauncher<Intent> playerLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_activity_view_movie);
        // Every view fill below reads this field, so the page cannot be built without the extra.
        movie = (MovieInfo) getIntent().getSerializableExtra("movieClass");
        // Result launchers must be registered before the activity starts, which is why this
        // happens in onCreate.
        playerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new m0.PlayerResultCallback(this, 22));
        // The detail loader gets this same private "data" store, and its "cookie" entry decides
        // whether the favourite task runs.
        SharedPreferences prefs = getSharedPreferences("data", MODE_PRIVATE);
        ((TextView) findViewById(R.id.txt_title_eng)).setText(movie.slug);
        ((TextView) findViewById(R.id.txt_title_arb)).setText(movie.posterUrl);
        ((TextView) findViewById(R.id.txt_year)).setText(movie.description);
        ((TextView) findViewById(R.id.txt_rate)).setText(String.valueOf(movie.rating));
        ((TextView) findViewById(R.id.txt_duration)).setText(movie.writer + "\u062f");
        ((TextView) findViewById(R.id.txt_age)).setText(movie.director);
        // Glide is given the application context, so these loads are not tied to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(movie.streamUrl).into((ImageView) findViewById(R.id.img_poster));
        Glide.with(getApplicationContext()).load(movie.language).into((ImageView) findViewById(R.id.img_top));
        findViewById(R.id.btn_back).setOnClickListener(new ui.listeners.ClickHandler(this, 5));

        ImageButton favorite = findViewById(R.id.btn_fav);
        // All three tasks below share this one thread, so they run in the order submitted; the
        // detail loader also gets this executor.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // With no stored cookie, the favourite button is hidden and its task is never queued.
        if (prefs.getString("cookie", null) == null) {
            favorite.setVisibility(View.GONE);
        } else {
            executor.execute(new DispatchTask(new Ref.ObjectRef(), this, favorite, movie, 15));
        }
        LinearLayout buttons = findViewById(R.id.linear_plays_btns);
        executor.execute(new MovieDetailLoader(this, prefs, movie, buttons, findViewById(R.id.txt_description),
                findViewById(R.id.txt_categors), new TvServerClickListener(this, movie), executor));
        View loading = findViewById(R.id.progressBar_loading);
        // Queued last, so it runs after the favourite and detail tasks return; the post moves the
        // visibility change onto the UI thread, because views must not be touched from the
        // executor thread.
        executor.execute(() -> buttons.post(() -> loading.setVisibility(View.GONE)));
    }
}
