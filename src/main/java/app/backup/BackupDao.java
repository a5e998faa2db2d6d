package app.backup;

import android.database.Cursor;

import androidx.room.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the BackupData table. Each write runs between database.c() and database.g();
 * database.l() is reached only when the statement did not throw.
 */
public final class BackupDao implements BackupDaoContract {
    public final g_2 database;
    public final r1.b_2<BackupData> insertionAdapter;
    public final r1.a_2<BackupData> deletionAdapter;
    public final r1.e_2 deleteByTypeStatement;
    public final r1.e_2 deleteBeforeTimestampStatement;
    public final r1.e_2 deleteDebugCountersStatement;

    public BackupDao(g_2 database) {
        this.database = database;
        insertionAdapter = new r1.b_2(database) {
            @Override
            public void d(w1.f_2 statement, Object item) {
                BackupData entity = (BackupData) item;
                long id = entity.id;
                statement.a.bindLong(1, id);
                long timestamp = entity.timestamp;
                statement.a.bindLong(2, timestamp);
                String type = entity.type;
                // Nulls are bound with bindNull instead of being passed to bindString.
                if (type == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, type);
                }
                String data = entity.data;
                if (data == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, data);
                }
            }

            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. Any
                // other id replaces the row with that id, so id 5 overwrites row 5.
                return "INSERT OR REPLACE INTO `BackupData` (`id`,`timestamp`,`type`,`data`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        deletionAdapter = new r1.a_2<BackupData>(database) {
            @Override
            public String b() {
                return "DELETE FROM `BackupData` WHERE `id` = ?";
            }
        };
        deleteByTypeStatement = new r1.e_2(database) {
            @Override
            public String b() {
                return "DELETE FROM backupdata WHERE type=?";
            }
        };
        deleteBeforeTimestampStatement = new r1.e_2(database) {
            @Override
            public String b() {
                return "DELETE FROM backupdata WHERE timestamp<?";
            }
        };
        deleteDebugCountersStatement = new r1.e_2(database) {
            @Override
            public String b() {
                // This type literal must match the one in getLatestDebugCounter.
                return "DELETE FROM backupdata WHERE type='debugCounters'";
            }
        };
    }

    public List<BackupData> getAll() {
        // Rows come back in no guaranteed order. An empty table gives an empty list.
        r1.d_2 query = r1.d_2.b("SELECT * FROM backupdata", 0);
        database.b();
        Cursor cursor = t1.b_2.b(database, query, false, null);
        ArrayList<BackupData> list;
        try {
            int idIndex = r.d_2.f(cursor, "id");
            int timestampIndex = r.d_2.f(cursor, "timestamp");
            int typeIndex = r.d_2.f(cursor, "type");
            int dataIndex = r.d_2.f(cursor, "data");
            // Sized from the row count so the list never grows while it is filled.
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
            // The cursor is closed even if reading a column throws.
            cursor.close();
            query.h();
        }
        return list;
    }

    public List<BackupData> getByType(String type) {
        // Oldest first. Rows with equal timestamps have no defined order among themselves.
        r1.d_2 query = r1.d_2.b("SELECT * FROM backupdata WHERE type=? ORDER BY timestamp ASC", 1);
        query.g(1, type);
        database.b();
        Cursor cursor = t1.b_2.b(database, query, false, null);
        ArrayList<BackupData> list;
        try {
            int idIndex = r.d_2.f(cursor, "id");
            int timestampIndex = r.d_2.f(cursor, "timestamp");
            int typeIndex = r.d_2.f(cursor, "type");
            int dataIndex = r.d_2.f(cursor, "data");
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
            query.h();
        }
        return list;
    }

    /**
     * Deletes every row whose timestamp is strictly less than the argument. For example, 1000
     * removes rows at 999 and keeps rows at 1000.
     */
    public void deleteById(long timestamp) {
        database.b();
        w1.f_2 statement = deleteBeforeTimestampStatement.a();
        statement.a.bindLong(1, timestamp);
        database.c();
        try {
            statement.a();
            database.l();
        } finally {
            database.g();
            r1.e_2 shared = deleteBeforeTimestampStatement;
            // frees the shared statement for reuse
            if (statement == shared.c) {
                shared.a_5.set(false);
            }
        }
    }

    /**
     * An empty array writes nothing. Items with id 0 get new rows, and any other id replaces that
     * row.
     */
    public void insert(BackupData... items) {
        database.b();
        database.c();
        try {
            insertionAdapter.f(items);
            database.l();
        } finally {
            database.g();
        }
    }

    public void deleteDebugCounters() {
        database.b();
        w1.f_2 statement = deleteDebugCountersStatement.a();
        database.c();
        try {
            statement.a();
            database.l();
        } catch (Throwable e) {
            database.g();
            deleteDebugCountersStatement.c(statement);
            throw e;
        }
        database.g();
        r1.e_2 shared = deleteDebugCountersStatement;
        if (statement == shared.c) {
            shared.a_5.set(false);
        }
    }

    public void deleteByType(String type) {
        database.b();
        w1.f_2 statement = deleteByTypeStatement.a();
        // Unlike the insert adapter, there is no null branch before bindString here.
        statement.a.bindString(1, type);
        database.c();
        try {
            statement.a();
            database.l();
        } catch (Throwable e) {
            database.g();
            deleteByTypeStatement.c(statement);
            throw e;
        }
        database.g();
        r1.e_2 shared = deleteByTypeStatement;
        if (statement == shared.c) {
            shared.a_5.set(false);
        }
    }

    public void delete(BackupData... items) {
        database.b();
        database.c();
        try {
            r1.e_2 adapter = deletionAdapter;
            w1.f_2 statement = adapter.a();
            try {
                // Rows are matched by id alone. An item still holding id 0 deletes nothing,
                // because nullif means id 0 is never stored.
                for (BackupData item : items) {
                    long id = item.id;
                    statement.a.bindLong(1, id);
                    statement.a();
                }
            } finally {
                // Runs even if one delete throws, in which case the remaining items are skipped.
                adapter.c(statement);
            }
            database.l();
        } finally {
            database.g();
        }
    }

    public BackupData getLatestDebugCounter() {
        // Returns only the newest debugCounters row.
        r1.d_2 query = r1.d_2.b("SELECT * FROM backupdata WHERE type='debugCounters' ORDER BY timestamp DESC LIMIT 1", 0);
        database.b();
        g_2 db = database;
        BackupData item = null;
        Cursor cursor = t1.b_2.b(db, query, false, null);
        try {
            int idIndex = r.d_2.f(cursor, "id");
            int timestampIndex = r.d_2.f(cursor, "timestamp");
            int typeIndex = r.d_2.f(cursor, "type");
            int dataIndex = r.d_2.f(cursor, "data");
            // An empty result leaves item null, so callers get null when no such row exists.
            if (cursor.moveToFirst()) {
                item = new BackupData();
                item.id = cursor.getLong(idIndex);
                item.timestamp = cursor.getLong(timestampIndex);
                item.type = cursor.getString(typeIndex);
                item.data = cursor.getString(dataIndex);
            }
        } finally {
            cursor.close();
            query.h();
        }
        return item;
    }
}
