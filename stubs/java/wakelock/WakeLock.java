// Stands in for Play services' stats WakeLock over the platform wake lock: its lock, tag, state,
// the held check, one release, and the release notice.
package wakelock;

import android.os.PowerManager;

public class WakeLock {
    public final Object lock = new Object();
    public final String tag;
    public int state;
    private final PowerManager.WakeLock wakeLock;

    public WakeLock(PowerManager.WakeLock wakeLock, String tag) {
        this.wakeLock = wakeLock;
        this.tag = tag;
    }

    public boolean isHeld() {
        return wakeLock.isHeld();
    }

    public void releaseInternal() {
        wakeLock.release();
    }

    /** Once marked released, no hold is left on the platform lock. */
    public void notifyReleased() {
        while (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
