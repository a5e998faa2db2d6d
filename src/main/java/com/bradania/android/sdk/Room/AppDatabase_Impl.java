/*
 * Implements the Room database for the BackupData and MLSData tables. createOpenHelper gives Room
 * a version-4 delegate that creates, drops, validates and opens those tables.
 * createInvalidationTracker watches both tables so that writes notify observers. clearAllTables
 * empties both tables in one transaction, then checkpoints the write-ahead log and vacuums. Each
 * DAO getter builds its DAO once per database instance, using a volatile field and a lock on this.
 */
package com.bradania.android.sdk.Room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.backup.BackupDao;
import app.backup.BackupDaoContract;
import app.backup.MlsDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Filled on first getBackupDao call. It is volatile so that the unlocked null check sees a
     * fully built DAO published by another thread.
     */
    public volatile BackupDaoContract _backupDao;

    public volatile MlsDao _mlsDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow tables or views, the tracker follows just the two named tables. A write
        // to either one invalidates observers of that table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BackupData", "MLSData");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares the delegate's version 4 with the version stored in the file to decide
        // whether to create, migrate or fall back. The two hash strings are handed to
        // RoomOpenHelper for the schema identity check.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BackupData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT, `data` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MLSData` (`key` TEXT NOT NULL, `loc` TEXT, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash in the master table's fixed row, so a later open can
                // compare it and detect a changed schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c2a18065399a83b24d31fcc5875bf51')");
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step and removes full-text-search sync triggers from
                // the file.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used on the destructive fallback path, so every backup and MLS row is discarded.
                // The loop that follows only checks that each registered callback is non-null and
                // calls no method on it.
                _db.execSQL("DROP TABLE IF EXISTS `BackupData`");
                _db.execSQL("DROP TABLE IF EXISTS `MLSData`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored and invalidation tracking is started before the
                // callbacks run, so a callback's onOpen sees a working tracker.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds on disk; the first mismatch returns a failure holding both
            // descriptions. The Column arguments are name, type, not-null, primary-key position,
            // default and origin. For example, `id` is primary-key position 1, while `type` and
            // `data` may be null. If `timestamp` had become nullable on disk, the equality check
            // would fail.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsBackupData = new HashMap<String, TableInfo.Column>(4);
                _columnsBackupData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBackupData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsBackupData.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsBackupData.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBackupData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBackupData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBackupData = new TableInfo("BackupData", _columnsBackupData, _foreignKeysBackupData, _indicesBackupData);
                final TableInfo _existingBackupData = TableInfo.read(_db, "BackupData");
                if (!_infoBackupData.equals(_existingBackupData)) {
                    return new RoomOpenHelper.ValidationResult(false, "BackupData(com.bradania.android.sdk.Room.BackupData).\n"
                            + " Expected:\n" + _infoBackupData + "\n"
                            + " Found:\n" + _existingBackupData);
                }
                final HashMap<String, TableInfo.Column> _columnsMLSData = new HashMap<String, TableInfo.Column>(2);
                _columnsMLSData.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsMLSData.put("loc", new TableInfo.Column("loc", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMLSData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMLSData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMLSData = new TableInfo("MLSData", _columnsMLSData, _foreignKeysMLSData, _indicesMLSData);
                final TableInfo _existingMLSData = TableInfo.read(_db, "MLSData");
                if (!_infoMLSData.equals(_existingMLSData)) {
                    return new RoomOpenHelper.ValidationResult(false, "MLSData(com.bradania.android.sdk.Room.MLSData).\n"
                            + " Expected:\n" + _infoMLSData + "\n"
                            + " Found:\n" + _existingMLSData);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4c2a18065399a83b24d31fcc5875bf51", "6bfba9daafa3c9fe7dad37a3c4ddcdb9");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context cannot back the SQLite configuration, so it is rejected before the helper
        // is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        // The factory from the builder configuration creates the actual SQLite open helper, wired
        // to the delegate above through _openCallback.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Enforces the main-thread rule as configured on the builder before any SQL runs.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // DELETE empties the rows but keeps the tables and schema, so the validation hash
            // still matches afterwards.
            _db.execSQL("DELETE FROM `BackupData`");
            _db.execSQL("DELETE FROM `MLSData`");
            super.setTransactionSuccessful();
        } finally {
            // The steps in finally run even if a DELETE throws. The checkpoint copies the
            // write-ahead log back into the main file. VACUUM runs only when no transaction is
            // open, because SQLite refuses VACUUM inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BackupDaoContract getBackupDao() {
        // Double-checked lazy creation: the fast path skips the lock once the field is set. The
        // re-check inside synchronized(this) stops two threads from each building a BackupDao.
        if (_backupDao != null) {
            return _backupDao;
        } else {
            synchronized(this) {
                if(_backupDao == null) {
                    _backupDao = new BackupDao(this);
                }
                return _backupDao;
            }
        }
    }

    @Override
    public MlsDao getMlsDao() {
        // Same lazy, double-checked pattern as getBackupDao, keeping one MlsDao per database
        // instance.
        if (_mlsDao != null) {
            return _mlsDao;
        } else {
            synchronized(this) {
                if(_mlsDao == null) {
                    _mlsDao = new MlsDao(this);
                }
                return _mlsDao;
            }
        }
    }
}
