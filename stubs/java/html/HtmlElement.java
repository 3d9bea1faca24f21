package html;

import org.jsoup.nodes.Element;

/** Stand-in for jsoup's renamed Element: hands on to org.jsoup. */
public class HtmlElement {
    public final Element element;

    public HtmlElement(Element element) {
        this.element = element;
    }

    /** The element's data (script and style contents). */
    public String data() {
        return element.data();
    }
}
