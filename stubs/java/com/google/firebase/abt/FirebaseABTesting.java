// Stands in for Firebase A/B Testing's FirebaseABTesting (firebase-abt, not served): keeps the
// experiments set active, newest last.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;

import abtesting.ExperimentRecord;

public final class FirebaseABTesting {
    public final List<ExperimentRecord> activeExperiments = new ArrayList<>();

    public synchronized void activate(ExperimentRecord record) throws AbtException {
        activeExperiments.add(record);
    }
}
