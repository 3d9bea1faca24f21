package r7;

/** Stand-in for a shrinker-renamed library interface: a target that asks for a click action. */
public interface ClickTarget {
    void requestClickAction(int action);
}
