/*
 * Holds an optional LogSessionIdWrapper. The no-argument form leaves it null and is allowed only
 * below SDK 31, where the platform LogSessionId type is not available.
 */
package app.playback;

import android.media.metrics.LogSessionId;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class SessionIdHolder {
    public final LogSessionIdWrapper wrapper;

    static {
        // Below SDK 31 this builds a holder with no id. On newer versions it reads MARKER instead,
        // which loads LogSessionIdWrapper.
        if (Util.SDK_INT < 31) {
            new SessionIdHolder();
        } else {
            int marker = LogSessionIdWrapper.MARKER;
        }
    }

    public SessionIdHolder() {
        this((LogSessionIdWrapper) null);
        // On SDK 31 or later this check throws IllegalStateException, so the no-argument holder
        // exists only on older platforms.
        Assertions.checkState(Util.SDK_INT < 31);
    }

    public SessionIdHolder(LogSessionId logSessionId) {
        this(new LogSessionIdWrapper(logSessionId));
    }

    public SessionIdHolder(LogSessionIdWrapper logSessionIdWrapper) {
        this.wrapper = logSessionIdWrapper;
    }
}
