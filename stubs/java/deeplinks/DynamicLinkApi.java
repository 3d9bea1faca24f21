// Stands in for the Play services API client that Firebase Dynamic Links sends its requests to
// (GoogleApi, not served in this form). The service that resolves a link's URL is Play services'
// own, which is not on this host, so each request's task fails.
package deeplinks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import links.DynamicLinkData;

public final class DynamicLinkApi {
    public Task<DynamicLinkData> enqueue(int method, DynamicLinkRequest request) {
        return Tasks.forException(new IllegalStateException("Dynamic link service not available for " + request.url));
    }
}
