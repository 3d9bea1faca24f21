/*
 * Makes sure the activity's movie has its actor list, then shows it. The list is fetched over HTTP
 * and parsed only when the stored array is empty, and the result is written back onto the movie so
 * later runs skip the request. It then builds an ActorAdapter whose item clicks go to a
 * MovieItemClickListener made from the same views, dialog and executor. The adapter reaches the
 * RecyclerView through post. Any failure, checked or not, leaves run unwrapped through
 * sneakyThrow.
 */
package app.clicks;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.activities.mobile.ViewMovieActivity;

import java.util.concurrent.ExecutorService;

import app.movie.MovieInfo;
import app.movie.ServerConfig;
import kotlin.jvm.internal.Intrinsics;
import movie.ui.ActorAdapter;
import ixroTra.Actor;

/**
 * A Runnable that loads the actors of a movie from the API (if not already loaded),
 * then builds an ActorAdapter and posts it to the RecyclerView.
 */
public final class ActorMoviesLoader implements Runnable {

    public final ViewMovieActivity activity;
    public final RecyclerView recyclerView;
    public final View anchorView;
    public final ExecutorService executor;
    public final GridView gridView;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ActorMoviesLoader(View anchorView, GridView gridView, RecyclerView recyclerView,
                      ViewMovieActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog,
                      ExecutorService executor) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.anchorView = anchorView;
        this.executor = executor;
        this.gridView = gridView;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            MovieInfo target = activity.movie;
            // An empty array is the only sign that actors are not loaded, so a movie whose actor
            // list really is empty is fetched again on every run.
            if (target.actors.length == 0) {
                Intrinsics.checkNotNull(activity.cacheStore);
                MovieInfo movie = activity.movie;
                Intrinsics.checkNotNullParameter(movie, "movie");
                String content = null;
                // Keep requesting until a body has been received
                while (content == null) {
                    try {
                        web.WebConnection request = ServerConfig.client.createRequest("https://api.catalog.example/actors/" + movie.imdbId);
                        request.request.setMethod(1);
                        web.HttpResponse response = request.execute();
                        Intrinsics.checkNotNull(response);
                        content = response.body();
                    } catch (Exception ignored) {
                    }
                    // The two-second pause follows every attempt, the successful one included, so
                    // even a first-try success waits two seconds. An interrupt here escapes the
                    // inner catch and reaches the outer one.
                    Thread.sleep(2000L);
                }
                Object parsed = new json.JsonMapper().fromJson(Actor[].class, content);
                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(body, Array<Actor>::class.java)");
                // The parsed array is stored on target, which is activity.movie, so the adapter
                // below reads the fresh list.
                target.actors = (Actor[]) parsed;
            }
            ActorAdapter adapter = new ActorAdapter(activity.movie.actors, activity);
            // Each run creates a new click listener from the six objects this loader holds.
            adapter.clickListener = new MovieItemClickListener(anchorView, gridView, recyclerView, activity, dialog, executor);
            recyclerView.post(new app.dispatch.PostedTask(recyclerView, 29, adapter));
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw is never reached. It lets run pass on
            // checked exceptions such as InterruptedException without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable (including checked ones) without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
