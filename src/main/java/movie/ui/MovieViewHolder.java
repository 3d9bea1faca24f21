/*
 * Holds the views of one item_movie card for MovieAdapter. They are found by id once, when the
 * adapter creates the holder, and reused on every later bind. rootView is the card itself, which
 * carries the position tag and the click and focus listeners. selectedEffectView is the overlay
 * whose background shows the selection border.
 */
package movie.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public final ImageView posterView;

    public final ImageView infoButton;

    public final TextView imdbTextView;

    public final View imdbIconView;

    public final TextView boxOfficeView;

    public final LinearProgressIndicator durationProgress;

    public final View selectedEffectView;

    public MovieViewHolder(View view) {
        super(view);
        // This refers to the same view as itemView, inherited from RecyclerView.ViewHolder.
        this.rootView = view;

        View posterLocal = view.findViewById(R.id.img_poster);
        this.posterView = (ImageView) posterLocal;

        View infoLocal = view.findViewById(R.id.btn_show_info);
        this.infoButton = (ImageView) infoLocal;

        View imdbTextLocal = view.findViewById(R.id.txt_imdb);
        this.imdbTextView = (TextView) imdbTextLocal;

        View imdbIconLocal = view.findViewById(R.id.img_imdb);
        this.imdbIconView = imdbIconLocal;

        View boxOfficeLocal = view.findViewById(R.id.txt_boxoffice);
        this.boxOfficeView = (TextView) boxOfficeLocal;

        View durationLocal = view.findViewById(R.id.progress_duration);
        this.durationProgress = (LinearProgressIndicator) durationLocal;

        View selectedLocal = view.findViewById(R.id.v_selected_effect);
        // The overlay is left as a plain View because the adapter only sets or clears its
        // background.
        this.selectedEffectView = selectedLocal;
    }
}
