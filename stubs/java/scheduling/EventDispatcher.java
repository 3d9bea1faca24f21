// Stands in for datatransport's DefaultScheduler, which keeps these private: the backend registry,
// the synchronization guard, the event store and the work scheduler that its schedule step uses.
package scheduling;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.logging.Logger;

public final class EventDispatcher {
    public static final Logger LOGGER = Logger.getLogger(EventDispatcher.class.getName());

    public final BackendRegistry backends;
    public final SynchronizationGuard guard;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public EventDispatcher(BackendRegistry backends, SynchronizationGuard guard, EventStore eventStore,
                           WorkScheduler workScheduler) {
        this.backends = backends;
        this.guard = guard;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
