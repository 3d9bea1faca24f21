// Stands in for Firebase Dynamic Links' FirebaseDynamicLinksImpl (not served): the Play services
// API it sends requests to and the analytics connector (config) handed on with each request.
package deeplinks;

import links.DynamicLinks;

public final class DynamicLinkClient extends DynamicLinks {
    public final DynamicLinkApi api;
    public final Object config;

    public DynamicLinkClient(DynamicLinkApi api, Object config) {
        this.api = api;
        this.config = config;
    }
}
