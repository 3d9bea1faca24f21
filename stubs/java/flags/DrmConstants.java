// Stands in for a renamed Play services flag list (renamed into this package).
package flags;

import java.util.ArrayList;
import java.util.List;

public final class DrmConstants {
    public static final List ENTRIES = new ArrayList();
}
