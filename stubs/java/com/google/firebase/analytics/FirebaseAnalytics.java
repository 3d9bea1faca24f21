// Stands in for Firebase Analytics' FirebaseAnalytics (firebase-analytics, not served): one
// instance per process that keeps the logged events in memory, in the order they were logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        // Kept in memory only, unlike Firebase Analytics, which sends them.
        events.add(Pair.create(name, params));
    }
}
