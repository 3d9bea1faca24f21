// Stands in for Crashlytics' renamed ReportQueue: the datatransport transport it sends reports on.
package reports;

public final class ReportQueue {
    public final Object transport;

    public ReportQueue(Object transport) {
        this.transport = transport;
    }
}
