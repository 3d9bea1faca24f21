// Stands in for Play services' task completion source behind the messaging Rpc: fail sets the
// error once and tells whether it took effect.
package rpc;

public class RpcChannel {
    public Exception error;
    public boolean done;

    public synchronized boolean fail(Exception e) {
        if (done) {
            return false;
        }
        done = true;
        error = e;
        return true;
    }
}
