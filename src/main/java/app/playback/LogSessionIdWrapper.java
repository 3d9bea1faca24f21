/*
 * Wraps a platform media metrics LogSessionId in one final field so that other classes can hold it
 * through a single reference.
 */
package app.playback;

import android.media.metrics.LogSessionId;

public final class LogSessionIdWrapper {
    public static final int MARKER;
    public final LogSessionId logSessionId;

    static {
        MARKER = 0;
        LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public LogSessionIdWrapper(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }
}
