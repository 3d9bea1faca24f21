// Stands in for a renamed media3-session holder of its session implementation.
package app.tasks;

import mediasession.SessionImpl;

public final class MediaSessionHolder {
    public final SessionImpl session;

    public MediaSessionHolder(SessionImpl session) {
        this.session = session;
    }
}
