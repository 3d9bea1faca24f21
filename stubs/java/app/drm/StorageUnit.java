// Stands in for Glide's ModelLoader (renamed into this package).
package app.drm;

public interface StorageUnit {
}
