// Stands in for Play services measurement's core (Firebase Analytics, which no registry serves):
// its service, its alarm scheduler, and the flush of pending work.
package analytics;

import scheduling.AlarmScheduler;

public abstract class AnalyticsCore {
    public Object service;
    public AlarmScheduler alarmScheduler;

    public abstract void flush();
}
