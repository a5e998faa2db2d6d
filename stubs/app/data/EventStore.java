package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import metrics.LogEventDropped;
import transport.TransportContext;

/**
 * Stand-in for the transport runtime's SQLite event store that EventInserter, ResultDispatcher and
 * CursorRowHandler work on: its database, size limits, dropped-event counts and context lookup.
 */
public class EventStore {
    /** Work run on the store's database (or on a cursor of it). */
    public interface Transaction {
        Object apply(Object input);
    }

    /** The store's limits. */
    public static final class Config {
        private final long maxStorageBytes;
        private final int maxPayloadSize;

        public Config(long maxStorageBytes, int maxPayloadSize) {
            this.maxStorageBytes = maxStorageBytes;
            this.maxPayloadSize = maxPayloadSize;
        }

        public long getMaxStorageBytes() {
            return maxStorageBytes;
        }

        public int getMaxPayloadSize() {
            return maxPayloadSize;
        }
    }

    public final Config config;
    private final SQLiteDatabase database;
    /** Dropped events by transport name and reason. */
    public final Map<String, Long> dropped = new HashMap<>();

    public EventStore(SQLiteDatabase database, Config config) {
        this.database = database;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void recordDropped(long count, LogEventDropped.Reason reason, String transportName) {
        dropped.merge(transportName + "/" + reason, count, Long::sum);
    }

    /** The id of the stored context with this backend and priority, or null. */
    public Long findContextId(SQLiteDatabase db, TransportContext context) {
        Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                new String[]{context.getBackendName(), String.valueOf(context.getPriority())});
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Runs the transaction over the cursor and closes it. */
    public static Object consumeCursor(Cursor cursor, Transaction transaction) {
        try {
            return transaction.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
