package com.valtano.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push-notification service; the settings switch enables or disables it as a manifest
 * component. Messages from the push service reach the app through the launcher's "data" extra.
 */
public class NotificationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // A null binder refuses every bind request; the service is only started.
        return null;
    }
}
