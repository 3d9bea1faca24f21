// Stands in for Play services' on-canceled listener holder: its lock and the pending call.
package rpc;

public class ConnectionHolder {
    public final Object lock = new Object();
    public PendingCall pending;
}
