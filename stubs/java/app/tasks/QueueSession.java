// Stands in for media3-session's package-private MediaSessionLegacyStub as it sets the queue: the
// holder of its MediaSessionCompat.
package app.tasks;

import android.support.v4.media.session.MediaSessionCompat;

public final class QueueSession {
    public final Holder sessionHolder;

    public QueueSession(Holder sessionHolder) {
        this.sessionHolder = sessionHolder;
    }

    /** Holds the legacy session that the queue is set on. */
    public static final class Holder {
        public final MediaSessionCompat session;

        public Holder(MediaSessionCompat session) {
            this.session = session;
        }
    }
}
