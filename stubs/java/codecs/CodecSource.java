// Stands in for media3's MediaCodecUtil.MediaCodecListCompat, which media3 keeps private.
package codecs;

import android.media.MediaCodecInfo;

public interface CodecSource {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean secureDecodersExplicit();

    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities);
}
