// Stands in for media3-session's MediaSession.ControllerInfo (renamed into this package).
package app.tasks;

public class ControllerInfo {
}
