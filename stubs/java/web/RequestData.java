package web;

import org.jsoup.Connection;

/**
 * Stand-in for jsoup's renamed HttpConnection.Request: what a request will be sent with. The
 * method is the shrunk enum's ordinal plus one: 1 = GET, 2 = POST.
 */
public final class RequestData extends HttpMessage {
    public Connection.Method method = Connection.Method.GET;
    public boolean ignoreHttpErrors;
    public boolean ignoreContentType;
    public int timeoutMillis = 30000;

    public void setMethod(int method) {
        this.method = Connection.Method.values()[method - 1];
    }
}
