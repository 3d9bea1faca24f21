// Stands in for Glide's data URI stream decoder (renamed into this package): decodes the payload
// of a data: URI into a stream.
package app.drm;

import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public final class DataUriOpener {
    public static Object decode(String uri) {
        int comma = uri.indexOf(',');
        // Glide accepts only base64 data:image URLs; this stub takes any data: URI, encoded or
        // not.
        if (!uri.startsWith("data:") || comma < 0) {
            throw new IllegalArgumentException("Not a data URI.");
        }
        String payload = uri.substring(comma + 1);
        byte[] bytes = uri.substring(0, comma).endsWith(";base64")
                ? Base64.decode(payload, Base64.DEFAULT)
                : Uri.decode(payload).getBytes(StandardCharsets.UTF_8);
        return new ByteArrayInputStream(bytes);
    }
}
