// Stands in for Firebase transport-runtime's SQLiteEventStore (renamed into this package): the
// events dropped per transport, and a cursor read that always closes the cursor.
package persistence;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public final class SchedulerExecutor {
    public final Map<String, Long> dropped = new HashMap<>();

    public static Object withCursor(Cursor cursor, CursorCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
