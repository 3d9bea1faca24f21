// Stands in for a renamed library helper that copies settings.
package ordering;

public final class Helpers {
    public static Settings copyOf(Settings settings) {
        return settings.clone();
    }
}
