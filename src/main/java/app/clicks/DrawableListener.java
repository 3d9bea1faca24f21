package app.clicks;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import app.imaging.ImageLoadListener;

/**
 * Image load callback whose kinds currently do nothing with the result.
 */
public final class DrawableListener implements ImageLoadListener {
    public final int kind;

    public DrawableListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onLoadFailed(GlideException glideException) {
    }

    @Override
    public final void onResourceReady(Object resource) {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if the loader delivers anything other than a
                // Drawable.
                Drawable drawable = (Drawable) resource;
                return;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                return;
            }
        }
    }
}
