// Stands in for a media3-session controller task (renamed into this package).
package app.tasks;

import android.os.RemoteException;

public interface CommandCallback {
    void onCommand(CommandReceiver receiver, int command) throws RemoteException;
}
