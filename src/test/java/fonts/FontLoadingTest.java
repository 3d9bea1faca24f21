/*
 * Drives font loading under Robolectric. A FontLoadCallable runs on TypefaceLoader's executor, and
 * its result goes through a FontResultCallback. That callback either hands the result to every
 * consumer queued under a family name in pendingRequests, or posts it to a FontRequestCallback
 * through a Handler. TypefaceLoader's cache and pending map are static, so entries made here
 * outlive the test.
 */
package fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Consumer;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.internal.measurement.ObjectPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontLoadingTest {
    static final FontRequest REQUEST = new FontRequest("fonts.example", "fonts.example", "name=Kufi",
            Collections.singletonList(Collections.singletonList(new byte[] {1})));

    static Object loadOffMainThread(String family, int kind) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Blocks up to five seconds while the load runs off the main thread; a slower load fails
        // with TimeoutException.
        return TypefaceLoader.executor.submit(new FontLoadCallable(family, context, REQUEST, Typeface.NORMAL, kind)).get(5, TimeUnit.SECONDS);
    }

    @Test
    public void cachedFontLoadsOnTheFontThreadAndReachesEveryWaitingCallback() throws Exception {
        // A cached typeface lets the load finish without asking any provider.
        TypefaceLoader.cache.put("Kufi", Typeface.SERIF);
        ArrayList<Object> received = new ArrayList<>();
        ArrayList<Consumer> waiting = new ArrayList<>();
        waiting.add(received::add);
        waiting.add(received::add);
        TypefaceLoader.pendingRequests.put("Kufi", waiting);

        // Kind 1 takes the family name as its key into pendingRequests.
        new FontResultCallback("Kufi", 1).accept(loadOffMainThread("Kufi", 0));

        assertEquals(2, received.size());
        assertSame(Typeface.SERIF, ((FontResult) received.get(0)).typeface);
        // The waiting list is taken once; a second delivery finds nothing to notify.
        new FontResultCallback("Kufi", 1).accept(new FontResult(-3));
        assertEquals(2, received.size());
    }

    @Test
    public void missingFontProviderFailsThroughTheHandlerCallback() throws Exception {
        // With no cached "Naskh", the load has to go to the provider named in REQUEST, and it
        // comes back with result -1.
        FontResult result = (FontResult) loadOffMainThread("Naskh", 1);
        assertEquals(-1, result.result);

        int[] failure = {0};
        FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
            @Override
            public void onTypefaceRequestFailed(int reason) {
                failure[0] = reason;
            }
        };
        // Kind 0 takes an ObjectPair of the Handler to post on and the callback to report to.
        new FontResultCallback(new ObjectPair(new Handler(Looper.getMainLooper()), callback), 0).accept(result);
        // The failure is posted to the main looper, so it only arrives once the looper is idled;
        // without this, failure[0] would still be 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, failure[0]);

        // No result at all reaches the callback as a load error.
        new FontResultCallback(new ObjectPair(new Handler(Looper.getMainLooper()), callback), 0).accept(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-3, failure[0]);
    }
}
