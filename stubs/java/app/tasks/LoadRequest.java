// Stands in for a command that media3-session queues for a controller (renamed): the source that
// starts it and the values it is started with.
package app.tasks;

import com.google.common.util.concurrent.ListenableFuture;

public final class LoadRequest {
    /** Starts the command; the future completes when it is done. */
    public interface Source {
        ListenableFuture<?> load(Object target, Object extras, Object mode);
    }

    public final Source source;
    public final Object target;
    public final Object extras;
    public final Object mode;

    public LoadRequest(Source source, Object target, Object extras, Object mode) {
        this.source = source;
        this.target = target;
        this.extras = extras;
        this.mode = mode;
    }
}
