// Stands in for renamed media3-session controller callbacks: a command's result, and a list of
// items for a controller.
package app.tasks;

import androidx.media3.session.SessionResult;

import java.util.List;

public interface SessionListener {
    void onResult(SessionPlayer player, SessionResult result);

    void onChildrenChanged(SessionPlayer player, ControllerInfo controller, List<?> items);
}
