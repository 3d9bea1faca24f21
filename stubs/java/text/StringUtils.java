package text;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import ranges.IndexRange;

/** Stand-in for Kotlin's renamed string helpers; hands on to kotlin-stdlib where it can. */
public final class StringUtils {
    private StringUtils() {
    }

    public static List split(int limit, CharSequence text, String delimiter, boolean ignoreCase) {
        return StringsKt.split(text, new String[]{delimiter}, ignoreCase, limit);
    }

    /** The ranges of text between any of the delimiters. */
    public static RangeSequence delimitedRanges(CharSequence text, String[] delimiters, boolean ignoreCase, int limit) {
        List<IndexRange> ranges = new ArrayList<>();
        int start = 0;
        int index = 0;
        // Unlike Kotlin, which throws IllegalArgumentException for a negative limit, this stub
        // returns the whole text as one range.
        while (index <= text.length() && (limit == 0 || ranges.size() < limit - 1)) {
            String found = null;
            for (String delimiter : delimiters) {
                // Empty delimiters never match here, while Kotlin matches an empty delimiter at
                // every index.
                if (!delimiter.isEmpty() && StringsKt.regionMatches(text, index, delimiter, 0, delimiter.length(), ignoreCase)) {
                    found = delimiter;
                    break;
                }
            }
            if (found == null) {
                index++;
                continue;
            }
            ranges.add(new IndexRange(start, index - 1));
            index += found.length();
            start = index;
        }
        ranges.add(new IndexRange(start, text.length() - 1));
        return new RangeSequence(ranges);
    }

    public static String substring(CharSequence text, IndexRange range) {
        return text.subSequence(range.first, range.last + 1).toString();
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }
}
