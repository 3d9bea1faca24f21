// Stands in for media3-session's library callback (renamed into this package).
package app.tasks;

public interface SessionCallbacks {
    Object request(int kind, long value);
}
