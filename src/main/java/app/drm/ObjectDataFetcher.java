/*
 * A Glide DataFetcher holding one value whose handling depends on kind. Kind 0 treats the value as
 * a File and delivers its bytes as a ByteBuffer. Any other kind hands the value to the callback as
 * it is. Both cancel and cleanup do nothing, because nothing is opened that needs to be closed.
 */
package app.drm;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.util.ByteBufferUtil;

public final class ObjectDataFetcher implements DataFetcher {

    public final int kind;
    public final Object value;

    public ObjectDataFetcher(Object data, int kind) {
        this.kind = kind;
        this.value = data;
    }

    @Override
    public Class getDataClass() {
        // For kinds other than 0 the data class is the value's runtime class, so a null value
        // would throw a NullPointerException here.
        switch (kind){
            default: return value.getClass();
            case 0: return ByteBuffer.class;
        }
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    @Override
    public DataSource getDataSource() {
        // Every kind reports LOCAL as its data source.
        return DataSource.LOCAL;
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        switch (kind){
            // Non-zero kinds pass the stored value through untouched.
            default: callback.onDataReady(value); break;
            // The value must be a File. A read failure is logged at DEBUG only when the tag
            // allows, then reported through callback.onLoadFailed instead of being thrown.
            case 0: try {
                // The whole file is turned into a ByteBuffer before onDataReady runs, so the
                // callback receives the complete contents or nothing at all.
                callback.onDataReady(ByteBufferUtil.fromFile((File) value));
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
            }
        }
    }
}
