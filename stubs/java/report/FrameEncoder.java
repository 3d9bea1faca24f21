// Stands in for the Crashlytics report encoder of Frame (renamed into this package).
package report;

public final class FrameEncoder {
    public static final FrameEncoder INSTANCE = new FrameEncoder();
}
