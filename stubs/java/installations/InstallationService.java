// Stands in for Firebase Installations' renamed service (not served in this form): fetches the
// installation's auth token.
package installations;

import java.io.IOException;

public interface InstallationService {
    String fetchToken() throws IOException;
}
