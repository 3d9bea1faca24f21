/*
 * Shared static state and the synchronous font fetch used by the callables and callbacks: an LRU
 * cache of typefaces by family name, a one-thread executor, and a lock guarding the map of pending
 * requests that FontResultCallback drains. loadFont returns a cached typeface when there is one;
 * otherwise it fetches through FontsContractCompat, turns the status into a result code, builds
 * the typeface and caches it only on success.
 */
package fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final LruCache cache = new LruCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final SimpleArrayMap pendingRequests;

    static {
        FontThreadFactory fontThreadFactory = new FontThreadFactory();
        // Core size 0 with a maximum of 1 and an unbounded queue means at most one worker, created
        // on demand, running tasks one at a time in submission order; an idle worker ends after 10
        // seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), fontThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new SimpleArrayMap();
    }

    public static FontResult loadFont(String familyName, Context context, FontRequest request, int style) {
        LruCache lruCache = cache;
        // The key is the family name alone, so a cached typeface is returned whatever style is
        // asked for.
        Typeface typeface = (Typeface) lruCache.get(familyName);
        if (typeface != null) {
            return new FontResult(typeface);
        }
        try {
            FontsContractCompat.FontFamilyResult familyResult = FontsContractCompat.fetchFonts(context, null, request);
            int statusCode = familyResult.getStatusCode();
            // Codes: 0 success, -1 provider package not found, -2 fetch status 1, -3 other
            // failures, and positive per-file codes passed through.
            int result = 1;
            if (statusCode != 0) {
                if (statusCode == 1) {
                    result = -2;
                } else {
                    result = -3;
                }
            } else {
                FontsContractCompat.FontInfo[] fontFiles = familyResult.getFonts();
                // A null or empty font array leaves result at 1, which is non-zero, so
                // FontResult(1) is returned.
                if (fontFiles != null && fontFiles.length != 0) {
                    int length = fontFiles.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            result = 0;
                            break;
                        }
                        // The first file with a non-zero code ends the scan; negative codes become
                        // -3 and positive ones are kept, e.g. codes [0, 2] give 2.
                        int fileResult = fontFiles[index].getResultCode();
                        if (fileResult == 0) {
                            index++;
                        } else {
                            result = fileResult < 0 ? -3 : fileResult;
                            break;
                        }
                    }
                }
            }
            if (result != 0) {
                return new FontResult(result);
            }
            FontsContractCompat.FontInfo[] fontFiles2 = familyResult.getFonts();
            // A null typeface returns -3 and leaves the cache untouched.
            Typeface createFromFiles = TypefaceCompat.createFromFontInfo(context, null, fontFiles2, style);
            if (createFromFiles != null) {
                lruCache.put(familyName, createFromFiles);
                return new FontResult(createFromFiles);
            }
            return new FontResult(-3);
        } catch (PackageManager.NameNotFoundException unused) {
            return new FontResult(-1);
        }
    }
}
