/*
 * Tests DefaultComponents' media3 load-error policy and its default DRM session handling. The
 * policy maps an error and its count to a retry delay, and an HTTP failure to a fallback
 * selection. The DRM session default is checked with a clear format and a protected one.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultComponentsTest {
    /**
     * Builds the error info for one failed load of a fixed URI; only the exception and the error
     * count vary between cases.
     */
    static LoadErrorHandlingPolicy.LoadErrorInfo info(IOException e, int count) {
        DataSpec spec = new DataSpec(Uri.parse("https://media.example/a.mp4"));
        return new LoadErrorHandlingPolicy.LoadErrorInfo(new LoadEventInfo(1, spec, 0), new MediaLoadData(1), e, count);
    }

    @Test
    public void media3ErrorsMapToRetryDelays() {
        // A plain IOException is retried after 2000 ms at the third error and after 5000 ms at the
        // ninth.
        assertEquals(2000, DefaultComponents.getRetryDelayMs(info(new IOException(), 3)));
        assertEquals(5000, DefaultComponents.getRetryDelayMs(info(new IOException(), 9)));
        // A malformed-container parse error gets C.TIME_UNSET, so it is not retried.
        assertEquals(C.TIME_UNSET, DefaultComponents.getRetryDelayMs(info(ParserException.createForMalformedContainer("bad", null), 1)));
        // A read position out of range (2008) anywhere in the cause chain is not retried.
        IOException outOfRange = new IOException(new DataSourceException(2008));
        assertEquals(C.TIME_UNSET, DefaultComponents.getRetryDelayMs(info(outOfRange, 2)));
    }

    @Test
    public void httpCodesMapToFallbacks() {
        DataSpec spec = new DataSpec(Uri.parse("https://media.example/a.mp4"));
        IOException notFound = new HttpDataSource.InvalidResponseCodeException(404, "Not Found", null, Collections.emptyMap(), spec, new byte[0]);
        IOException unauthorized = new HttpDataSource.InvalidResponseCodeException(401, "Unauthorized", null, Collections.emptyMap(), spec, new byte[0]);
        // FallbackOptions takes the counts of locations, excluded locations, tracks and excluded
        // tracks; the first allows two locations, the second only one.
        LoadErrorHandlingPolicy.FallbackOptions twoLocations = new LoadErrorHandlingPolicy.FallbackOptions(2, 0, 2, 0);
        LoadErrorHandlingPolicy.FallbackOptions oneLocation = new LoadErrorHandlingPolicy.FallbackOptions(1, 0, 2, 0);
        // With a second location available, a 404 excludes the location (type 1) for 300000 ms;
        // with a single location it falls back to excluding the track (type 2).
        LoadErrorHandlingPolicy.FallbackSelection selection = DefaultComponents.getFallbackSelection(twoLocations, info(notFound, 1));
        assertEquals(1, selection.type);
        assertEquals(300000, selection.exclusionDurationMs);
        assertEquals(2, DefaultComponents.getFallbackSelection(oneLocation, info(notFound, 1)).type);
        // A 401 gets no fallback at all.
        assertNull(DefaultComponents.getFallbackSelection(twoLocations, info(unauthorized, 1)));
    }

    @Test
    public void protectedContentGetsAFailedDrmSession() {
        Format clear = new Format.Builder().setSampleMimeType("video/avc").build();
        Format protectedFormat = clear.buildUpon().setDrmInitData(new DrmInitData()).build();
        // A format without DrmInitData gets no session (null); one with DrmInitData gets a session
        // that is already in error, with code 6001.
        assertNull(DefaultComponents.drmSessionDefault.createDrmSession(null, clear));
        assertEquals(6001, DefaultComponents.drmSessionDefault.createDrmSession(null, protectedFormat).getError().errorCode);
    }
}
