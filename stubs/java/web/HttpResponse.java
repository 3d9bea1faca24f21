package web;

import connection.WebResponse;

import org.jsoup.Connection;

/** Stand-in for jsoup's renamed HttpConnection.Response: hands on to org.jsoup. */
public final class HttpResponse implements WebResponse {
    public final Connection.Response response;
    public final int statusCode;

    public HttpResponse(Connection.Response response) {
        this.response = response;
        this.statusCode = response.statusCode();
    }

    @Override
    public String body() {
        return response.body();
    }
}
