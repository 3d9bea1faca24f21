// Stands in for a renamed Play services measurement flag whose value is a time: get() reads the clock.
package com.google.android.gms.internal.measurement;

public final class TimeFlag {
    public static final TimeFlag INSTANCE = new TimeFlag();

    public Object get() {
        return System.currentTimeMillis();
    }
}
