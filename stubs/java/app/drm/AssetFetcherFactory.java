// Stands in for Glide's AssetUriLoader factory (renamed into this package): builds the loader and
// its fetchers for asset paths.
package app.drm;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherFactory {
    StorageUnit newAssetLoader(AssetLoaderRequest request);

    DataFetcher createFetcher(AssetManager assetManager, String path);
}
