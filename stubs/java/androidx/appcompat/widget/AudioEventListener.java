// Stands in for a shrunk library listener (renamed into this package): reset, release, attribute
// and audio session changes.
package androidx.appcompat.widget;

public interface AudioEventListener {
    void onReset();

    void onRelease();

    void onAttributesChanged(int attributes);

    void onAudioSessionId(int audioSessionId);
}
