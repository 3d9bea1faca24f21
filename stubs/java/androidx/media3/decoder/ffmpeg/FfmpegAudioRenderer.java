// Stands in for media3's FFmpeg audio renderer (DecoderAudioRenderer; the FFmpeg extension is not
// served): its event dispatcher and whether a position discontinuity is allowed.
package androidx.media3.decoder.ffmpeg;

import com.google.android.gms.internal.measurement.ObjectPair;

public class FfmpegAudioRenderer {
    public ObjectPair eventDispatcher;
    public boolean allowPositionDiscontinuity;
}
