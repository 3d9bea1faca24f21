// Stands in for Firebase Analytics' connector registrar (not served): its component factory, which builds the connector on the app's context (renamed into this package).
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    public final Context context;

    public AnalyticsConnectorRegistrar(Context context) {
        this.context = context;
    }

    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return new AnalyticsConnectorRegistrar(container.get(Context.class));
    }
}
