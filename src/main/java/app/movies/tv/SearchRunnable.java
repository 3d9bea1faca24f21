package app.movies.tv;

import movie.ui.MovieAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;

import app.movie.MovieInfo;

import app.clicks.ActivityTaskRunnable;

import com.valtano.activities.tv.TV_MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.movie.MovieClassEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import app.scraper.SiteScraper;

/**
 * Mode 0, which is set by the list-first constructor, runs the search in the background; mode 1,
 * which is set by the adapter-first constructor, refreshes the UI on the main thread.
 */
public final class SearchRunnable implements Runnable
{
    public final int mode;

    public final MovieAdapter adapter;

    public final SearchTextWatcher watcher;

    public final Editable query;

    public final List movies;

    public final TV_MainActivity activity;

    public SearchRunnable(
        MovieAdapter adapter,
        SearchTextWatcher searchTextWatcher,
        Editable editable,
        List list,
        TV_MainActivity activity) {
        this.adapter = adapter;
        this.watcher = searchTextWatcher;
        this.query = editable;
        this.movies = list;
        this.activity = activity;
        this.mode = 1;
    }

    public SearchRunnable(
        List list,
        TV_MainActivity activity,
        Editable editable,
        MovieAdapter adapter,
        SearchTextWatcher searchTextWatcher) {
        this.mode = 0;
        this.movies = list;
        this.activity = activity;
        this.query = editable;
        this.adapter = adapter;
        this.watcher = searchTextWatcher;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        TV_MainActivity activity = this.activity;
        List list = this.movies;
        SearchTextWatcher searchTextWatcher = this.watcher;
        MovieAdapter adapter = this.adapter;
        switch (mode) {
        case 0:
            Editable editable = this.query;
            Intrinsics.checkNotNullParameter(list, "$listMovies");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(adapter, "$adapterMovieRecycle");
            Intrinsics.checkNotNullParameter(searchTextWatcher, "this$1");
            List<MovieInfo> searchResults = new ArrayList<>();
            try {
                Intrinsics.checkNotNull(activity.homeLoader);
                searchResults = MovieClassEncoder.search(String.valueOf(editable));
                // History is saved on a separate new executor, so it is not cancelled when the
                // next keystroke shuts down the search executor; its thread ends once it is sent.
                ExecutorService execSaveHistory = Executors.newSingleThreadExecutor();
                execSaveHistory.execute(new ActivityTaskRunnable(activity, 9, editable));
                execSaveHistory.shutdown();
            } catch (Exception exception) {
                // Only transient network errors post an error task and go on to show no results.
                // Any other failure keeps the earlier results, records no search and only hides
                // the progress bar.
                if (SiteScraper.isNetworkError(exception)) {
                    Handler handler = activity.mainHandler;
                    Intrinsics.checkNotNull(handler);
                    handler.post(new MainActivityTask(activity, 7));
                } else {
                    View progressBar = searchTextWatcher.progressBar;
                    if (progressBar != null) {
                        progressBar.post(() -> progressBar.setVisibility(View.GONE));
                    }
                    return;
                }
            }
            Handler handler = activity.mainHandler;
            Intrinsics.checkNotNull(handler);
            // The shared list is cleared and refilled on the main thread, where the grid reads it.
            List<MovieInfo> results = searchResults;
            handler.post(() -> {
                list.clear();
                list.addAll(results);
            });
            // Posted after a search that succeeded or failed on the network, so the progress bar
            // is hidden and an analytics event is recorded.
            handler.post(new SearchRunnable(adapter, searchTextWatcher, editable, list, activity));
            return;
        default:
            Intrinsics.checkNotNullParameter(adapter, "$adapterMovieRecycle");
            Intrinsics.checkNotNullParameter(searchTextWatcher, "this$0");
            Intrinsics.checkNotNullParameter(list, "$listMovies");
            Intrinsics.checkNotNullParameter(activity, "this$1");
            // Notifies adapter observers directly, which redraws every item from the shared list.
            adapter.notifyDataSetChanged();
            View progressBar = searchTextWatcher.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            Bundle bundle = new Bundle();
            bundle.putString("text", String.valueOf(this.query));
            // The result count is sent as a string, for example "0" after a failed search.
            bundle.putString("nbr_results", String.valueOf(list.size()));
            FirebaseAnalytics firebaseAnalytics = activity.analytics;
            // A null analytics field throws an uninitialized-property exception instead of
            // skipping the event.
            if (firebaseAnalytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            firebaseAnalytics.logEvent("search_movie", bundle);
            return;
        }
    }
}
