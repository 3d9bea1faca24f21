package actions;

import android.app.Activity;
import android.content.Intent;

import com.valtano.activities.mobile.ViewMovieActivity;

import app.movie.MovieClassEncoder;

/**
 * Runs when the launcher intent carries a notification's "data" extra (the post id of a movie);
 * the last constructor argument picks the task. Kind 0 loads that movie, opens its page
 * and finishes the splash, as the regular path does once it has started the next screen.
 */
public final class DataLinkLauncher implements Runnable {
    public final Activity activity;
    public final int kind;

    public DataLinkLauncher(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A missing extras bundle throws NullPointerException. A missing or non-numeric "data"
        // value makes parseInt throw NumberFormatException. trim() drops surrounding spaces before
        // parsing.
        String postId = String.valueOf(activity.getIntent().getExtras().get("data")).trim();
        Intent intent = new Intent(activity.getBaseContext(), ViewMovieActivity.class);
        intent.putExtra("movieClass", MovieClassEncoder.byPostId(Integer.parseInt(postId)));
        activity.startActivity(intent);
        // Finishing keeps the splash off the back stack behind the movie page.
        activity.finish();
    }
}
