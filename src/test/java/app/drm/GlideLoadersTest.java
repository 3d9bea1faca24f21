/*
 * Tests the app's Glide fetchers and model loaders. It covers a data URI opened through
 * StreamDataFetcher, and one file read three ways: as a ByteBuffer by FileModelLoader, as an
 * InputStream through a FileOpener, and as a failed ObjectDataFetcher load of a missing path. It
 * also checks the model StringUriLoader passes to the loader it wraps for strings and URLs.
 * Fetchers report through Result, which keeps the data or the error it received.
 */
package app.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideLoadersTest {
    /**
     * The tests read this right after loadData returns, so these fetchers must call back before
     * returning.
     */
    static final class Result implements DataFetcher.DataCallback {
        Object data;
        Exception error;

        public void onDataReady(Object data) {
            this.data = data;
        }

        public void onLoadFailed(Exception e) {
            this.error = e;
        }
    }

    /**
     * Reads the whole stream as UTF-8 text without closing it; closing is left to the fetcher's
     * cleanup.
     */
    static String read(InputStream in) throws Exception {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void dataUriLoadsThroughStreamFetcher() throws Exception {
        // Kind 0 with DataUriOpener decodes a data URI's base64 payload into a stream.
        StreamDataFetcher fetcher = new StreamDataFetcher("data:image/png;base64,aGVsbG8=", 0, new DataUriOpener());
        Result result = new Result();
        fetcher.loadData(Priority.NORMAL, result);
        assertEquals("hello", read((InputStream) result.data));
        fetcher.cleanup();

        // Input that is not a data URI is reported through onLoadFailed as
        // IllegalArgumentException instead of being thrown from loadData.
        StreamDataFetcher bad = new StreamDataFetcher("not a data uri", 0, new DataUriOpener());
        Result failed = new Result();
        bad.loadData(Priority.NORMAL, failed);
        assertTrue(failed.error instanceof IllegalArgumentException);
        // Cleanup after a failed decode has nothing to close and must not throw.
        bad.cleanup();
    }

    @Test
    public void fileLoadsThroughFetchers() throws Exception {
        // A six-byte file, so the buffer's length can be checked exactly.
        File file = File.createTempFile("poster", ".bin");
        Files.write(file.toPath(), "poster".getBytes(StandardCharsets.UTF_8));

        // The requested size does not limit the result: the whole file comes back, and remaining()
        // of 6 shows the buffer is positioned at its start.
        ModelLoader.LoadData loadData = new FileModelLoader(0).buildLoadData(file, 10, 10, new Options());
        Result buffer = new Result();
        loadData.fetcher.loadData(Priority.NORMAL, buffer);
        ByteBuffer bytes = (ByteBuffer) buffer.data;
        assertEquals(6, bytes.remaining());
        assertEquals('p', bytes.get(0));

        // Opens a FileInputStream, closes it on cleanup and reports InputStream as its data class.
        FileLoader.FileOpener opener = new FileLoader.FileOpener() {
            public Object open(File f) throws java.io.FileNotFoundException {
                return new FileInputStream(f);
            }

            public void close(Object data) throws java.io.IOException {
                ((InputStream) data).close();
            }

            public Class getDataClass() {
                return InputStream.class;
            }
        };
        // Kind 1 takes a File model and opens it with the given opener, while kind 0 above took a
        // string.
        StreamDataFetcher stream = new StreamDataFetcher(file, 1, opener);
        Result opened = new Result();
        stream.loadData(Priority.NORMAL, opened);
        assertEquals("poster", read((InputStream) opened.data));
        stream.cleanup();

        Result missing = new Result();
        // A path that does not exist is reported as an IOException through the callback.
        new ObjectDataFetcher(new File(file.getPath() + ".gone"), 0).loadData(Priority.NORMAL, missing);
        assertTrue(missing.error instanceof java.io.IOException);
    }

    /**
     * Only remembers the model it was given and returns no LoadData, so the test can see what
     * StringUriLoader passed down.
     */
    static final class Recorder implements ModelLoader {
        Object model;

        public LoadData buildLoadData(Object model, int width, int height, Options options) {
            this.model = model;
            return null;
        }

        public boolean handles(Object model) {
            return true;
        }
    }

    @Test
    public void stringModelBecomesUri() throws Exception {
        Recorder recorder = new Recorder();
        StringUriLoader loader = new StringUriLoader(recorder, 0);
        // An absolute path becomes a file Uri, a relative path also gets the file scheme, and a
        // string with a scheme is parsed as it is.
        loader.buildLoadData("/sdcard/a.png", 1, 1, new Options());
        assertEquals(Uri.fromFile(new File("/sdcard/a.png")), recorder.model);
        loader.buildLoadData("img/a.png", 1, 1, new Options());
        assertEquals("file", ((Uri) recorder.model).getScheme());
        loader.buildLoadData("https://cdn.example/a.png", 1, 1, new Options());
        assertEquals(Uri.parse("https://cdn.example/a.png"), recorder.model);
        // Cleared so that a call that never reaches the wrapped loader can be told apart from one
        // that passes null.
        recorder.model = null;
        // An empty string yields null and never reaches the wrapped loader.
        assertNull(loader.buildLoadData("", 1, 1, new Options()));
        assertNull(recorder.model);

        // Kind 1 takes a java.net.URL and passes it on wrapped in a GlideUrl.
        new StringUriLoader(recorder, 1).buildLoadData(new URL("https://cdn.example/b.png"), 1, 1, new Options());
        assertEquals(new GlideUrl(new URL("https://cdn.example/b.png")), recorder.model);
    }
}
