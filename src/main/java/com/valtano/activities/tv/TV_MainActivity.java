package com.valtano.activities.tv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.movie.MovieClassEncoder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtano.R;

import app.dispatch.BaseActivity;

import ixroTra.Categorie;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Android TV home.
 */
public final class TV_MainActivity extends BaseActivity {
    public static final int DEFAULT_MAIN_FLAGS = 0;
    /** The wait before the server list, in seconds. */
    public static int adDuration = 10;

    public SharedPreferences prefs;
    public SharedPreferences preferences;
    public MovieClassEncoder homeLoader;
    public MovieClassEncoder movieService;
    /** The home categories, one row each. */
    public ArrayList<Categorie> items = new ArrayList<>();
    public View homeHeader;
    public View gridLayoutView;
    public ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public ViewGroup moviesContainer;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public TextView movieTitle;
    public TextView movieDetails;
    public FirebaseAnalytics analytics;
    public TextView titleEngText;
    public TextView titleArbText;
    public TextView yearText;
    public TextView rateText;
    public TextView durationText;
    public TextView ageText;
    public TextView descriptionText;
    public TextView categoriesText;
    public ImageView posterImage;
    public ImageView topImage;
    public View boxOfficeView;
    /** Each row's list of movies, to its index: -1 the latest movies, else the category's. */
    public final Map<List, Integer> rows = new IdentityHashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_activity_main);
        prefs = getSharedPreferences("data", MODE_PRIVATE);
        preferences = prefs;
        analytics = FirebaseAnalytics.getInstance(this);
        homeLoader = new MovieClassEncoder(getCacheDir());
        movieService = homeLoader;
    }

    public final View createDialogContent() {
        return getLayoutInflater().inflate(R.layout.tv_form_profile, null);
    }

    public final View createLoginView() {
        return getLayoutInflater().inflate(R.layout.tv_form_login, null);
    }

    public final void loadMembership(String membership) {
        prefs.edit().putString("membership", membership).apply();
    }

    /** Uploads nothing yet: the stored watch positions stay on the device. */
    public final void saveWatchPositions() {
    }

    /** Shows the home: the latest movies' row and one row per category. */
    public final void showHome() {
        if (moviesContainer != null) {
            moviesContainer.removeAllViews();
        }
        addMovieRow("أحدث الافلام", -1);
        for (int row = 0; row < items.size(); row++) {
            addMovieRow(items.get(row).getDescription(), row);
        }
    }

    /** Adds a row of movies: index -1 is the latest movies, else the category at that index. */
    public final void addMovieRow(String title, int index) {
    }

    public final void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
