// Stands in for media3's DefaultDrmSessionManager.PreacquiredSessionReference (private) and the
// manager state it reads: a DRM session acquired ahead of playback.
package drm;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import java.util.HashSet;
import java.util.Set;

public final class SessionReference {
    public final Manager manager;
    public final DrmSessionEventListener.EventDispatcher eventDispatcher;
    public DrmSession session;
    public boolean released;

    public SessionReference(Manager manager, DrmSessionEventListener.EventDispatcher eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }

    /** The manager's state: how often it was prepared, its playback looper, its references. */
    public static final class Manager {
        public final DrmSessionManager sessions;
        public final Set<SessionReference> preacquiredReferences = new HashSet<>();
        public int prepareCount;
        public Looper playbackLooper;

        public Manager(DrmSessionManager sessions) {
            this.sessions = sessions;
        }

        /**
         * The retry flag is ignored here, while media3's manager uses it to release preacquired
         * sessions and retry.
         */
        public DrmSession acquireSession(Looper looper, DrmSessionEventListener.EventDispatcher eventDispatcher,
                Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
            sessions.setPlayer(looper, PlayerId.UNSET);
            return sessions.acquireSession(eventDispatcher, format);
        }
    }
}
