/*
 * A Glide ModelLoader for File models whose behaviour depends on kind. Only kind 0 accepts models,
 * and its load data pairs an ObjectKey cache key with an ObjectDataFetcher that reads the file
 * into a ByteBuffer.
 */
package app.drm;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public final class FileModelLoader implements ModelLoader {

    public final int kind;

    public FileModelLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Kind 0 keys the cache on the File itself, so equal File objects share cache entries. Any
        // other kind returns null, which means no load is produced.
        switch (kind){
            default: return null;
            case 0: File file = (File) model;
                return new LoadData(new ObjectKey(file), new ObjectDataFetcher(file, 0));
        }
    }

    @Override
    public boolean handles(Object o) {
        // Only kind 0 accepts models; every other kind declines them all.
        switch (kind){
            default: return false;
            case 0: return true;
        }
    }
}
