// Stands in for Glide's MultiModelLoaderFactory (renamed into this package).
package app.drm;

public class AssetLoaderRequest {
}
