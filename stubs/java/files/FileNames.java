// Stands in for Crashlytics' report file naming (renamed into this package): the charset of its
// files and the length of the event file name prefix that orders them.
package files;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class FileNames {
    public static final Charset charset = StandardCharsets.UTF_8;
    public static final int prefixLength = 15;
}
