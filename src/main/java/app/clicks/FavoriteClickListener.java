/*
 * Toggles the open movie in the user's favourite ids. It updates the shared list and the button at
 * once, then saves the whole list to the server on the executor.
 */
package app.clicks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import app.movie.ServerConfig;

import com.valtano.activities.mobile.ViewMovieActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Ref;

/** The movie page's favourite button: adds or removes the movie in the user's favourites. */
public final class FavoriteClickListener implements View.OnClickListener {
    public final ImageView button;
    public final ViewMovieActivity activity;
    public final Ref.ObjectRef ids;
    public final ExecutorService executor;
    public final SharedPreferences prefs;

    public FavoriteClickListener(ImageView button, ViewMovieActivity activity, Ref.ObjectRef ids, ExecutorService executor, SharedPreferences prefs) {
        this.button = button;
        this.activity = activity;
        this.ids = ids;
        this.executor = executor;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View view) {
        // Each tap makes a fresh copy, so the list handed to the save below is not changed by a
        // later tap.
        ArrayList<Object> favorites = new ArrayList<>((java.util.List) ids.element);
        String id = activity.movie.id;
        // remove reports whether the id was present. With ["12","40"], tapping movie "40" leaves
        // ["12"] and deselects the button; tapping again gives ["12","40"].
        if (!favorites.remove(id)) {
            favorites.add(id);
        }
        ids.element = favorites;
        button.setSelected(favorites.contains(id));
        String cookie = prefs.getString("cookie", "");
        // The button already shows the new state before the server answers.
        executor.execute(() -> ServerConfig.client.saveFavoriteIds(cookie, favorites));
    }
}
