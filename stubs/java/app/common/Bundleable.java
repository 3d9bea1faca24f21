// Stands in for media3's Bundleable (renamed into this package).
package app.common;

public interface Bundleable {
}
