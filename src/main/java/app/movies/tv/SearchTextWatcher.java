/*
 * Starts a fresh search on each edit. It shuts down the activity's shared background executor,
 * which interrupts any running search or page load. A new single-thread executor takes its place,
 * and a SearchRunnable is queued on it with the edited text. The progress bar is shown here and
 * hidden by that runnable.
 */
package app.movies.tv;

import movie.ui.MovieAdapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import com.valtano.activities.tv.TV_MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {

    public final TV_MainActivity activity;

    public final List movies;

    public final MovieAdapter adapter;

    public final ProgressBar progressBar;

    public SearchTextWatcher(
        TV_MainActivity activity,
        ArrayList movies,
        MovieAdapter adapter,
        ProgressBar progressBar) {
        this.activity = activity;
        this.movies = movies;
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TV_MainActivity activity = this.activity;
        ExecutorService executorService = activity.backgroundExecutor;
        Intrinsics.checkNotNull(executorService);
        // shutdownNow drops queued tasks and interrupts running ones; interruption is cooperative,
        // so a running search that ignores it can still post results.
        executorService.shutdownNow();
        View view = this.progressBar;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        ExecutorService searchExecutor = Executors.newSingleThreadExecutor();
        // Storing the new executor on the activity makes it the one that the next edit shuts down
        // and that page loads use.
        activity.backgroundExecutor = searchExecutor;
        Intrinsics.checkNotNull(searchExecutor);
        List list = this.movies;
        MovieAdapter adapter = this.adapter;
        // The Editable is passed as is, not copied, so the search reads the text as it stands when
        // the runnable runs.
        searchExecutor.execute(new SearchRunnable(list, activity, editable, adapter, this));
    }

    public void beforeTextChanged(
        CharSequence charSequence, int start, int count, int after) {}

    public void onTextChanged(
        CharSequence charSequence, int start, int before, int count) {}
}
