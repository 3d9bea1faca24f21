package app.playback;

import listeners.ListenerAction;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;

import java.io.IOException;

public final class ResponseUpdater implements ListenerAction {
    public final MediaLoadData response;

    public ResponseUpdater(final EventTime session, final LoadEventInfo loadInfo, final MediaLoadData response, final IOException ex, final boolean b) {
        this.response = response;
    }

    /**
     * The argument must be a PlaybackSessionImpl; only the response type is kept from the constructor's
     * arguments.
     */
    @Override
    public final void accept(final Object o) {
        ((PlaybackSessionImpl)(PlaybackSession)o).loadType = this.response.dataType;
    }
}
