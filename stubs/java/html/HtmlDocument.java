package html;

import org.jsoup.nodes.Document;

/** Stand-in for jsoup's renamed Document: hands on to org.jsoup. */
public class HtmlDocument extends HtmlElement {
    public HtmlDocument(Document document) {
        super(document);
    }
}
