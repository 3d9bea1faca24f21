package app.movies.tv;

import movie.ui.MovieAdapter;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtano.activities.tv.TV_MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * After each layout pass, scrolls the grid back to the adapter's selected
 * position, hands focus from the grid to its first child and notifies the
 * scroll listener.
 */
public final class MovieGridLayoutListener
implements ViewTreeObserver.OnGlobalLayoutListener
{

  public final MovieAdapter adapter;

  public final LinearLayoutManager layoutManager;

  public final TV_MainActivity activity;

  public final RecyclerView gridView;

  public final RecyclerView.OnScrollListener onScroll;

  /** The selection that a scroll was last requested for. */
  private int requested = -1;

  public MovieGridLayoutListener(
    final MovieAdapter adapter,
    final LinearLayoutManager layoutManager,
    final TV_MainActivity activity,
    final RecyclerView gridView,
    final EndlessScrollListener onScrollListener
  ) {
    this.adapter = adapter;
    this.layoutManager = layoutManager;
    this.activity = activity;
    this.gridView = gridView;
    this.onScroll = onScrollListener;
  }

  @Override
  public void onGlobalLayout() {
    final MovieAdapter adapter = this.adapter;
    final LinearLayoutManager layoutManager = this.layoutManager;
    final TV_MainActivity activity = this.activity;
    final RecyclerView gridView = this.gridView;
    final RecyclerView.OnScrollListener onScroll = this.onScroll;
    // A selected position of -1 means nothing is selected, so the scroll correction is skipped and
    // only the focus and scroll steps below run.
    if (adapter.selectedPosition != -1) {
      final View selectedView = layoutManager.
        findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
      // Stays -1 when no child is fully visible, which never equals a real selection, so a scroll
      // is requested in that case.
      int firstVisiblePosition = -1;
      if (selectedView != null) {
        firstVisiblePosition = layoutManager.getPosition(selectedView);
      }
      if (firstVisiblePosition != adapter.selectedPosition
        && requested != adapter.selectedPosition) {
        // Sets the pending scroll target with a zero offset, then clears any saved anchor so a
        // restored state does not override it on the next layout.
        // The scroll only takes effect on the next layout pass, which fires this listener again.
        // It is requested once for each selection, so an item that can't become the first fully
        // visible one, near the end of the row, doesn't ask for layout after layout.
        requested = adapter.selectedPosition;
        layoutManager.scrollToPositionWithOffset(adapter.selectedPosition, 0);
      }
    }
    // Passes focus on to the first child only when the grid itself holds it; an empty grid has no
    // child to take focus.
    if (
      Intrinsics.areEqual(activity.getCurrentFocus(), gridView) &&
      gridView.getChildCount() > 0
    ) {
      gridView.getChildAt(0).requestFocus();
    }
    // The idle scroll state is passed, so the endless-scroll check runs after every layout even
    // without user scrolling.
    onScroll.onScrollStateChanged(gridView, RecyclerView.SCROLL_STATE_IDLE);
  }
}
