// Stands in for a renamed media3-session wrapper that holds one SessionState.
package app.tasks;

public final class SessionStateWrapper {
    public final SessionState state;

    public SessionStateWrapper(SessionState state) {
        this.state = state;
    }
}
