// Stands in for the Firebase transport CCT value class of LogRequest (renamed into this package).
package transportlog;

public final class LogRequestValue extends LogRequest {
}
