// Stands in for media3-session's LibraryParams (renamed into this package): its extras, three flags
// and the bundle keys they are read from.
package app.tasks;

import android.os.Bundle;

import app.common.Bundleable;

public final class PlaybackInfo implements Bundleable {
    public static final String KEY_EXTRAS = "0";
    public static final String KEY_FIRST = "1";
    public static final String KEY_SECOND = "2";
    public static final String KEY_THIRD = "3";

    public final Bundle extras;
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public PlaybackInfo(Bundle extras, boolean first, boolean second, boolean third) {
        this.extras = extras;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
