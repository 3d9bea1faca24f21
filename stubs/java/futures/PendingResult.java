// Stands in for a renamed media3-session value that is handed to an AsyncConsumer.
package futures;

public interface PendingResult {
}
