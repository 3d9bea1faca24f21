package http;

/** Stand-in for OkHttp's renamed Headers: alternating header names and values. */
public final class HeaderSet {
    public final String[] namesAndValues;

    public HeaderSet(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
