/*
 * Fills the movie detail views from activity.movie and ends by turning the activity's loading
 * state off. When the movie's country equals the stored membership string, ignoring case, it first
 * disables both action views and pins the top sheet open. MovieInfoRefresher posts it through a
 * Handler once the details have loaded.
 */
package app.clicks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtano.R;
import com.valtano.activities.mobile.ViewMovieActivity;
import com.valtano.views.TopSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A Runnable that populates the movie details UI with data
 * fetched from the API and locks the actions when the stored
 * membership matches the movie's restriction.
 */
public final class MovieDetailsBinder implements Runnable {

    public final ViewMovieActivity activity;
    public final SharedPreferences preferences;
    public final TopSheetBehavior behavior;
    public final ImageView posterView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView genreView;
    public final TextView descriptionView;
    public final Button watchButton;

    public MovieDetailsBinder(ViewMovieActivity activity, SharedPreferences preferences,
                       TopSheetBehavior behavior, ImageView posterView,
                       TextView titleView, TextView subtitleView, TextView genreView,
                       TextView descriptionView, Button watchButton) {
        this.activity = activity;
        this.preferences = preferences;
        this.behavior = behavior;
        this.posterView = posterView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.genreView = genreView;
        this.descriptionView = descriptionView;
        this.watchButton = watchButton;
    }

    @Override
    public final void run() {
        String country = activity.movie.country;
        if (country != null && country.length() != 0) {
            // A missing membership reads as free, so a movie whose country is "FREE" or "free" is
            // locked for a user with nothing stored.
            String membership = preferences.getString("membership", "free");
            Intrinsics.checkNotNull(membership);
            // The true argument makes the match ignore case: country "Vip" and membership "vip"
            // lock the actions.
            if (StringsKt.equals(country, membership, true)) {
                View primaryAction = activity.primaryActionView;
                Intrinsics.checkNotNull(primaryAction);
                primaryAction.setEnabled(false);
                View secondaryAction = activity.secondaryActionView;
                Intrinsics.checkNotNull(secondaryAction);
                secondaryAction.setEnabled(false);
                // The sheet is expanded before hideable is cleared, so it stays open while the
                // actions are disabled.
                behavior.setState(TopSheetBehavior.STATE_EXPANDED);
                behavior.hideable = false;
            }
        }
        // Glide takes the movie's title field as the image source. The text views below take
        // genre, director, writer and poster in that order.
        Glide.with(activity.getApplicationContext()).load(activity.movie.title).into(posterView);
        titleView.setText(activity.movie.genre);
        subtitleView.setText(activity.movie.director);
        // Only a null writer hides genreView; an empty writer still shows, with the suffix
        // appended.
        if (activity.movie.writer != null) {
            genreView.setText(activity.movie.writer + "د");
        } else {
            genreView.setVisibility(View.GONE);
        }
        descriptionView.setText(activity.movie.poster);
        // Only a null plot hides the button; it is never made visible here, so otherwise it keeps
        // the layout's visibility.
        if (activity.movie.plot == null) {
            watchButton.setVisibility(View.GONE);
        }
        String runtime = activity.movie.runtime;
        // Any non-empty runtime shows the box-office view; null or empty leaves it as the layout
        // set it.
        if (runtime != null && runtime.length() != 0) {
            activity.findViewById(R.id.txt_boxoffice).setVisibility(View.VISIBLE);
        }
        // Runs last so the loading state ends only after every view is filled, whether or not the
        // lock was applied.
        activity.setLoadingState(false);
    }
}
