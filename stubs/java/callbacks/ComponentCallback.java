// Stands in for androidx.core's TypefaceCompatBaseImpl.StyleExtractor (package-private): a
// font's weight and whether it is italic.
package callbacks;

public interface ComponentCallback {
    int getPriority(Object font);

    boolean isSelected(Object font);
}
