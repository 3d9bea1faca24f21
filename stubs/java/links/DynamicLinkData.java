// Stands in for Firebase Dynamic Links' PendingDynamicLinkData (not served): the link data that an
// opened dynamic link carries.
package links;

import deeplinks.DynamicLinkPayload;

public final class DynamicLinkData {
    public final DynamicLinkPayload linkData;

    public DynamicLinkData(DynamicLinkPayload linkData) {
        this.linkData = linkData;
    }
}
