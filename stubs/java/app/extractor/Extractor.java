// Stands in for media3's Extractor (renamed into this package).
package app.extractor;

public interface Extractor {
}
