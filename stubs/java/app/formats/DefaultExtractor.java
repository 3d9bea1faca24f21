// Stands in for a media3 extractor (renamed into this package) that an ExtractorsFactory hands out.
package app.formats;

import app.extractor.Extractor;

public final class DefaultExtractor implements Extractor {
}
