/*
 * Opens a movie tapped in the actor sheet's grid by handing the tapped position and the grid
 * adapter's movie list to DialogActionClickListener with this listener's kind.
 */
package app.clicks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valtano.activities.mobile.ViewMovieActivity;

import movie.ui.MovieGridAdapter;

/** A tap on the actor sheet's grid; kind 1 opens that movie as DialogActionClickListener 1 does. */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final ViewMovieActivity activity;
    public final GridView grid;
    public final int kind;

    public GridItemClickListener(ViewMovieActivity activity, GridView grid, int kind) {
        this.activity = activity;
        this.grid = grid;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position travels in the view's tag, the same hand-off AppTask 23 makes for the
        // related movies row.
        view.setTag(position);
        new DialogActionClickListener(((MovieGridAdapter) grid.getAdapter()).getMovies(), kind, activity).onClick(view);
    }
}
