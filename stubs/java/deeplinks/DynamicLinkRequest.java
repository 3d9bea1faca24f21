// Stands in for Firebase Dynamic Links' GetDynamicLinkImpl (not served): a request to resolve the
// link URL an activity was opened with.
package deeplinks;

public final class DynamicLinkRequest {
    public final Object config;
    public final String url;

    public DynamicLinkRequest(Object config, String url) {
        this.config = config;
        this.url = url;
    }
}
