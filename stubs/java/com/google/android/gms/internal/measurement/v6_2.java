// Stands in for a renamed Play services measurement flag set: its one instance x.
package com.google.android.gms.internal.measurement;

public final class v6_2 {
    public static final v6_2 x = new v6_2();

    public v6_2 d() {
        return this;
    }
}
