package app.clicks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtano.activities.mobile.ViewMovieActivity;
import com.valtano.views.TopSheetBehavior;

import java.util.concurrent.ExecutorService;

import app.movie.ServerConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.movie.MovieClassEncoder;
import app.scraper.SiteScraper;

/**
 * A refreshable callback that re-fetches movie information from the server
 * and updates the UI. Schedules itself again when a transient network error occurs.
 */
public final class MovieInfoRefresher implements Runnable {

    public final Handler handler;
    public final ViewMovieActivity activity;
    public final SharedPreferences preferences;
    public final ExecutorService executor;
    public final Ref.ObjectRef updateRunnable;
    public final TopSheetBehavior behavior;
    public final ImageView posterView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView ratingView;
    public final TextView yearView;
    public final Button watchButton;

    public MovieInfoRefresher(Handler handler, ViewMovieActivity activity, SharedPreferences preferences,
                       ExecutorService executor, Ref.ObjectRef updateRunnable, TopSheetBehavior behavior,
                       ImageView posterView, TextView titleView, TextView subtitleView,
                       TextView ratingView, TextView yearView, Button watchButton) {
        this.handler = handler;
        this.activity = activity;
        this.preferences = preferences;
        this.executor = executor;
        this.updateRunnable = updateRunnable;
        this.behavior = behavior;
        this.posterView = posterView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.ratingView = ratingView;
        this.yearView = yearView;
        this.watchButton = watchButton;
    }

    @Override
    public final void run() {
        // Shows the loading state before the blocking fetch; this runs off the UI thread, so every
        // view change goes through the handler.
        handler.post(new MovieViewTask(activity, 1));
        try {
            // Fails fast with a NullPointerException if the activity's cache store was never set,
            // before any request is made.
            Intrinsics.checkNotNull(activity.cacheStore);
            MovieClassEncoder.loadDetails(preferences.getString("token", null), activity.movie);
            activity.setMovieDetails(activity.movie);
        } catch (Exception e) {
            SiteScraper client = ServerConfig.client;
            // Only transient network errors are retried; any other exception propagates out of run
            // and ends this attempt.
            if (!SiteScraper.isNetworkError(e)) {
                throw e;
            }
            // The error state is posted only while the activity is resumed, so a paused screen is
            // not redrawn.
            if (activity.isResumed) {
                handler.post(new MovieViewTask(activity, 2));
            }
            // Retries in three seconds through the shared update runnable, with no attempt limit
            // while the network keeps failing.
            handler.postDelayed(new TaskRunner(executor, updateRunnable, 1), 3000L);
            return;
        }
        // Binding happens only after a successful load, on the handler's thread.
        handler.post(new MovieDetailsBinder(activity, preferences, behavior, posterView, titleView, subtitleView, ratingView, yearView, watchButton));
    }
}
