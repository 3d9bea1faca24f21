// Stands in for a renamed media3-session task that is run with a pending result.
package mediautil;

import futures.PendingResult;

public interface AsyncConsumer {
    void accept(PendingResult pending);
}
