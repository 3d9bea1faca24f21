// Stands in for datatransport's TransportImpl (package-private there): the transport context
// (destination) its events are sent to.
package transport;

import com.google.android.datatransport.runtime.TransportContext;

public final class EventTransport {
    public final TransportContext destination;

    public EventTransport(TransportContext destination) {
        this.destination = destination;
    }
}
