// Stands in for a media3-session two-index player task (renamed into this package).
package app.tasks;

public interface PairWriteAction {
    void writePair(SessionPlayer player, ControllerInfo controller);
}
