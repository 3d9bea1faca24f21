package app.playback;

import listeners.ListenerAction;

import media.LoadData;
import media.LoadInfo;

import java.io.IOException;

public final class ResponseUpdater implements ListenerAction {
    public final LoadData response;

    public ResponseUpdater(final Session session, final LoadInfo loadInfo, final LoadData response, final IOException ex, final boolean b) {
        this.response = response;
    }

    /**
     * The argument must be a CounterState; only the response type is kept from the constructor's
     * arguments.
     */
    @Override
    public final void accept(final Object o) {
        ((CounterState)(Holder)o).loadType = this.response.type;
    }
}
