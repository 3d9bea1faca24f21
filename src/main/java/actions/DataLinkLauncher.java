package actions;

import android.app.Activity;

/**
 * Runs when the launcher intent carries a notification's "data" extra; the last constructor
 * argument picks the task. Opening the movie that the extra names comes with the movie details.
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
    }
}
