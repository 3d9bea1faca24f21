/*
 * Two-step refresh of one movie's detail text. A mode 0 step fetches details and, on success,
 * reposts a copy of itself in mode 1 through the activity's main handler. A network error posts
 * MainActivityTask 5 there instead, and any other exception is rethrown to whatever thread ran the
 * step.
 */
package app.movies.tv;

import android.os.Handler;
import android.widget.TextView;

import app.movie.MovieInfo;

import com.valtano.activities.tv.TV_MainActivity;

import app.movie.MovieClassEncoder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.scraper.SiteScraper;

/**
 * Mode 0 loads details for the movie at position on a background thread; any other mode writes
 * that movie's description and genres into the activity's views and must run on the main thread.
 */
public final class MovieListUpdater implements Runnable
{
    public final int mode;

    public final TV_MainActivity activity;

    public final List movies;

    public final int position;

    public MovieListUpdater(
        TV_MainActivity activity,
        List movies,
        int position,
        int mode) {
        this.mode = mode;
        this.activity = activity;
        this.movies = movies;
        this.position = position;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        List list = this.movies;
        TV_MainActivity activity = this.activity;
        int position = this.position;
        switch (mode) {
        case 0: {
            // Loads the movie's details off the main thread, then shows them there.
            try {
                // This only checks that homeLoader is set; loadDetails is called statically and
                // does not take it.
                Intrinsics.checkNotNull(activity.homeLoader);
                // The return value is unused; the mode 1 step reads the entry at the same index
                // again, so if the list changes in between it may show another movie or throw
                // IndexOutOfBoundsException.
                MovieClassEncoder.loadDetails((MovieInfo) list.get(position));
                Handler handler = activity.mainHandler;
                Intrinsics.checkNotNull(handler);
                handler.post(new MovieListUpdater(activity, list, position, 1));
            } catch (Exception exception) {
                if (!SiteScraper.isNetworkError(exception)) {
                    // A non-network error leaves run with nothing posted to the main handler.
                    throw exception;
                }
                Handler handler = activity.mainHandler;
                Intrinsics.checkNotNull(handler);
                handler.post(new MainActivityTask(activity, 5));
            }
            return;
        }
        default: {
            // Both views read the entry at position at the time this runs, not when the details
            // were loaded.
            TextView descriptionView = activity.descriptionText;
            Intrinsics.checkNotNull(descriptionView);
            descriptionView.setText(((MovieInfo) list.get(position)).poster);
            TextView categoriesView = activity.categoriesText;
            Intrinsics.checkNotNull(categoriesView);
            categoriesView.setText(((MovieInfo) list.get(position)).genre);
            return;
        }
        }
    }
}
