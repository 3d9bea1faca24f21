package actions;

/** Stand-in for a shrinker-renamed library interface: an action that runs (a Runnable). */
public interface ActionHandler extends Runnable {
}
