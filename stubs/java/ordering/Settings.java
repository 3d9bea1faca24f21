// Stands in for a renamed library settings type that is copied before it is kept.
package ordering;

public class Settings implements Cloneable {
    @Override
    public Settings clone() {
        try {
            return (Settings) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
