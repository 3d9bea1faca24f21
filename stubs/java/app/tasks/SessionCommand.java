// Stands in for media3-session's ConnectionRequest (renamed into this package): its values and the
// bundle keys they are read from.
package app.tasks;

import android.os.Bundle;

import app.common.Bundleable;

public final class SessionCommand implements Bundleable {
    public static final String KEY_SESSION_ID = "0";
    public static final String KEY_COMMAND_CODE = "1";
    public static final String KEY_COMMAND_NAME = "2";
    public static final String KEY_COMMAND_VERSION = "3";
    public static final String KEY_EXTRAS = "4";

    public final int sessionId;
    public final int commandCode;
    public final String commandName;
    public final int commandVersion;
    public final Bundle extras;

    public SessionCommand(int sessionId, int commandCode, String commandName, int commandVersion, Bundle extras) {
        this.sessionId = sessionId;
        this.commandCode = commandCode;
        this.commandName = commandName;
        this.commandVersion = commandVersion;
        this.extras = extras;
    }
}
