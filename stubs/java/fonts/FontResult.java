// Stands in for androidx.core's FontRequestWorker.TypefaceResult, which androidx.core keeps
// package-private: a typeface, or the reason none was loaded (0 means loaded).
package fonts;

import android.graphics.Typeface;

public final class FontResult {
    public final Typeface typeface;
    public final int result;

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public FontResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
