// Stands in for datatransport's DefaultScheduler critical section (a shrunk lambda, despite the
// package name): persists the event and schedules an upload of its transport context.
package mediasession;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import scheduling.EventDispatcher;

public final class DeferredTask implements SynchronizationGuard.CriticalSection<Object> {
    public final EventDispatcher dispatcher;
    public final TransportContext route;
    public final EventInternal event;
    public final int kind;

    public DeferredTask(EventDispatcher dispatcher, TransportContext route, EventInternal event, int kind) {
        this.dispatcher = dispatcher;
        this.route = route;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        dispatcher.eventStore.persist(route, event);
        dispatcher.workScheduler.schedule(route, 1);
        return null;
    }
}
