// Stands in for media3's ListenerSet.Event (renamed into this package): one event sent to one
// listener.
package listeners;

public interface ListenerAction {
    void accept(Object listener);
}
