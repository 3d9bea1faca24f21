/*
 * Runnable that loads a movie's data for the stored login token and then posts a LoginOrMovieTask
 * through the container. View.post runs that task on the UI thread, where the views get filled. It
 * keeps the activity, views, click listener and executor only to hand them to that task; it uses
 * only the preferences and the movie itself.
 */
package app.movies.tv;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.movie.MovieInfo;

import clicks.TvServerClickListener;
import app.clicks.LoginOrMovieTask;

import com.valtano.activities.tv.TvViewMovieActivity;

import app.movie.MovieClassEncoder;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class MovieDetailLoader implements Runnable {

    public final TvViewMovieActivity activity;

    public final SharedPreferences preferences;

    public final MovieInfo movie;
    
    public final TextView titleView;

    public final TextView subtitleView;

    public final LinearLayout container;

    public final View.OnClickListener clickListener;

    public final ExecutorService executor;

    public MovieDetailLoader(
        final TvViewMovieActivity activity,
        final SharedPreferences prefs,
        final MovieInfo movie,
        final LinearLayout container,
        final TextView titleView,

        final TextView subtitleView,
        final TvServerClickListener clickListener,
        final ExecutorService executor) {

        super();
        this.activity = activity;
        this.preferences = prefs;
        this.movie = movie;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.clickListener = clickListener;
        this.executor = executor;
    }

    @Override
    public final void run() {
        TextView titleView = this.titleView;
        TextView descriptionText = this.subtitleView;
        ExecutorService executor = this.executor;
        TvViewMovieActivity activity = this.activity;
        // Each check throws, naming the captured value, when that value is null, so nothing is
        // loaded with a missing argument.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MovieInfo movie = this.movie;
        Intrinsics.checkNotNullParameter(movie, "$movie");
        LinearLayout container = this.container;
        Intrinsics.checkNotNullParameter(container, "$linearParent");
        View.OnClickListener listener = this.clickListener;
        Intrinsics.checkNotNullParameter(listener, "$onClickListenerItem");
        // This only checks that the cache directory is not null; the File it returns is discarded.
        Intrinsics.checkNotNullExpressionValue(activity.getCacheDir(), "cacheDir");
        // With no saved token this returns null, and that null is passed on to loadForUser.
        String token = this.preferences.getString("token", null);
        MovieClassEncoder.loadForUser(token, movie);
        // The posted task gets the same MovieInfo that loadForUser was given, so it sees whatever
        // that call left on it.
        container.post(new LoginOrMovieTask(
            titleView, movie, descriptionText,
            activity,
            listener, container, executor
        ));
    }
}
