// Stands in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging, not served):
// a() is its blocking token fetch, which asks the installation service for the token.
package com.google.firebase.messaging;

import java.io.IOException;

import installations.InstallationService;

public final class FirebaseMessaging {
    private final InstallationService installations;

    public FirebaseMessaging(InstallationService installations) {
        this.installations = installations;
    }

    public String a() throws IOException {
        return installations.fetchToken();
    }
}
