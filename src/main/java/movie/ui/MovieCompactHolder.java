/*
 * Caches the views of a compact movie item, each found by id once when the holder is built: the
 * poster, the info button, the rating text and icon, the box office text and the watch progress
 * bar. It uses the same ids as MovieViewHolder, but it is a plain class rather than a
 * RecyclerView.ViewHolder and keeps no hover layout.
 */
package movie.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtano.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class MovieCompactHolder {
    public final ImageView posterView;

    public final ImageView infoButton;

    public final TextView imdbTextView;

    public final View imdbIconView;

    public final TextView boxOfficeView;

    public final LinearProgressIndicator durationProgress;

    public MovieCompactHolder(View view) {
        super();

        View posterLocal = view.findViewById(R.id.img_poster);
        this.posterView = (ImageView) posterLocal;

        View infoLocal = view.findViewById(R.id.btn_show_info);
        this.infoButton = (ImageView) infoLocal;

        View imdbTextLocal = view.findViewById(R.id.txt_imdb);
        this.imdbTextView = (TextView) imdbTextLocal;

        View imdbIconLocal = view.findViewById(R.id.img_imdb);
        // The icon is kept as a plain View with no cast, so any view type with this id is
        // accepted.
        this.imdbIconView = imdbIconLocal;

        View boxOfficeLocal = view.findViewById(R.id.txt_boxoffice);
        this.boxOfficeView = (TextView) boxOfficeLocal;

        View durationLocal = view.findViewById(R.id.progress_duration);
        // The cast requires the layout to use the Material LinearProgressIndicator for this id,
        // not a platform ProgressBar.
        this.durationProgress = (LinearProgressIndicator) durationLocal;

        // Hover views are looked up here but not kept
        TextView _hoverTitle = (TextView) view.findViewById(R.id.hover_txt_title);
        TextView _hoverAge = (TextView) view.findViewById(R.id.hover_txt_age);
        TextView _hoverGenres = (TextView) view.findViewById(R.id.hover_txt_genres);
        view.findViewById(R.id.linear_hover);

        view.findViewById(R.id.hover_ligne_age);

        view.findViewById(R.id.hover_ligne_genres);
    }
}
