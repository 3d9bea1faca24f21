// Stands in for media3-session's package-private ConnectionState: what a controller is told when
// it connects, as a bundle.
package mediasession;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.session.SessionCommands;

/**
 * Holds what a connecting controller is told and packs it into a Bundle, with each value keyed by
 * its field's name and the command sets nested as bundles.
 */
public final class ConnectionState {
    private final int libraryVersion;
    private final int sessionInterfaceVersion;
    private final SessionStub sessionBinder;
    private final PendingIntent sessionActivity;
    private final SessionCommands sessionCommands;
    private final Player.Commands playerCommandsFromSession;
    private final Player.Commands playerCommandsFromPlayer;
    private final Bundle tokenExtras;
    private final Bundle playerInfo;

    public ConnectionState(int libraryVersion, int sessionInterfaceVersion, SessionStub sessionBinder,
            PendingIntent sessionActivity, SessionCommands sessionCommands,
            Player.Commands playerCommandsFromSession, Player.Commands playerCommandsFromPlayer,
            Bundle tokenExtras, Bundle playerInfo) {
        this.libraryVersion = libraryVersion;
        this.sessionInterfaceVersion = sessionInterfaceVersion;
        this.sessionBinder = sessionBinder;
        this.sessionActivity = sessionActivity;
        this.sessionCommands = sessionCommands;
        this.playerCommandsFromSession = playerCommandsFromSession;
        this.playerCommandsFromPlayer = playerCommandsFromPlayer;
        this.tokenExtras = tokenExtras;
        this.playerInfo = playerInfo;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("libraryVersion", libraryVersion);
        bundle.putInt("sessionInterfaceVersion", sessionInterfaceVersion);
        bundle.putBinder("sessionBinder", sessionBinder);
        bundle.putParcelable("sessionActivity", sessionActivity);
        bundle.putBundle("sessionCommands", sessionCommands.toBundle());
        bundle.putBundle("playerCommandsFromSession", playerCommandsFromSession.toBundle());
        bundle.putBundle("playerCommandsFromPlayer", playerCommandsFromPlayer.toBundle());
        bundle.putBundle("tokenExtras", tokenExtras);
        bundle.putBundle("playerInfo", playerInfo);
        return bundle;
    }
}
