// Stands in for a Crashlytics report model type (renamed into this package).
package report;

public class FilesPayload {
}
