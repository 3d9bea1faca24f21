/*
 * Scroll listener that fetches the next page of movies when the user nears the end of the loaded
 * list. The progress bar doubles as the busy flag: it is made visible before a NextPageLoader is
 * queued on the activity's background executor, and no new load starts while it shows. The
 * listener passes itself to the loader along with its public hasMore and page fields, and once
 * hasMore is false no more pages are requested.
 */
package app.movies.tv;

import movie.ui.MovieAdapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtano.activities.tv.TV_MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import tasks.NextPageLoader;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

  public final ProgressBar progressBar;
  public final LinearLayoutManager layoutManager;
  public final List movies;
  public final TV_MainActivity activity;
  public final int pageSize;
  public final MovieAdapter adapter;
  public boolean hasMore = true;
  // Page counter for the loaded list; starts at 1.
  public int page = 1;

  public EndlessScrollListener(
    ProgressBar progressBar,
    LinearLayoutManager layoutManager,
    ArrayList movies,
    TV_MainActivity activity,
    int pageSize,
    MovieAdapter adapter
  ) {
    super();
    this.progressBar = progressBar;
    this.layoutManager = layoutManager;
    this.movies = movies;
    this.activity = activity;
    this.pageSize = pageSize;
    this.adapter = adapter;
  }

  @Override
  public void onScrollStateChanged(RecyclerView rv, int newState) {
    Intrinsics.checkNotNullParameter(rv, "recyclerView");
    int lastVisible = layoutManager.findLastVisibleItemPosition();
    // The check measures the shared movies list, not the adapter's own item count.
    int adapterItemCount = movies.size();

    // Load the next page once the last visible item is within 2 items of
    // the end of the loaded list, unless a load is already showing progress.
    boolean nearEnd = (lastVisible + 2) >= adapterItemCount;
    // With 20 movies, a last visible position of 18 triggers a load because 18 + 2 >= 20, while 17
    // does not.
    if (nearEnd) {
      // A null progress bar throws here, so this listener needs a bar to work.
      Intrinsics.checkNotNull(progressBar);
      boolean inFlight = progressBar.getVisibility() == View.VISIBLE;
      if (!inFlight && hasMore) {
        if (progressBar != null) {
          progressBar.setVisibility(View.VISIBLE);
        }
        // The executor is read from the activity on each call, so a replacement set there, for
        // example by a search, is used.
        Executor executor = activity.backgroundExecutor;
        Intrinsics.checkNotNull(executor);
        executor.execute(new NextPageLoader(
          pageSize, activity, this, movies, adapter
        ));
      }
    }
  }
}
