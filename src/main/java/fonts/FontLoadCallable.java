package fonts;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

/**
 * Loads a font when called, usually on the font executor. Kind 0 lets exceptions propagate. Any
 * other kind turns a failure into a result.
 */
public final class FontLoadCallable implements Callable {
    public final int kind;
    public final String familyName;
    public final Context context;
    public final int style;
    public final FontRequest request;

    public FontLoadCallable(String str, Context context, FontRequest rVar, int i7, int i10) {
        this.kind = i10;
        this.familyName = str;
        this.context = context;
        this.request = rVar;
        this.style = i7;
    }

    public final FontResult loadTypeface() {
        FontResult loadFont;
        Context context = this.context;
        String str = this.familyName;
        int i7 = this.style;
        FontRequest rVar = this.request;
        switch (this.kind) {
            case 0:
                return TypefaceLoader.loadFont(str, context, rVar, i7);
            default:
                // Catching Throwable means errors as well as exceptions become result -3, so a
                // caller always receives a FontResult.
                try {
                    loadFont = TypefaceLoader.loadFont(str, context, rVar, i7);
                } catch (Throwable unused) {
                    loadFont = new FontResult(-3);
                }
                return loadFont;
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return loadTypeface();
            default:
                return loadTypeface();
        }
    }
}
