/*
 * Exercises playback helpers on fake inputs: bandwidth and frame counters folded into a
 * PlaybackSessionImpl, a command dispatcher that defers to the player's available commands,
 * decoding of a command from a Bundle, and a TransportStore that writes and prunes rows in an
 * in-memory SQLite database. Each test builds its own session, player or database.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;

import app.tasks.SessionCommand;
import app.tasks.SessionPlayer;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

import persistence.SchedulerExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Builds an EventTime over a one-second (1,000,000 µs) single-period timeline; with withPeriod
     * false the media period id is null, giving an event that belongs to no period.
     */
    static EventTime eventTime(boolean withPeriod) {
        Timeline timeline = new SinglePeriodTimeline(1_000_000, true, false, false, null, MediaItem.fromUri("https://media.example/a.mp4"));
        MediaPeriodId period = withPeriod ? new MediaPeriodId(timeline.getUidOfPeriod(0)) : null;
        return new EventTime(0, timeline, 0, period, 0, timeline, 0, period, 0, 0);
    }

    @Test
    public void metricsAddUpOverEvents() {
        PlaybackSessionImpl session = new PlaybackSessionImpl();
        // Bandwidth samples: load time in ms, then bytes loaded.
        new CounterUpdater(eventTime(true), 1500, 40_000, 0, 1).accept(session);
        new CounterUpdater(eventTime(true), 300, 2_000, 0, 1).accept(session);
        // This sample has no period and the assertions expect it to add nothing: totals stay 1500
        // + 300 = 1800 and 40,000 + 2,000 = 42,000, all under the one session tracked for the
        // period.
        new CounterUpdater(eventTime(false), 999, 999, 0, 1).accept(session);
        // The session id is read from the tracker, because the totals maps are keyed by it.
        String id = session.tracker.sessions.get(0).id;
        assertEquals(1800L, session.durationTotals.get(id));
        assertEquals(42_000L, session.eventTotals.get(id));
        assertEquals(1, session.durationTotals.size());

        DecoderCounters counters = new DecoderCounters();
        counters.droppedBufferCount = 2;
        counters.renderedOutputBufferCount = 50;
        new MetricsUpdater(3, counters, null).accept(session);
        new MetricsUpdater(3, counters, null).accept(session);
        // Only the updates whose first argument is 3 count and the one with 0 adds nothing, so the
        // totals are twice each counter: 2 + 2 dropped and 50 + 50 rendered.
        new MetricsUpdater(0, counters, null).accept(session);
        assertEquals(4, session.droppedFrames);
        assertEquals(100, session.playedFrames);
    }

    @Test
    public void dispatcherRunsACommandOnlyWhenThePlayerAllowsIt() {
        ExoPlayer player = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
        // Wraps the real player so that only COMMAND_PLAY_PAUSE reports unavailable while every
        // other query falls through to ExoPlayer.
        Player noPlayPause = new ForwardingPlayer(player) {
            @Override
            public boolean isCommandAvailable(int command) {
                return command != COMMAND_PLAY_PAUSE && super.isCommandAvailable(command);
            }
        };
        // With play/pause unavailable the dispatcher leaves playWhenReady false; with the
        // unwrapped player the same dispatcher sets it true.
        new PlayerCommandDispatcher(15).apply(new SessionPlayer(noPlayPause));
        assertFalse(player.getPlayWhenReady());
        new PlayerCommandDispatcher(15).apply(new SessionPlayer(player));
        assertTrue(player.getPlayWhenReady());
        // Releases the ExoPlayer built in this test.
        player.release();
    }

    @Test
    public void connectionRequestNeedsANameAndAVersion() {
        PlayerCommandDispatcher dispatcher = new PlayerCommandDispatcher(7);
        Bundle bundle = new Bundle();
        bundle.putInt(SessionCommand.KEY_COMMAND_CODE, 5);
        // Without a name decoding fails with NullPointerException, with a name but no version it
        // fails with IllegalArgumentException, and only with code, name and version does it yield
        // a SessionCommand.
        assertThrows(NullPointerException.class, () -> dispatcher.fromBundle(bundle));
        bundle.putString(SessionCommand.KEY_COMMAND_NAME, "com.valtano");
        assertThrows(IllegalArgumentException.class, () -> dispatcher.fromBundle(bundle));
        bundle.putInt(SessionCommand.KEY_COMMAND_VERSION, 2);
        SessionCommand command = (SessionCommand) dispatcher.fromBundle(bundle);
        assertEquals(5, command.commandCode);
        // A bundle without extras gives a command whose extras are Bundle.EMPTY rather than null.
        assertEquals(Bundle.EMPTY, command.extras);
    }

    @Test
    public void transportStoreKeepsOneNextCallTimeAndDropsOnlyOlderEvents() {
        // SQLiteDatabase.create(null) opens an in-memory database; the two tables carry just the
        // columns the store reads and writes.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (backend_name TEXT, priority INTEGER, next_request_ms INTEGER)");
        db.execSQL("CREATE TABLE events (transport_name TEXT, timestamp_ms INTEGER)");
        TransportContext context = TransportContext.builder().setBackendName("cct").setPriority(Priority.VERY_LOW).build();
        new TransportStore(1000, context).apply(db);
        // A second write for the same context replaces rather than adds: one row remains, holding
        // the later time 2000 and the VERY_LOW priority stored as the integer 1.
        new TransportStore(2000, context).apply(db);
        try (Cursor c = db.rawQuery("SELECT priority, next_request_ms FROM transport_contexts", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
            assertEquals(2000, c.getLong(1));
        }
        for (long t : new long[] {100, 120, 150, 200}) {
            db.execSQL("INSERT INTO events VALUES ('t', ?)", new Object[] {t});
        }
        SchedulerExecutor store = new SchedulerExecutor();
        // With a cutoff of 150 the events at 100 and 120 are deleted, so 2 is returned and
        // recorded under transport name t; the event at exactly 150 survives, so the cutoff is
        // exclusive.
        assertEquals(2, new TransportStore(2, 150, store).apply(db));
        assertEquals(Long.valueOf(2), store.dropped.get("t"));
        try (Cursor c = db.rawQuery("SELECT timestamp_ms FROM events ORDER BY rowid", null)) {
            c.moveToFirst();
            assertEquals(150, c.getLong(0));
            c.moveToNext();
            assertEquals(200, c.getLong(0));
        }
    }
}
