// Stands in for media3-session's package-private ConnectedControllersManager: the connected
// controllers, their records, and the flushing of each one's queued commands in turn.
package mediasession;

import android.os.IBinder;

import androidx.media3.common.Player;
import androidx.media3.session.SessionCommands;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.tasks.ControllerInfo;
import app.tasks.ControllerRecord;
import app.tasks.LoadRequest;
import app.tasks.TaskRunnable;

/**
 * Keeps two maps under one lock (controller to record, and binder to controller) that add fills
 * and removeController clears together; flushCommandQueue polls under the lock but runs outside
 * it.
 */
public final class ControllerRegistry {
    public final Object lock = new Object();
    public final Map<ControllerInfo, ControllerRecord> controllerRecords = new HashMap<>();
    private final Map<IBinder, ControllerInfo> controllers = new HashMap<>();

    public boolean isConnected(ControllerInfo controller) {
        synchronized (lock) {
            return controllerRecords.containsKey(controller);
        }
    }

    public void add(IBinder binder, ControllerInfo controller, SessionCommands sessionCommands,
            Player.Commands playerCommands) {
        synchronized (lock) {
            controllers.put(binder, controller);
            controllerRecords.put(controller, new ControllerRecord(binder, sessionCommands, playerCommands));
        }
    }

    public ControllerRecord.Counter counterFor(ControllerInfo controller) {
        synchronized (lock) {
            ControllerRecord record = controllerRecords.get(controller);
            return record == null ? null : record.counter;
        }
    }

    public ControllerInfo findController(IBinder binder) {
        synchronized (lock) {
            return controllers.get(binder);
        }
    }

    public void removeController(ControllerInfo controller) {
        synchronized (lock) {
            ControllerRecord record = controllerRecords.remove(controller);
            if (record != null) {
                controllers.remove(record.binder);
            }
        }
    }

    /** Runs the next queued command; when it completes, the flush goes on with the one after. */
    public void flushCommandQueue(ControllerRecord record) {
        LoadRequest command;
        synchronized (lock) {
            command = record.pendingCommands.poll();
            if (command == null) {
                record.flushScheduled = false;
                return;
            }
        }
        new TaskRunnable(this, command, new AtomicBoolean(false), record, new AtomicBoolean(false)).run();
    }
}
