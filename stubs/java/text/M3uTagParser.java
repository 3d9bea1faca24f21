package text;

import java.util.regex.MatchResult;

/** Stand-in for Kotlin's renamed MatchGroupCollection: a match's groups by number. */
public final class M3uTagParser {
    public final MatchResult result;

    public M3uTagParser(MatchResult result) {
        this.result = result;
    }

    /** Group index's text, or null when that group took no part in the match. */
    public M3uAttribute get(int index) {
        String value = result.group(index);
        return value == null ? null : new M3uAttribute(value);
    }
}
