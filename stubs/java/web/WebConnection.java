package web;

import html.HtmlDocument;

import java.io.IOException;

import org.jsoup.Connection;

/** Stand-in for jsoup's renamed HttpConnection: a request that is built, then sent by jsoup. */
public final class WebConnection {
    public final Connection connection;
    public final RequestData request = new RequestData();

    public WebConnection(Connection connection) {
        this.connection = connection;
    }

    public WebConnection data(String key, String value) {
        connection.data(key, value);
        return this;
    }

    public HttpResponse execute() throws IOException {
        return new HttpResponse(prepared().execute());
    }

    /** GET, parsed as an HTML document. */
    public HtmlDocument get() throws IOException {
        request.method = Connection.Method.GET;
        return new HtmlDocument(prepared().execute().parse());
    }

    private Connection prepared() {
        connection.method(request.method).ignoreHttpErrors(request.ignoreHttpErrors)
                .ignoreContentType(request.ignoreContentType).timeout(request.timeoutMillis);
        for (String[] header : request.headers) {
            connection.header(header[0], header[1]);
        }
        return connection;
    }
}
