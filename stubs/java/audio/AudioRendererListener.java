// Stands in for media3's AudioSink.Listener in the shape ComponentWrapper implements (renamed).
package audio;

public interface AudioRendererListener {
    void reportUnderrun(int bufferSize, long bufferSizeMs, long elapsedMs);

    void setSkipSilence(boolean enabled);

    void setPositionUs(long positionUs);

    void setEndOfStream();

    void onAudioSinkError(Exception exception);
}
