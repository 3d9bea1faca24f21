package m0;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.movie.MovieInfo;

import com.valtano.activities.mobile.ViewMovieActivity;
import com.valtano.activities.tv.TvViewMovieActivity;

/**
 * The app's activity-result callbacks; the last constructor argument picks the task.
 * <ul>
 *   <li>22: the player's result on the movie page (mobile or TV): the position it returns (in ms), in seconds, is stored in
 *   prefs "watch_position" under the movie's IMDb id.</li>
 * </ul>
 */
public final class PlayerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Activity activity;
    public final int kind;

    public PlayerResultCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 22: {
                Intent data = result.getData();
                // Unless the player returns OK with a "position" extra, nothing is written and any
                // stored position stays.
                if (result.getResultCode() == Activity.RESULT_OK && data != null && data.hasExtra("position")) {
                    // Any activity other than ViewMovieActivity is cast to TvViewMovieActivity, so
                    // kind 22 needs one of the two.
                    MovieInfo movie = activity instanceof ViewMovieActivity
                            ? ((ViewMovieActivity) activity).movie : ((TvViewMovieActivity) activity).movie;
                    // Integer division truncates: 90500 ms is stored as 90 s.
                    int seconds = data.getIntExtra("position", 0) / 1000;
                    // apply() writes to disk in the background; the new value is readable at once.
                    activity.getSharedPreferences("watch_position", Activity.MODE_PRIVATE).edit()
                            .putInt(movie.imdbId, seconds).apply();
                }
                break;
            }
            default:
                break;
        }
    }
}
