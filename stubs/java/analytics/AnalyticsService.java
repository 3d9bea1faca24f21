// Stands in for Play services measurement's service (Firebase Analytics): its logger, flags,
// consent and event logger, and the checks that each part was created.
package analytics;

public class AnalyticsService {
    public interface Consent {
        boolean isGranted();
    }

    public AnalyticsLogger logger;
    public ConfigFlags flags;
    public Consent consent;
    public EventLogger eventLogger;

    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireConfig(Object part) {
        checkInitialized(part);
    }

    public static void ensureLogger(Object part) {
        checkInitialized(part);
    }
}
