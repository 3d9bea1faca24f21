package com.bumptech.glide;

import kotlin.internal.ProgressionUtilKt;

/**
 * App helpers that the shrinker parked in Glide's package. y: the last element of a progression
 * from start to end by step (Kotlin's progression helper).
 */
public final class d_2 {
    private d_2() {
    }

    public static int y(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
