// Stands in for Play services' pending task call: its cancel step.
package rpc;

public interface PendingCall {
    void cancel();
}
