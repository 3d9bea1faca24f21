package connection;

/** Stand-in for jsoup's renamed Connection.Response: an HTTP response with a text body. */
public interface WebResponse {
    String body();
}
