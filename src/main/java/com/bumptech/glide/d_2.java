package com.bumptech.glide;

import android.graphics.Bitmap;

import kotlin.internal.ProgressionUtilKt;

/**
 * App helpers that the shrinker parked in Glide's package. c: a blurred copy of a bitmap (the
 * backdrop of the app's sheets). y: the last element of a progression from start to end by step
 * (Kotlin's progression helper).
 */
public final class d_2 {
    private d_2() {
    }

    /** A blurred copy: the bitmap scaled down eightfold and back up, smoothed each way. */
    public static Bitmap c(Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public static int y(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
