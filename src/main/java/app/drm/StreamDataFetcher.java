package app.drm;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.d_2;

import d4.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Kind 0 decodes a data-URI string through DataUriOpener. Other kinds open a File through
 * FileOpener. The data field keeps the opened resource so cleanup can close it.
 */
public final class StreamDataFetcher implements DataFetcher {
    public Object data;
    public final Object source;
    public final Object model;
    public final int kind;

    public StreamDataFetcher(Object value, int code, Object param) {
        this.kind = code;
        this.model = value;
        this.source = param;
    }

    @Override
    public Class getDataClass() {
        switch (kind){
            default: return ((FileOpener) this.source).getDataClass();
            // getClass only forces a NullPointerException when source is null.
            case 0: ((DataUriOpener) this.source).getClass();
                return InputStream.class;
        }
    }

    @Override
    public void cleanup() {
        // Close failures are swallowed so cleanup never throws.
        switch (kind){
            default:
                Object object = this.data;
                if (object != null) {
                    try {
                        ((FileOpener) source).close(object);
                    } catch (IOException iOException) {
                        // empty catch block
                    }
                }
                break;
            case 0: try {
                    ((DataUriOpener) source).getClass();
                    Object inputStream = this.data;
                    ((InputStream) inputStream).close();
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
    public void loadData(Priority priority, d_2 callback) {
        switch (kind){
            default:
                try {
                    // The resource is stored before the callback so cleanup can close it. Only
                    // FileNotFoundException is caught; other exceptions propagate.
                    this.data = ((FileOpener) this.source).open((File) this.model);
                    callback.n(data);
                } catch (FileNotFoundException e) {
                    if (Log.isLoggable("FileLoader", 3)) {
                        Log.d("FileLoader", "Failed to open file", e);
                    }
                    callback.j(e);
                }
                break;
            case 0: try {
                DataUriOpener opener = (DataUriOpener) this.source;
                String dataUri = (String) this.model;
                opener.getClass();
                // A malformed data URI surfaces as an IllegalArgumentException and is reported
                // through callback.j, leaving data unset.
                Object inputStream = DataUriOpener.decode(dataUri);
                this.data = inputStream;
                callback.n(inputStream);
            } catch (IllegalArgumentException e) {
                callback.j(e);
            }
                break;
        }
    }

}
