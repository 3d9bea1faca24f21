package app.movies.tv;

import android.view.View;

import app.movie.MovieInfo;

import java.util.List;

import kotlin.jvm.internal.Ref;

/** The TV favourite button's state: kind 3 selects it when the movie is among the favourite ids. */
public final class FavoriteToggleTask implements Runnable {
    public final Ref.ObjectRef ids;
    public final MovieInfo movie;
    public final View button;
    public final int kind;

    public FavoriteToggleTask(Ref.ObjectRef ids, MovieInfo movie, View button, int kind) {
        this.ids = ids;
        this.movie = movie;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // This clears the selection as well as setting it, so it can rerun after the favourites
        // change. The match uses equals, so the list's ids must have the same type as movie.id.
        button.setSelected(((List) ids.element).contains(movie.id));
    }
}
