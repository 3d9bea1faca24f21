// Stands in for the Firebase transport CCT value class of LogEvent (renamed into this package).
package transportlog;

public final class LogEventValue extends LogEvent {
}
