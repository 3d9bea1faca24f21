// Stands in for a renamed holder of two values (first, second), such as a handler and a listener;
// deliverFontResult(result) is androidx.core's CallbackWithHandler, which hands a font result to its
// FontRequestCallback on the handler.
package com.google.android.gms.internal.measurement;

import android.graphics.Rect;
import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

import fonts.FontResult;

public final class ObjectPair {
    public final Object first;
    public final Object second;
    public final Rect padding = new Rect();

    public ObjectPair(Object handler, Object listener) {
        this.first = handler;
        this.second = listener;
    }

    public void deliverFontResult(Object value) {
        FontResult result = (FontResult) value;
        FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) second;
        ((Handler) first).post(() -> {
            if (result.result == 0) {
                callback.onTypefaceRetrieved(result.typeface);
            } else {
                callback.onTypefaceRequestFailed(result.result);
            }
        });
    }

    // androidx.cardview's CardViewDelegate.setShadowPadding: it keeps the shadow padding.
    public void setShadowPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }
}
