package app.backup;

import android.database.Cursor;

import androidx.room.g_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO for the MLSData table: inserts replace on conflict, and lookups are by key.
 */
public final class MlsDao implements LocationDao {
    public final g_2 database;
    public final r1.b_2<MlsData> insertionAdapter;

    public MlsDao(g_2 database) {
        this.database = database;
        insertionAdapter = new r1.b_2(database) {
            @Override
            public void d(w1.f_2 statement, Object item) {
                MlsData entity = (MlsData) item;
                String key = entity.key;
                if (key == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, key);
                }
                String loc = entity.loc;
                if (loc == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, loc);
                }
            }

            @Override
            public String b() {
                // On a uniqueness conflict, OR REPLACE deletes the old row and inserts this one
                // instead of failing.
                return "INSERT OR REPLACE INTO `MLSData` (`key`,`loc`) VALUES (?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    public MlsData getByKey(String key) {
        // key is quoted with backquotes because KEY is an SQLite keyword.
        r1.d_2 query = r1.d_2.b("SELECT * FROM mlsdata WHERE `key`=?", 1);
        query.g(1, key);
        database.b();
        g_2 db = database;
        MlsData item = null;
        Cursor cursor = t1.b_2.b(db, query, false, null);
        try {
            int keyIndex = r.d_2.f(cursor, "key");
            int locIndex = r.d_2.f(cursor, "loc");
            // Returns null when no row matches. If several rows match, only the first is read.
            if (cursor.moveToFirst()) {
                item = new MlsData();
                item.key = cursor.getString(keyIndex);
                item.loc = cursor.getString(locIndex);
            }
        } finally {
            cursor.close();
            query.h();
        }
        return item;
    }
}
