/*
 * Loads movie data off the UI thread for two screens and hands the result back to the UI. Kind 1
 * loads the details of the home item at index in place, then fills the quick sheet through the
 * handler. Kind 2 fetches the movies of the actor at index and posts them to the actor grid
 * through DispatchTask 12.
 */
package app.tasks;

import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.PostedTask;
import app.movie.MovieClassEncoder;
import app.movie.MovieInfo;
import app.scraper.SiteScraper;
import app.tasks2.DispatchTask;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valtano.R;
import com.valtano.activities.mobile.MainActivity;
import com.valtano.activities.mobile.ViewMovieActivity;

import java.util.List;

/**
 * Loads movies off the UI thread; the last constructor argument picks the task.
 * <ul>
 *   <li>1: a home movie's details for the quick sheet, then fills the sheet (or, with no network,
 *   tells so and closes it).</li>
 *   <li>2: the movies of one of the movie's actors, for the actor sheet's grid.</li>
 * </ul>
 */
public final class MovieLoadTask implements Runnable {
    public final Object activity;
    /**
     * For kind 1 this is the position in the home's items; for kind 2 it is the position in
     * movie.actors.
     */
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public MovieLoadTask(MainActivity activity, int position, View root, Handler handler, BottomSheetDialog dialog, int kind) {
        this(activity, position, root, handler, dialog, kind, 0);
    }

    /**
     * The arguments are reordered here: first is the grid, second the root view, third the posters
     * row.
     */
    public MovieLoadTask(ViewMovieActivity activity, int actor, RecyclerView posters, GridView grid, View root, int kind) {
        this(activity, actor, grid, root, posters, kind, 0);
    }

    private MovieLoadTask(Object activity, int index, Object first, Object second, Object third, int kind, int unused) {
        this.activity = activity;
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                MainActivity main = (MainActivity) activity;
                View root = (View) first;
                Handler handler = (Handler) second;
                BottomSheetDialog dialog = (BottomSheetDialog) third;
                MovieInfo movie = main.items.get(index);
                try {
                    // loadDetails fills this same MovieInfo object, so the posted block reads the
                    // new genre and the home's list already holds it. A null token leaves out the
                    // token parameter.
                    MovieClassEncoder.loadDetails(main.prefs.getString("token", null), movie);
                } catch (Exception e) {
                    // Only a network failure reaches the UI, through PostedTask 23 with the
                    // dialog; any other exception returns with nothing posted.
                    if (SiteScraper.isNetworkError(e)) {
                        handler.post(new PostedTask(main, 23, dialog));
                    }
                    return;
                }
                handler.post(() -> {
                    ((TextView) root.findViewById(R.id.txt_description)).setText(movie.poster);
                    ((TextView) root.findViewById(R.id.txt_categors)).setText(movie.genre);
                    // Play becomes visible only after the details have loaded.
                    root.findViewById(R.id.prog_show_m).setVisibility(View.GONE);
                    root.findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
                });
                break;
            }
            case 2: {
                ViewMovieActivity details = (ViewMovieActivity) activity;
                GridView grid = (GridView) first;
                View root = (View) second;
                // byActor makes its network request here on the worker thread; grid.post then
                // moves the result onto the UI thread.
                List<MovieInfo> movies = MovieClassEncoder.byActor(details.movie.actors[index].getName());
                grid.post(new DispatchTask(grid, movies, details, root, 12));
                break;
            }
            default:
                break;
        }
    }
}
