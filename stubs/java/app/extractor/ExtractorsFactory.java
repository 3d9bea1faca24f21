// Stands in for media3's ExtractorsFactory (renamed into this package).
package app.extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors(Uri uri, Map responseHeaders);
}
