package messages;

/** Stand-in for a renamed library message state. */
public interface MessageState {
    int getStatus();

    boolean isFinished();
}
