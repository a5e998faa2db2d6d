package tasks;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the Firestore local store's schema holder: the SQLite database that its index-table
 * migration (ActionRunnable kind 0) writes to.
 */
public final class DatabaseHolder {
    public final SQLiteDatabase db;

    public DatabaseHolder(SQLiteDatabase db) {
        this.db = db;
    }
}
