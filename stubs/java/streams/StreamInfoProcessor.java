// Stands in for media3's mp4 track modifier (renamed into this package).
package streams;

import streaminfo.StreamInfo;

public interface StreamInfoProcessor {
    StreamInfo processStreamInfo(StreamInfo stream, AtomParser parser);
}
