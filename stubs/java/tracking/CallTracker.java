// Stands in for Play services' pending-call tracker (renamed into this package): each call's
// channel with its flag, until the call completes.
package tracking;

import java.util.HashMap;
import java.util.Map;

public final class CallTracker {
    public final Map completions = new HashMap();
}
