/*
 * Glide request listener that never intercepts a load. Both callbacks return false, so Glide goes
 * on to deliver the loaded drawable or the failure to the target itself.
 */
package app.clicks;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DrawableListener implements RequestListener<Drawable> {
    public final int kind;

    public DrawableListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // kind does not change the outcome, since every branch returns false.
        switch (this.kind) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }
}
