package text;

/** Stand-in for Kotlin's renamed MatchGroup: the text one group matched. */
public final class M3uAttribute {
    public final String value;

    public M3uAttribute(String value) {
        this.value = value;
    }
}
