// Stands in for media3-session's ConnectedControllersManager.ConnectedControllerRecord: a connected
// controller's binder, commands, sequence numbers and queued commands.
package app.tasks;

import android.os.IBinder;

import androidx.media3.common.Player;
import androidx.media3.session.SessionCommands;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ControllerRecord {
    public final IBinder binder;
    public final SessionCommands sessionCommands;
    public final Player.Commands playerCommands;
    public final Counter counter = new Counter();
    public final Deque<LoadRequest> pendingCommands = new ArrayDeque<>();
    public boolean flushScheduled;

    public ControllerRecord(IBinder binder, SessionCommands sessionCommands, Player.Commands playerCommands) {
        this.binder = binder;
        this.sessionCommands = sessionCommands;
        this.playerCommands = playerCommands;
    }

    /** Hands out the sequence numbers of the calls to the controller. */
    public static final class Counter {
        private int last;

        public synchronized int next() {
            return last++;
        }
    }
}
