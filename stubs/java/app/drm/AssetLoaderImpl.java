// Stands in for Glide's AssetUriLoader (renamed into this package): the assets and the factory of
// its fetchers.
package app.drm;

import android.content.res.AssetManager;

public class AssetLoaderImpl implements StorageUnit {
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;

    public AssetLoaderImpl(AssetManager assetManager, AssetFetcherFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
