/*
 * Supplies a library's version string, read with an Android `Context`.
 */
package library.version;

import android.content.Context;

public interface VersionProvider {
    String getVersion(Context context);
}
