// Stands in for a renamed Play services measurement flag whose value is a time: b() reads the clock.
package com.google.android.gms.internal.measurement;

public final class x6_2 {
    public static final x6_2 n = new x6_2();

    public Object b() {
        return System.currentTimeMillis();
    }
}
