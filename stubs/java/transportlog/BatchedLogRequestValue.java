// Stands in for the Firebase transport CCT value class of BatchedLogRequest (renamed into this package).
package transportlog;

public final class BatchedLogRequestValue extends BatchedLogRequest {
}
