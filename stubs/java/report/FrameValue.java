// Stands in for the Crashlytics report model value class of Frame (renamed into this package).
package report;

public final class FrameValue extends Frame {
}
