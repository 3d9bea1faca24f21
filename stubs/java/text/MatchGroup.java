package text;

/** Stand-in for Kotlin's MatchGroup: the text one group matched. */
public final class MatchGroup {
    public final String value;

    public MatchGroup(String value) {
        this.value = value;
    }
}
