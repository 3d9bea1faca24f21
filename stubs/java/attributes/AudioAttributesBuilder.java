// Stands in for androidx.media's AudioAttributesImpl.Builder in the shape ComponentWrapper
// implements (renamed into this package).
package attributes;

import androidx.media.AudioAttributesImpl;

public interface AudioAttributesBuilder {
    AudioAttributesBuilder setContentType2(int contentType);

    AudioAttributesBuilder setFlags2(int flags);

    AudioAttributesBuilder setUsageCompat(int usage);

    AudioAttributesImpl build2();
}
