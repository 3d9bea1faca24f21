/*
 * Caches the poster, the box office text and the hover layout of a movie card view, each found by
 * id once in the constructor. It is a plain class rather than a RecyclerView.ViewHolder and only
 * keeps references to views inside the given view.
 */
package movie.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtano.R;

public final class MovieCardHolder {
    public final ImageView posterView;

    public final TextView boxOfficeView;

    public final View hoverLayout;

    public MovieCardHolder(View view) {
        super();

        View posterLocal = view.findViewById(R.id.img_poster);
        // Each cast throws ClassCastException if the layout gives that id a different view type.
        // An id absent from the layout leaves the field null.
        this.posterView = (ImageView) posterLocal;

        View boxOfficeLocal = view.findViewById(R.id.txt_boxoffice);
        this.boxOfficeView = (TextView) boxOfficeLocal;

        // Hover views are looked up here but not kept
        TextView _hoverTitle = (TextView) view.findViewById(R.id.hover_txt_title);
        TextView _hoverAge = (TextView) view.findViewById(R.id.hover_txt_age);
        TextView _hoverGenres = (TextView) view.findViewById(R.id.hover_txt_genres);
        View hoverLocal = view.findViewById(R.id.linear_hover);

        this.hoverLayout = hoverLocal;

        view.findViewById(R.id.hover_ligne_age);

        view.findViewById(R.id.hover_ligne_genres);
    }
}
