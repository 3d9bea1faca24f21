// Stands in for media3's FFmpeg audio renderer (DecoderAudioRenderer; the FFmpeg extension is not
// served): its event dispatcher (I) and whether a position discontinuity is allowed (a0).
package androidx.media3.decoder.ffmpeg;

import com.google.android.gms.internal.measurement.l3_2;

public class b_2 {
    public l3_2 I;
    public boolean a0;
}
