/*
 * Implements three callbacks, and the kind field picks the apply branch. Kind 2 reports
 * per-transport counts of events older than the stored time and then deletes those events,
 * returning the number deleted. Every other kind, including the kind 3 set by the two-argument
 * constructor, stores the time as the next request time of a transport context. It updates an
 * existing row and inserts one only if none matched. The listener step only checks its argument
 * type. loadWith requires a non-null MediaItem target and requests with zero and the stored time.
 */
package app.playback;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;

import app.tasks.ContentSource;
import app.tasks.ControllerInfo;
import app.tasks.ControllerSession;
import app.tasks.SessionCallbacks;

import com.google.android.datatransport.Priority;

import listeners.ListenerAction;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import persistence.CursorCallback;
import persistence.DatabaseFunction;
import persistence.SchedulerExecutor;


public final class TransportStore implements ListenerAction, ContentSource, DatabaseFunction {
    public final int kind;
    public final Object target;
    public final long time;

    public TransportStore(final int kind, final long time, final Object target) {
        this.kind = kind;
        this.target = target;
        this.time = time;
    }

    @Override
    public final Object apply(final Object o) {
        final int kind = this.kind;
        final long time = this.time;
        final Object target = this.target;
        switch (kind) {
            default: {
                final TransportContext transportEvent = (TransportContext)target;
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
                final ContentValues contentValues = new ContentValues();
                contentValues.put("next_request_ms", Long.valueOf(time));
                // Priority is matched and inserted as its PriorityMapping integer, so both uses
                // must go through the same mapping.
                final String[] whereArgs = new String[2];
                whereArgs[0] = transportEvent.getBackendName();
                final Priority priority = transportEvent.getPriority();
                whereArgs[1] = String.valueOf(PriorityMapping.toInt(priority));
                // Insert the row only when no existing context was updated
                if (sqLiteDatabase.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", whereArgs) >= 1) {
                    return null;
                }
                contentValues.put("backend_name", transportEvent.getBackendName());
                contentValues.put("priority", PriorityMapping.toInt(priority));
                sqLiteDatabase.insert("transport_contexts", (String)null, contentValues);
                return null;
            }
            case 2: {
                ((SchedulerExecutor)target).getClass();
                // One argument array serves both the count query and the delete, so both cover
                // exactly the rows with timestamps strictly below the time.
                final String[] selectionArgs2 = { String.valueOf(time) };
                // The counts are read through the cursor callback before the delete, because once
                // the rows are removed there is nothing left to count.
                SchedulerExecutor.withCursor(((SQLiteDatabase)o).rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs2), new CursorCallback((SchedulerExecutor)target, 1));
                return ((SQLiteDatabase)o).delete("events", "timestamp_ms < ?", selectionArgs2);
            }
        }
    }

    @Override
    public final void accept(final Object o) {
        ((PlaybackSession)o).getClass();
    }

    @Override
    public final Object loadWith(final SessionCallbacks sessionCallbacks, final ControllerInfo controllerInfo, final int n) {
        final MediaItem queueEntry = (MediaItem)this.target;
        final int mode = ControllerSession.mode;
        // A null target fails here, before any request is made.
        Assertions.checkNotNull(queueEntry);
        return sessionCallbacks.request(0, this.time);
    }

    /**
     * Fixes kind at 3, which apply treats through its default branch as the context upsert for the
     * given time.
     */
    public TransportStore(final long time, final TransportContext target) {
        this.kind = 3;
        this.time = time;
        this.target = target;
    }
}
