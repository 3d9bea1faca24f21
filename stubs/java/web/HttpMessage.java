package web;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for jsoup's renamed HttpConnection.Base: a message's headers. */
public class HttpMessage {
    public final List<String[]> headers = new ArrayList<>();

    public void removeHeader(String name) {
        headers.removeIf(header -> header[0].equalsIgnoreCase(name));
    }

    /**
     * Unlike jsoup, this stub does not reject an empty name.
     */
    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }
}
