// Stands in for a renamed media3-session controller callback that is given a list of items.
package app.tasks;

import java.util.List;

public interface SessionListener {
    void onChildrenChanged(SessionPlayer player, ControllerInfo controller, List<?> items);
}
