// Stands in for the Crashlytics report encoder of FilesPayload (renamed into this package).
package report;

public final class FilesPayloadEncoder {
    public static final FilesPayloadEncoder INSTANCE = new FilesPayloadEncoder();
}
