// Stands in for the Crashlytics report model value class of FilesPayload (renamed into this package).
package report;

public final class FilesPayloadValue extends FilesPayload {
}
