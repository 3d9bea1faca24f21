/*
 * Wraps a typeface load as a Callable so it can be handed to an executor; call runs loadTypeface,
 * which passes the stored family name, context, request and style to TypefaceLoader.loadFont. The
 * kind chosen at construction only decides whether a failure inside the loader propagates or
 * becomes a result.
 */
package fonts;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public final class FontLoadCallable implements Callable {
    public final int kind;
    public final String familyName;
    public final Context context;
    public final int style;
    public final FontRequest request;

    public FontLoadCallable(String familyName, Context context, FontRequest request, int style, int kind) {
        this.kind = kind;
        this.familyName = familyName;
        this.context = context;
        this.request = request;
        this.style = style;
    }

    public final FontResult loadTypeface() {
        FontResult loadFont;
        Context context = this.context;
        String familyName = this.familyName;
        int style = this.style;
        FontRequest request = this.request;
        // Kind 0 lets any exception from the loader reach the caller; every other kind catches any
        // Throwable and returns FontResult(-3), the same code the loader uses when no typeface
        // could be built.
        switch (this.kind) {
            case 0:
                return TypefaceLoader.loadFont(familyName, context, request, style);
            default:
                try {
                    loadFont = TypefaceLoader.loadFont(familyName, context, request, style);
                } catch (Throwable unused) {
                    loadFont = new FontResult(-3);
                }
                return loadFont;
        }
    }

    @Override
    public final Object call() {
        // Both branches are the same, so call behaves identically for every kind; only
        // loadTypeface distinguishes them.
        switch (this.kind) {
            case 0:
                return loadTypeface();
            default:
                return loadTypeface();
        }
    }
}
