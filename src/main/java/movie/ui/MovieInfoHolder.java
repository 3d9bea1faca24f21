/*
 * Caches the views of a movie info item, each found by id once in the constructor. It keeps the
 * same poster, info button, rating, box office and progress views as MovieCompactHolder, plus the
 * hover layout that MovieCardHolder also keeps. Like those two, it is a plain class rather than a
 * RecyclerView.ViewHolder.
 */
package movie.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtano.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class MovieInfoHolder {
    public final ImageView posterView;

    public final ImageView infoButton;

    public final TextView imdbTextView;

    public final View imdbIconView;

    public final TextView boxOfficeView;

    public final LinearProgressIndicator durationProgress;

    public final View hoverLayout;

    public MovieInfoHolder(View view) {
        super();

        View posterLocal = view.findViewById(R.id.img_poster);
        this.posterView = (ImageView) posterLocal;

        View infoLocal = view.findViewById(R.id.btn_show_info);
        this.infoButton = (ImageView) infoLocal;

        View imdbTextLocal = view.findViewById(R.id.txt_imdb);
        this.imdbTextView = (TextView) imdbTextLocal;

        View imdbIconLocal = view.findViewById(R.id.img_imdb);
        // The icon is stored without a cast, so this id may name any view type, and only View
        // methods such as visibility are available through the field.
        this.imdbIconView = imdbIconLocal;

        View boxOfficeLocal = view.findViewById(R.id.txt_boxoffice);
        this.boxOfficeView = (TextView) boxOfficeLocal;

        View durationLocal = view.findViewById(R.id.progress_duration);
        this.durationProgress = (LinearProgressIndicator) durationLocal;

        // Hover views are looked up here but not kept
        TextView _hoverTitle = (TextView) view.findViewById(R.id.hover_txt_title);
        TextView _hoverAge = (TextView) view.findViewById(R.id.hover_txt_age);
        TextView _hoverGenres = (TextView) view.findViewById(R.id.hover_txt_genres);
        View hoverLocal = view.findViewById(R.id.linear_hover);

        // Only the hover container is kept, so code that needs the title, age or genre text must
        // search within hoverLayout.
        this.hoverLayout = hoverLocal;

        view.findViewById(R.id.hover_ligne_age);

        view.findViewById(R.id.hover_ligne_genres);
    }
}
