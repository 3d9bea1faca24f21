// Stands in for Play services' DynamiteModule.VersionPolicy.IVersions, whose real methods are
// obfuscated: the local and remote versions of a module.
package l6;

import android.content.Context;

public interface VersionSource {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
