// Stands in for Firebase A/B Testing's renamed AbtExperimentInfo (firebase-abt, not served).
package abtesting;

import java.util.Date;

public final class ExperimentRecord {
    public final String experimentId;
    public final String variantId;
    public final String triggerEvent;
    public final Date startTime;
    public final long triggerTimeoutMillis;
    public final long timeToLiveMillis;

    public ExperimentRecord(String experimentId, String variantId, String triggerEvent, Date startTime,
                            long triggerTimeoutMillis, long timeToLiveMillis) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEvent = triggerEvent;
        this.startTime = startTime;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.timeToLiveMillis = timeToLiveMillis;
    }
}
