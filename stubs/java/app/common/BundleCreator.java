// Stands in for media3's Bundleable.Creator (renamed into this package).
package app.common;

import android.os.Bundle;

public interface BundleCreator {
    Bundleable fromBundle(Bundle bundle);
}
