// Stands in for a Firebase transport-runtime cursor function (renamed into this package); kind 1
// adds each row's count to its transport's dropped events.
package persistence;

import android.database.Cursor;

public final class CursorCallback {
    public final SchedulerExecutor store;
    public final int kind;

    public CursorCallback(SchedulerExecutor store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        while (kind == 1 && cursor.moveToNext()) {
            store.dropped.merge(cursor.getString(1), cursor.getLong(0), Long::sum);
        }
        return null;
    }
}
