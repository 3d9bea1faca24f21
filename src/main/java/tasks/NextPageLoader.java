/*
 * Runs off the main thread to fetch the next page of one TV row's movies, then posts to the
 * activity's main handler to append them and let ActivityTaskRunnable kind 8 update the adapter.
 * On any exception it only hides the listener's progress bar.
 */
package tasks;

import app.clicks.ActivityTaskRunnable;
import app.movie.MovieClassEncoder;
import app.movies.tv.EndlessScrollListener;

import com.valtano.activities.tv.TV_MainActivity;

import java.util.List;

import movie.ui.MovieAdapter;

/** Loads the next page of a TV row into its list, then refreshes the row. */
public final class NextPageLoader implements Runnable {
    public final int pageSize;
    public final TV_MainActivity activity;
    public final EndlessScrollListener listener;
    public final List movies;
    public final MovieAdapter adapter;

    public NextPageLoader(int pageSize, TV_MainActivity activity, EndlessScrollListener listener, List movies, MovieAdapter adapter) {
        this.pageSize = pageSize;
        this.activity = activity;
        this.listener = listener;
        this.movies = movies;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        try {
            // rows maps each row's list to its index; if the list is missing, unboxing the null
            // throws and the catch handles it.
            int row = activity.rows.get(movies);
            // A negative index loads without a category id; the page asked for is one past the
            // listener's current page.
            List page = MovieClassEncoder.page(row < 0 ? null : activity.categories.get(row).getId(), listener.page + 1, pageSize);
            // A short page, e.g. 12 movies when pageSize is 20, marks the row as having no more
            // pages.
            if (page.size() < pageSize) {
                listener.hasMore = false;
            }
            // The list and the adapter are changed only on the main thread.
            activity.mainHandler.post(() -> {
                movies.addAll(page);
                new ActivityTaskRunnable(adapter, 8, listener).run();
            });
        } catch (Exception e) {
            activity.mainHandler.post(() -> listener.progressBar.setVisibility(android.view.View.GONE));
        }
    }
}
