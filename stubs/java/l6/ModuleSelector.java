// Stands in for Play services' DynamiteModule.VersionPolicy (renamed into this package).
package l6;

import android.content.Context;

public interface ModuleSelector {
    e2.ModuleSelection compareResources(Context context, String moduleId, VersionSource versions);
}
