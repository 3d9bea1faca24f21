package app.listeners;

import android.content.Intent;
import android.view.View;

import com.valtano.activities.mobile.MainActivity;
import com.valtano.activities.mobile.ViewMovieActivity;

/**
 * A click on an item of the home's list; the kind picks what it does. 3: the quick sheet's Play
 * opens the movie's page.
 */
public final class PositionClickListener implements View.OnClickListener {
    /**
     * position is looked up in activity.items only at click time, so it must still be a valid
     * index when the user taps.
     */
    public final int position;
    public final int kind;
    public final MainActivity activity;

    public PositionClickListener(int position, int kind, MainActivity activity) {
        this.position = position;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 3 does anything here; every other kind leaves the click unhandled.
        if (kind == 3) {
            Intent intent = new Intent(activity, ViewMovieActivity.class);
            // The whole MovieInfo travels as an extra, so it has to stay Serializable or
            // Parcelable.
            intent.putExtra("movieClass", activity.items.get(position));
            activity.startActivity(intent);
        }
    }
}
