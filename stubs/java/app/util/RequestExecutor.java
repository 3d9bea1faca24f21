// Stands in for a media3-session player task (renamed into this package): work run on the player.
package app.util;

public interface RequestExecutor {
    void apply(Object player);
}
