// Stands in for the Firebase transport CCT encoder of BatchedLogRequest (renamed into this package).
package transportlog;

public final class BatchedLogRequestEncoder {
    public static final BatchedLogRequestEncoder instance = new BatchedLogRequestEncoder();
}
