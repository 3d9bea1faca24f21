// Stands in for a renamed media3-session state type, passed to EnumNames.wrapWithListener.
package app.tasks;

public class SessionState {
}
