/*
 * Drives endless scrolling for the activity's list. When the visible window reaches the last item,
 * it queues a next-page AppTask on the shared executor. This is skipped when paging is blocked,
 * when the loading bar is already visible or when no pages remain. Separately, starting a touch
 * scroll drops the current focus.
 */
package app.clicks;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import androidx.emoji2.text.AppTask;

import com.valtano.activities.mobile.MainActivity;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollListener implements android.widget.AbsListView.OnScrollListener {
    public final MainActivity activity;
    public final ExecutorService service;
    public final ImageButton button;
    public final Handler handler;

    public ScrollListener(MainActivity activity, ExecutorService executorService, ImageButton imageButton, Handler handler) {
        this.activity = activity;
        this.service = executorService;
        this.button = imageButton;
        this.handler = handler;
    }

    @Override
    public final void onScroll(android.widget.AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        MainActivity mainActivity = activity;
        // Load the next page once the end of the list is reached and nothing is loading yet.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (mainActivity.pagingBlocked) {
                return;
            }
            View view = mainActivity.loadingBar;
            Intrinsics.checkNotNull(view);
            // A visible loading bar is treated as a page load already in flight, which keeps
            // repeated scroll events from queuing another task.
            if (view.getVisibility() == View.VISIBLE) {
                return;
            }
            if (mainActivity.hasMorePages) {
                // The indicator is switched on before the AppTask, which also receives the button
                // and handler, is handed to the executor.
                mainActivity.setLoadingVisible(true);
                AppTask task = new AppTask(mainActivity, button, handler, 19);

                service.execute(task);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(android.widget.AbsListView absListView, int scrollState) {
        // Removing focus closes an active text input while dragging.
        if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            MainActivity mainActivity = activity;
            View view = mainActivity.getCurrentFocus();
            if (view != null) {
                view.clearFocus();
            }
        }
    }
}
