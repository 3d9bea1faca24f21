// Stands in for Firebase Dynamic Links' FirebaseDynamicLinks (not served): one client per app.
package links;

import java.util.HashMap;
import java.util.Map;

import core.AppHolder;
import deeplinks.DynamicLinkApi;
import deeplinks.DynamicLinkClient;

public abstract class DynamicLinks {
    private static final Map<AppHolder, DynamicLinks> instances = new HashMap<>();

    public static synchronized DynamicLinks getInstance(AppHolder app) {
        DynamicLinks links = instances.get(app);
        if (links == null) {
            links = new DynamicLinkClient(new DynamicLinkApi(), null);
            instances.put(app, links);
        }
        return links;
    }
}
