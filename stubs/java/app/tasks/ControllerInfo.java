// Stands in for media3-session's MediaSession.ControllerInfo, whose callback is package-private: a
// connected controller and the callback that reaches it.
package app.tasks;

import mediasession.ControllerCallback;

public class ControllerInfo {
    public final ControllerCallback callback;

    public ControllerInfo() {
        this(null);
    }

    public ControllerInfo(ControllerCallback callback) {
        this.callback = callback;
    }
}
