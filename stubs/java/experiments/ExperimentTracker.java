// Stands in for Firebase In-App Messaging's renamed AbtIntegrationHelper (not served): the A/B
// testing instance it reports active experiments to.
package experiments;

import com.google.firebase.abt.FirebaseABTesting;

public final class ExperimentTracker {
    public final FirebaseABTesting abTesting;

    public ExperimentTracker(FirebaseABTesting abTesting) {
        this.abTesting = abTesting;
    }
}
