// Stands in for a renamed Play services / Messaging helper (not served) that handles the intent an
// activity was opened with: it logs the open to the Android log.
package com.google.android.gms.internal.measurement;

import android.content.Intent;
import android.util.Log;

public final class ActivityOpenHandler {
    public static void handleIntent(Intent intent) {
        Log.d("FirebaseMessaging", "Activity opened with " + intent);
    }
}
