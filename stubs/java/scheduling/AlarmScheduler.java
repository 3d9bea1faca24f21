// Stands in for Play services measurement's upload scheduler: its database and the schedule step.
package scheduling;

public abstract class AlarmScheduler {
    public Object database;

    public abstract void schedule(long sessionId, boolean immediate, boolean force);
}
