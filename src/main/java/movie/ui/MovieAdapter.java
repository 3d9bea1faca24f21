/*
 * Shows a list of MovieInfo entries as item_movie cards in a RecyclerView, with one selected
 * position drawn with a white border. Each bind fills a MovieViewHolder with the rating, the
 * poster with rounded corners and the box office label's visibility. It also sets a watch progress
 * bar from an int in the private "movies" SharedPreferences, keyed by the movie's id. The item
 * click listener and a FocusChangeListener are attached once, when a view is created, so
 * onItemClickListener must be set before the first layout.
 */
package movie.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.valtano.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.List;


import app.movie.MovieInfo;

public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public View.OnClickListener onItemClickListener;
    public View.OnClickListener onInfoClickListener;
    public View selectedView;
    public final List movies;
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * A value of -1 matches no row, so no card starts with the border. The border is only applied
     * during binding, so after this changes, the old and new rows must be rebound for the border
     * to move.
     */
    public int selectedPosition;

    public MovieAdapter(List movies, Context context) {
        super();
        this.movies = movies;
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE. The file holds one int per movie id, read below as the
        // watch progress.
        this.preferences = context.getSharedPreferences("movies", 0);
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return this.movies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MovieViewHolder movieHolder = (MovieViewHolder) holder;
        Context movieContext = this.context;
        final List movieList = this.movies;

        // The position tags let the shared click listeners read which card or info button was
        // pressed.
        movieHolder.infoButton.setTag(position);
        movieHolder.rootView.setTag(position);

        if (position == this.selectedPosition) {
            movieHolder.selectedEffectView.setBackgroundResource(R.drawable.bg_border_white);
        } else {
            movieHolder.selectedEffectView.setBackground(null);
        }

        // Binding stops once the position is no longer in the list
        Float rating;
        try {
            rating = ((MovieInfo) movieList.get(position)).imdbRating;
        } catch (IndexOutOfBoundsException e) {
            // Any views not yet reached keep what a previous binding left in them.
            return;
        }

        TextView imdbText = movieHolder.imdbTextView;

        // The corner radius is 5 dp converted to pixels and truncated by the int cast; for
        // example, density 2.625 gives 13.125, so 13 px.
        try {
            if (rating != null) {
                // String.valueOf on the Float turns 7.5 into "7.5". The text and icon are shown or
                // hidden together, and GONE removes them from the layout entirely.
                imdbText.setText(String.valueOf(((MovieInfo) movieList.get(position)).imdbRating));
                imdbText.setVisibility(View.VISIBLE);
                movieHolder.imdbIconView.setVisibility(View.VISIBLE);
            } else {
                imdbText.setVisibility(View.GONE);
                movieHolder.imdbIconView.setVisibility(View.GONE);
            }

            // The poster
            Glide.with(movieContext).load(((MovieInfo) movieList.get(position)).streamUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) (movieContext.getResources().getDisplayMetrics().density * 5))))
                    .into(movieHolder.posterView);

        } catch (IndexOutOfBoundsException e) {
            return;
        }

        // The box office
        boolean boxOfficeEmpty;
        try {
            String boxOffice = ((MovieInfo) movieList.get(position)).boxOffice;
            // An empty string counts the same as null, so the label is hidden in both cases.
            if (boxOffice != null && boxOffice.length() != 0) {
                boxOfficeEmpty = false;
            } else {
                boxOfficeEmpty = true;
            }
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        try {
            TextView boxOfficeView = movieHolder.boxOfficeView;

            if (boxOfficeEmpty) {
                boxOfficeView.setVisibility(View.GONE);
            } else {
                boxOfficeView.setVisibility(View.VISIBLE);
            }

            // The watch progress
            SharedPreferences prefs = this.preferences;
            // A movie with no stored key gets the default 0, which hides the bar. INVISIBLE,
            // unlike GONE, keeps the space the bar takes in the layout.
            int moviePosition = prefs.getInt(((MovieInfo) movieList.get(position)).id, 0);
            LinearProgressIndicator progress = movieHolder.durationProgress;

            if (moviePosition == 0) {
                progress.setVisibility(View.INVISIBLE);
            } else {
                // The stored int is passed as-is, so it must use the same scale as the indicator's
                // maximum.
                progress.setProgress(moviePosition);
                progress.setVisibility(View.VISIBLE);
            }
        } catch (IndexOutOfBoundsException e) {
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false);
        // The listener is set on the root card, so binding never has to touch it; the position
        // comes from the root's tag.
        view.setOnClickListener(this.onItemClickListener);
        // Focus changes go to FocusChangeListener with this adapter.
        view.setOnFocusChangeListener(new FocusChangeListener(this, 0));

        return new MovieViewHolder(view);
    }
}
