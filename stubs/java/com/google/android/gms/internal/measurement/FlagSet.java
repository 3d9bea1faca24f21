// Stands in for a renamed Play services measurement flag set: its one instance.
package com.google.android.gms.internal.measurement;

public final class FlagSet {
    public static final FlagSet INSTANCE = new FlagSet();

    public FlagSet get() {
        return this;
    }
}
