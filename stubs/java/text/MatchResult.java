package text;

/** Stand-in for Kotlin's MatchResult: one match and its groups. */
public final class MatchResult {
    public final MatchGroupCollection groups;
    public final String value;

    public MatchResult(java.util.regex.MatchResult result) {
        this.groups = new MatchGroupCollection(result);
        this.value = result.group();
    }
}
