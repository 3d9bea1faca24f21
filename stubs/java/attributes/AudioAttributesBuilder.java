// Stands in for androidx.media's AudioAttributesImpl.Builder in the shape ComponentWrapper
// implements (renamed into this package).
package attributes;

import androidx.media.AudioAttributesImpl;

public interface AudioAttributesBuilder {
    AudioAttributesBuilder setContentType(int contentType);

    AudioAttributesBuilder setFlags(int flags);

    AudioAttributesBuilder setUsageCompat(int usage);

    AudioAttributesImpl build();
}
