// Stands in for Play services cloud messaging's Rpc: its request counter (renamed into this package).
package rpc;

public final class RpcClient {
    public static int requestCounter;
}
