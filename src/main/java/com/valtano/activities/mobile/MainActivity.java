package com.valtano.activities.mobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.SearchView;

import app.movie.MovieClassEncoder;
import app.movie.MovieInfo;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtano.R;

import app.dispatch.BaseActivity;

import ixroTra.Categorie;

import java.util.ArrayList;
import java.util.List;

/**
 * The mobile home. The age gate comes first while no birth year is stored.
 */
public final class MainActivity extends BaseActivity {
    /** The wait before the server list, in seconds (the server's ad duration). */
    public static int defaultSpanCount = 10;
    /** Where the episode countdown starts, in seconds. */
    public static int countdownSeconds = 10;

    public SharedPreferences prefs;
    public BaseAdapter gridAdapter;
    public ArrayList<MovieInfo> items = new ArrayList<>();
    public List<MovieInfo> searchResults = new ArrayList<>();
    public boolean isSearching;
    public BaseAdapter searchAdapter;
    public SearchView searchView;
    /** The next page of the grid. */
    public int columns = 1;
    /** The chosen category's index in categories. */
    public int unusedCounter;
    /** More pages may load. */
    public boolean unusedEnabledA = true;
    /** The latest-movies tab is shown. */
    public boolean unusedEnabledB = true;
    /** Paging is blocked. */
    public boolean unusedFlag;
    public List<Categorie> categories = new ArrayList<>();
    public View headerView;
    public View requireHeaderView;
    public View loadingBar;
    public BottomSheetBehavior bottomSheet;
    public FirebaseAnalytics analytics;
    public MovieClassEncoder grabber;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences("data", MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(this);
        grabber = new MovieClassEncoder(getCacheDir());
        if (prefs.getInt("BirthYear", -1) == -1) {
            startActivity(new Intent(this, EnterAgeActivity.class));
        }
    }

    public final View showProfileForm() {
        return getLayoutInflater().inflate(R.layout.form_profile, null);
    }

    public final View showLoginForm() {
        return getLayoutInflater().inflate(R.layout.form_login, null);
    }

    public final void setLoadingVisible(boolean visible) {
        if (loadingBar != null) {
            loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void showLoading(boolean visible) {
        setLoadingVisible(visible);
    }

    /** Uploads nothing yet: the stored watch positions stay on the device. */
    public final void saveWatchPositions() {
    }

    public final void saveMembership(String membership) {
        prefs.edit().putString("membership", membership).apply();
    }

    public final void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public final void setUrl(String url) {
        openUrl(url);
    }

    public final void socialMediaBts(View view) {
    }
}
