// Stands in for media3's FFmpeg audio renderer (DecoderAudioRenderer; the FFmpeg extension is not
// served): its event dispatcher and whether a position discontinuity is allowed.
package androidx.media3.decoder.ffmpeg;

import com.google.android.gms.internal.measurement.l3_2;

public class FfmpegAudioRenderer {
    public l3_2 eventDispatcher;
    public boolean allowPositionDiscontinuity;
}
