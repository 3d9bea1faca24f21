// Stands in for the Crashlytics report model value class of PayloadFile (renamed into this package).
package report;

public final class PayloadFileValue extends PayloadFile {
}
