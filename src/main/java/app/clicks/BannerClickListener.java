/*
 * Handles the movie page's buttons: share, trailer, upgrade page and banner links. Every kind
 * except the share opens its address through an ACTION_VIEW intent.
 */
package app.clicks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtano.activities.mobile.ViewMovieActivity;

/**
 * Clicks on the movie page; the kind picks the task: 0 shares the movie, 1, 4 and 5 open the
 * banner's link (its tag), 2 opens the trailer, 3 opens the membership upgrade page.
 */
public final class BannerClickListener implements View.OnClickListener {
    public static final String UPGRADE_URL = "https://www.moviesite.example/upgrade";

    public final ViewMovieActivity activity;
    public final int kind;

    public BannerClickListener(ViewMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The shared text is the slug and the poster URL joined by " - "; the chooser gets
                // no title.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, activity.movie.slug + " - " + activity.movie.posterUrl);
                activity.startActivity(Intent.createChooser(share, null));
                break;
            }
            case 2:
                // The trailer's address is read from the movie's plot field and parsed as a URI.
                open(activity.movie.plot);
                break;
            case 3:
                open(UPGRADE_URL);
                break;
            default:
                // Kinds 1, 4, 5 and any unlisted kind land here. A view with no tag does nothing,
                // and a tag is turned into text before it is parsed.
                if (view.getTag() != null) {
                    open(String.valueOf(view.getTag()));
                }
                break;
        }
    }

    private void open(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
