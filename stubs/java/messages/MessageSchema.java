package messages;

/** Stand-in for a renamed library interface that reads a message state. */
public interface MessageSchema {
    int getStatus(Object obj);

    boolean isFinished(Object obj);
}
