// Stands in for androidx.core's TypefaceCompatBaseImpl.StyleExtractor (package-private): a
// font's weight and whether it is italic.
package callbacks;

public interface StyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
