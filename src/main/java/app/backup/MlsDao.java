/*
 * Stores and looks up MLSData rows that pair a key string with a loc string through Room. The
 * constructor builds an INSERT OR REPLACE adapter, and getByKey runs a one-parameter SELECT and
 * copies at most the first matching row into a new MlsData.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MlsDao implements LocationDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MlsData> insertionAdapter;

    public MlsDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                // The raw adapter hands items over as Object, so each is cast back, and a null key
                // or loc is bound as SQL NULL.
                MlsData entity = (MlsData) item;
                String key = entity.key;
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
                String loc = entity.loc;
                if (loc == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, loc);
                }
            }

            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `MLSData` (`key`,`loc`) VALUES (?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Returns null when no row has the key; if several rows match, only the first one the cursor
     * yields is used.
     */
    public MlsData getByKey(String key) {
        // The column name is backquoted because KEY is an SQLite keyword.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mlsdata WHERE `key`=?", 1);
        query.bindString(1, key);
        database.assertNotSuspendingTransaction();
        RoomDatabase db = database;
        MlsData item = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int locIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loc");
            if (cursor.moveToFirst()) {
                item = new MlsData();
                item.key = cursor.getString(keyIndex);
                item.loc = cursor.getString(locIndex);
            }
        } finally {
            // Runs even if a column lookup throws, so the cursor is closed and the pooled query
            // released on every path.
            cursor.close();
            query.release();
        }
        return item;
    }
}
