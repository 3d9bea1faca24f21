/*
 * A Glide DataFetcher that opens a stream from a model through an opener object, chosen by kind.
 * Kind 0 decodes a String data URI with DataUriOpener. Other kinds open a File through a
 * FileLoader.FileOpener. loadData stores the opened object in data, and cleanup later closes it,
 * so cleanup must follow loadData for the stream to be released. Open failures go to onLoadFailed
 * and are not thrown.
 */
package app.drm;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class StreamDataFetcher implements DataFetcher {
    /**
     * Null until loadData succeeds; cleanup checks this field to decide whether anything needs
     * closing.
     */
    public Object data;
    /**
     * The opener: a DataUriOpener for kind 0, and a FileLoader.FileOpener for every other kind.
     */
    public final Object source;
    /**
     * The input for the opener: a String data URI for kind 0, and a File for other kinds.
     */
    public final Object model;
    public final int kind;

    public StreamDataFetcher(Object model, int kind, Object source) {
        this.kind = kind;
        this.model = model;
        this.source = source;
    }

    @Override
    public Class getDataClass() {
        switch (kind){
            // Non-zero kinds ask the FileOpener which class it produces.
            default: return ((FileLoader.FileOpener) this.source).getDataClass();
            // Calling getClass on the opener throws a NullPointerException when source is null,
            // before InputStream is reported.
            case 0: ((DataUriOpener) this.source).getClass();
                return InputStream.class;
        }
    }

    @Override
    public void cleanup() {
        // Data that was never opened is not closed, and close failures are swallowed, so cleanup
        // never throws.
        switch (kind){
            default:
                Object object = this.data;
                if (object != null) {
                    try {
                        ((FileLoader.FileOpener) source).close(object);
                    } catch (IOException iOException) {
                        // empty catch block
                    }
                }
                break;
            case 0: try {
                    ((DataUriOpener) source).getClass();
                    Object inputStream = this.data;
                    if (inputStream != null) {
                        ((InputStream) inputStream).close();
                    }
                } catch (IOException iOException) {
                    // empty catch block
                }
                break;
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void cancel() {
        // empty method
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        switch (kind){
            default:
                try {
                    // The opened object is stored before onDataReady runs, so cleanup can still
                    // close it even if the callback throws.
                    this.data = ((FileLoader.FileOpener) this.source).open((File) this.model);
                    callback.onDataReady(data);
                } catch (FileNotFoundException e) {
                    if (Log.isLoggable("FileLoader", Log.DEBUG)) {
                        Log.d("FileLoader", "Failed to open file", e);
                    }
                    callback.onLoadFailed(e);
                }
                break;
            case 0: try {
                DataUriOpener opener = (DataUriOpener) this.source;
                String dataUri = (String) this.model;
                opener.getClass();
                // A malformed data URI surfaces as an IllegalArgumentException and is reported
                // through callback.onLoadFailed, leaving data unset.
                Object inputStream = DataUriOpener.decode(dataUri);
                // data is set only after decode succeeds, matching the default branch.
                this.data = inputStream;
                callback.onDataReady(inputStream);
            } catch (IllegalArgumentException e) {
                callback.onLoadFailed(e);
            }
                break;
        }
    }

}
