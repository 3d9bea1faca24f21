// Stands in for media3-session's package-private MediaSessionStub: the session's binder, its
// connected controllers and those still connecting.
package mediasession;

import android.os.Binder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.tasks.ControllerInfo;

public final class SessionStub extends Binder {
    public final ControllerRegistry controllersManager = new ControllerRegistry();
    public final Set<ControllerInfo> pendingControllers = Collections.synchronizedSet(new HashSet<>());
}
