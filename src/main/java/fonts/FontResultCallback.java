/*
 * Consumer that passes a finished FontResult on, in one of two ways chosen by kind. Kind 0 hands
 * it to a single ObjectPair target and replaces a null result with FontResult(-3) first. Every
 * other kind treats the target as a family name: it takes the list of waiting consumers for that
 * name out of TypefaceLoader.pendingRequests while holding TypefaceLoader.lock, then calls each
 * one with the same result.
 */
package fonts;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Consumer;

import com.google.android.gms.internal.measurement.ObjectPair;

import java.util.ArrayList;

public final class FontResultCallback implements Consumer {
    public final Object target;
    public final int kind;

    public FontResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void deliver(FontResult result) {
        switch (this.kind) {
            case 0:
                if (result == null) {
                    result = new FontResult(-3);
                }
                ((ObjectPair) this.target).deliverFontResult(result);
                return;
            default:
                ArrayList arrayList;
                // The list is read and removed in one locked step, so a second delivery for the
                // same name finds nothing and returns, and each waiter is called at most once.
                synchronized (TypefaceLoader.lock) {
                    SimpleArrayMap simpleArrayMap = TypefaceLoader.pendingRequests;
                    String familyName = (String) this.target;
                    arrayList = (ArrayList) simpleArrayMap.getOrDefault(familyName, null);
                    if (arrayList == null) {
                        return;
                    }
                    simpleArrayMap.remove(familyName);
                }
                // Consumers run after the lock is released, so a consumer that touches
                // pendingRequests again does not run inside the held lock.
                for (int i = 0; i < arrayList.size(); i++) {
                    ((Consumer) arrayList.get(i)).accept(result);
                }
                return;
        }
    }

    @Override
    public final void accept(Object value) {
        FontResult loadTypeface = (FontResult) value;
        switch (this.kind) {
            case 0:
                deliver(loadTypeface);
                return;
            default:
                deliver(loadTypeface);
                return;
        }
    }
}
