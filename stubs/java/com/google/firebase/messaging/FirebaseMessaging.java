// Stands in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging, not served):
// blockingGetToken() is its blocking token fetch, which asks the installation service for the token; the app's
// instance (getInstance) gives one random token per run.
package com.google.firebase.messaging;

import java.io.IOException;
import java.util.UUID;

import installations.InstallationService;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final InstallationService installations;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            // Random per-run token; FCM fetches its token from servers.
            String token = UUID.randomUUID().toString();
            instance = new FirebaseMessaging(() -> token);
        }
        return instance;
    }

    public FirebaseMessaging(InstallationService installations) {
        this.installations = installations;
    }

    public String blockingGetToken() throws IOException {
        return installations.fetchToken();
    }
}
