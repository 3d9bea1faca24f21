package com.bumptech.glide;

import android.graphics.Bitmap;

/**
 * App helper that the shrinker parked in Glide's package: a blurred copy of a bitmap (the
 * backdrop of the app's sheets).
 */
public final class BlurHelper {
    private BlurHelper() {
    }

    /** A blurred copy: the bitmap scaled down eightfold and back up, smoothed each way. */
    public static Bitmap blur(Bitmap bitmap) {
        // Math.max keeps each side at least 1 px, since a zero size makes createScaledBitmap
        // throw. For example, 1920x1080 shrinks to 240x135.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        // The filtered upscale smears the lost detail into the blur. The result has the input's
        // size.
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
