package transport;

/** Stand-in for gRPC's renamed shared-resource factory (the timer executor). */
public interface ResourceFactory {
    Object createTimerExecutor();

    void shutdownExecutor(Object obj);
}
