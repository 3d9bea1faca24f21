package app.clicks;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valtano.activities.mobile.ViewMovieActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A Runnable that loads the first ad poster image into an ImageView via Glide.
 * Every kind value does the same work.
 */
public final class AdPosterLoader implements Runnable {
    public final int kind;
    public final ViewMovieActivity activity;
    public final List adUrls;
    public final ImageView imageView;

    public AdPosterLoader(ViewMovieActivity activity, List adUrls, ImageView imageView, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.adUrls = adUrls;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // Both branches do the same load; the kind has no effect on behavior.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(adUrls, "$ranAds");
                // Only the first URL is used; an empty list throws IndexOutOfBoundsException.
                Glide.with(activity.getApplicationContext()).load((String) adUrls.get(0)).into(imageView);
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(adUrls, "$ranAds");
                Glide.with(activity.getApplicationContext()).load((String) adUrls.get(0)).into(imageView);
                break;
        }
    }
}
