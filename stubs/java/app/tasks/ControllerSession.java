// Stands in for media3-session's MediaSessionStub (renamed into this package): a controller's media
// item index, resolved against the player.
package app.tasks;

public class ControllerSession {
    public static int mode;
    public static int state;

    public int resolve(int index, ControllerInfo controller, SessionPlayer player) {
        return index;
    }
}
