// Stands in for androidx.core's TextDirectionHeuristicsCompat.TextDirectionAlgorithm, which it keeps private (renamed into this package).
package bidi;

public interface TextDirectionAlgorithm {
    int getSpecialLanguageDirectionality(CharSequence text, int count);
}
