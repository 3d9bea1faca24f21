/*
 * Fetches a list of ad image addresses and hands it to an AdPosterLoader posted on the given
 * handler, so the image view is filled on the handler's thread. The kind picks both the list asked
 * of the shared client and the kind passed on: 0 asks for list 2 and passes 0, 1 asks for list 3
 * and passes 1, and any other value asks for list 3 and passes 2. ServerPickerClickListener runs
 * kinds 1 and 2 on its executor. Every exception is caught and dropped.
 */
package app.clicks;

import android.os.Handler;
import android.widget.ImageView;

import com.valtano.activities.mobile.ViewMovieActivity;

import java.util.List;

import app.movie.ServerConfig;
import kotlin.jvm.internal.Intrinsics;

public final class BannerLoader implements Runnable {

    public final int kind;
    public final Handler handler;
    public final ImageView imageView;
    public final ViewMovieActivity activity;

    public BannerLoader(Handler handler2, ImageView imageView2, ViewMovieActivity activity2, int kind) {
        this.kind = kind;
        this.handler = handler2;
        this.imageView = imageView2;
        this.activity = activity2;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:

                ViewMovieActivity activity= this.activity;
                Handler handler= this.handler;
                ImageView imageView= this.imageView;
                Intrinsics.checkNotNullParameter(handler, "$handler");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // This call runs on the caller's thread. If it throws, both the post and the
                    // tag are skipped.
                    List<String> images = ServerConfig.client.fetchAdsList(2);
                    handler.post(new AdPosterLoader(activity, images, imageView, 0));
                    // The second entry becomes the view's tag. A list with fewer than two entries
                    // throws here after the poster loader is already queued, and the catch hides
                    // it.
                    imageView.setTag(images.get(1));
                } catch (Exception e) {
                }
                break;

            case 1:

                ViewMovieActivity activity2= this.activity;
                Handler handler2= this.handler;
                ImageView imageView2= this.imageView;
                Intrinsics.checkNotNullParameter(handler2, "$handler");
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                try {
                    List<String> images2 = ServerConfig.client.fetchAdsList(3);
                    handler2.post(new AdPosterLoader(activity2, images2, imageView2, 1));
                    imageView2.setTag(images2.get(1));
                } catch (Exception e2) {
                }
                break;

            default:
                ViewMovieActivity activity3= this.activity;
                Handler handler3= this.handler;
                ImageView imageView3= this.imageView;
                Intrinsics.checkNotNullParameter(handler3, "$handler");
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                try {
                    List<String> images3 = ServerConfig.client.fetchAdsList(3);
                    // Same list as kind 1; only the kind handed to AdPosterLoader differs.
                    handler3.post(new AdPosterLoader(activity3, images3, imageView3, 2));
                    imageView3.setTag(images3.get(1));
                } catch (Exception e3) {
                }
        }

    }
}
