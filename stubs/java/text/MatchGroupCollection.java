package text;

import java.util.regex.MatchResult;

/** Stand-in for Kotlin's MatchGroupCollection: a match's groups by number. */
public final class MatchGroupCollection {
    public final MatchResult result;

    public MatchGroupCollection(MatchResult result) {
        this.result = result;
    }

    /** Group index's text, or null when that group took no part in the match. */
    public MatchGroup get(int index) {
        String value = result.group(index);
        return value == null ? null : new MatchGroup(value);
    }
}
