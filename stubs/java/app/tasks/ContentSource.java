// Stands in for a media3-session library task (renamed into this package).
package app.tasks;

public interface ContentSource {
    Object loadWith(SessionCallbacks callbacks, ControllerInfo controller, int sequence);
}
