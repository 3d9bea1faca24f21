// Stands in for Play services measurement's background-session record: its manager, the time it
// was captured and the session id.
package analytics;

import holders.ManagerHolder;

public class SessionState {
    public ManagerHolder manager;
    public long timestamp;
    public long sessionId;
}
