// Stands in for a media3-session library callback (renamed into this package).
package app.tasks;

import java.util.List;

public interface PlayerCallback {
    void onChildrenChanged(SessionPlayer player, ControllerInfo controller, List items);
}
