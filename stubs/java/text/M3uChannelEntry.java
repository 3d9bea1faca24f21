package text;

import java.util.regex.MatchResult;

/** Stand-in for Kotlin's renamed MatchResult: one match and its groups. */
public final class M3uChannelEntry {
    public final M3uTagParser groups;
    public final String value;

    public M3uChannelEntry(MatchResult result) {
        this.groups = new M3uTagParser(result);
        this.value = result.group();
    }
}
