// Stands in for Play services measurement's flags: the enabled flag.
package analytics;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigFlags {
    public final AtomicBoolean enabled = new AtomicBoolean();
}
