/*
 * Reads and writes BackupData rows through Room. The constructor builds an insertion adapter, an
 * id-based deletion adapter and three reusable delete statements over one RoomDatabase, and the
 * methods below use them. Reads acquire a pooled RoomSQLiteQuery, run it with DBUtil.query, copy
 * each cursor row by column index into a new BackupData, and close the cursor and release the
 * query in finally. Writes acquire a shared statement, bind arguments, run it inside a
 * transaction, and then release the statement for reuse. Every query and write method first calls
 * assertNotSuspendingTransaction.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the BackupData table. Each write runs between database.beginTransaction() and
 * database.endTransaction(); database.setTransactionSuccessful() is reached only when the statement
 * did not throw.
 */
public final class BackupDao implements BackupDaoContract {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<BackupData> insertionAdapter;
    /**
     * delete() uses this adapter only to acquire and release its DELETE-by-id statement; it binds
     * each id itself rather than going through this adapter's bind.
     */
    public final EntityDeletionOrUpdateAdapter<BackupData> deletionAdapter;
    /**
     * Each acquire on these shared statements is paired with a release on the same object, so one
     * compiled statement can be reused across calls.
     */
    public final SharedSQLiteStatement deleteByTypeStatement;
    public final SharedSQLiteStatement deleteBeforeTimestampStatement;
    public final SharedSQLiteStatement deleteDebugCountersStatement;

    public BackupDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                // The raw adapter passes items as Object, so each is cast back; an item of any
                // other type throws ClassCastException here.
                BackupData entity = (BackupData) item;
                long id = entity.id;
                // Parameter indexes 1 to 4 follow the column order in createQuery, and null
                // strings go through bindNull so the field is stored as SQL NULL.
                statement.bindLong(1, id);
                long timestamp = entity.timestamp;
                statement.bindLong(2, timestamp);
                String type = entity.type;
                if (type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, type);
                }
                String data = entity.data;
                if (data == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, data);
                }
            }

            @Override
            protected String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so a fresh BackupData whose id is still 0
                // is inserted without an explicit id; an id of 7 is bound as 7, and OR REPLACE
                // applies if it conflicts with an existing row.
                return "INSERT OR REPLACE INTO `BackupData` (`id`,`timestamp`,`type`,`data`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<BackupData>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, BackupData item) {
                // The id alone identifies the row to delete.
                statement.bindLong(1, item.id);
            }

            @Override
            protected String createQuery() {
                return "DELETE FROM `BackupData` WHERE `id` = ?";
            }
        };
        deleteByTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Exact match on the bound type; rows whose type is NULL never match.
                return "DELETE FROM backupdata WHERE type=?";
            }
        };
        deleteBeforeTimestampStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Strict less-than: binding 1000 deletes a row at 999 and keeps one at exactly
                // 1000.
                return "DELETE FROM backupdata WHERE timestamp<?";
            }
        };
        deleteDebugCountersStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // No parameters, so deleteDebugCounters executes it without binding anything.
                return "DELETE FROM backupdata WHERE type='debugCounters'";
            }
        };
    }

    /**
     * Returns every row in no defined order; an empty table gives an empty list, never null.
     */
    public List<BackupData> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM backupdata", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<BackupData> list;
        try {
            // Indexes are resolved by name once before the loop; getColumnIndexOrThrow fails if a
            // column is absent, so the SELECT and the schema must agree.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                BackupData item = new BackupData();
                item.id = cursor.getLong(idIndex);
                item.timestamp = cursor.getLong(timestampIndex);
                // A SQL NULL comes back as a null String, mirroring how bind stores null fields.
                item.type = cursor.getString(typeIndex);
                item.data = cursor.getString(dataIndex);
                list.add(item);
            }
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the pooled query
            // returned on every path.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Same row mapping as getAll, limited to one type and ordered oldest first by timestamp.
     */
    public List<BackupData> getByType(String type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM backupdata WHERE type=? ORDER BY timestamp ASC", 1);
        query.bindString(1, type);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<BackupData> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                BackupData item = new BackupData();
                item.id = cursor.getLong(idIndex);
                item.timestamp = cursor.getLong(timestampIndex);
                item.type = cursor.getString(typeIndex);
                item.data = cursor.getString(dataIndex);
                list.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Deletes every row, of any type, whose timestamp is strictly below the argument, using
     * deleteBeforeTimestampStatement; passing 1000 removes rows stamped 999 and earlier.
     */
    public void deleteById(long timestamp) {
        database.assertNotSuspendingTransaction();
        // Bound before the transaction starts; the finally ends the transaction and then releases
        // the statement even when executeUpdateDelete throws.
        SupportSQLiteStatement statement = deleteBeforeTimestampStatement.acquire();
        statement.bindLong(1, timestamp);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteBeforeTimestampStatement.release(statement);
        }
    }

    /**
     * All items go in one transaction, so if any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row in the batch.
     */
    public void insert(BackupData... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes all debugCounters rows. The catch ends the transaction and releases the statement
     * before rethrowing, and the lines after the try do the same on success, so each exit frees
     * the statement once.
     */
    public void deleteDebugCounters() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteDebugCountersStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            database.endTransaction();
            deleteDebugCountersStatement.release(statement);
            throw e;
        }
        database.endTransaction();
        deleteDebugCountersStatement.release(statement);
    }

    /**
     * Same exit pattern as deleteDebugCounters, with the type bound before the transaction begins.
     */
    public void deleteByType(String type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByTypeStatement.acquire();
        statement.bindString(1, type);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            database.endTransaction();
            deleteByTypeStatement.release(statement);
            throw e;
        }
        database.endTransaction();
        deleteByTypeStatement.release(statement);
    }

    /**
     * Deletes each item by id in one transaction; the inner finally releases the statement before
     * the outer finally ends the transaction. A null element throws on item.id before commit,
     * rolling back deletes already run in the loop.
     */
    public void delete(BackupData... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            SharedSQLiteStatement adapter = deletionAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                for (BackupData item : items) {
                    long id = item.id;
                    // Rebinding parameter 1 replaces the previous id, so the single acquired
                    // statement serves the whole loop.
                    statement.bindLong(1, id);
                    statement.executeUpdateDelete();
                }
            } finally {
                adapter.release(statement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the debugCounters row with the largest timestamp, or null when there is none; which
     * row wins a timestamp tie is left to SQLite.
     */
    public BackupData getLatestDebugCounter() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM backupdata WHERE type='debugCounters' ORDER BY timestamp DESC LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        RoomDatabase db = database;
        BackupData item = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            // moveToFirst is false on an empty result, leaving item null.
            if (cursor.moveToFirst()) {
                item = new BackupData();
                item.id = cursor.getLong(idIndex);
                item.timestamp = cursor.getLong(timestampIndex);
                item.type = cursor.getString(typeIndex);
                item.data = cursor.getString(dataIndex);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return item;
    }
}
