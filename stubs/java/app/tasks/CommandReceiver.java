// Stands in for media3-session's controller binder (renamed into this package).
package app.tasks;

import android.os.RemoteException;

public interface CommandReceiver {
    void send(int command) throws RemoteException;
}
