// Stands in for a renamed holder of a handler (x) and a listener (y); J(result) is androidx.core's
// CallbackWithHandler, which hands a font result to its FontRequestCallback on the handler.
package com.google.android.gms.internal.measurement;

import android.graphics.Rect;
import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

import fonts.FontResult;

public final class l3_2 {
    public final Object x;
    public final Object y;
    public final Rect padding = new Rect();

    public l3_2(Object handler, Object listener) {
        this.x = handler;
        this.y = listener;
    }

    public void J(Object value) {
        FontResult result = (FontResult) value;
        FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) y;
        ((Handler) x).post(() -> {
            if (result.result == 0) {
                callback.onTypefaceRetrieved(result.typeface);
            } else {
                callback.onTypefaceRequestFailed(result.result);
            }
        });
    }

    // Q is androidx.cardview's CardViewDelegate.setShadowPadding: it keeps the shadow padding.
    public void Q(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }
}
