package com.bradania.android.sdk.Room;

import android.content.Context;

import androidx.room.h_2;

import app.backup.BackupDao;
import app.backup.BackupDaoContract;
import app.backup.MlsDao;
import dao.MlsDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile BackupDaoContract _backupDao;

    public volatile MlsDao _mlsDao;

    @Override
    public androidx.room.d_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Names the same two tables the open callback creates; keep both lists in step when adding
        // a table.
        return new androidx.room.d_2(this, _shadowTablesMap, _viewTables, "BackupData", "MLSData");
    }

    @Override
    public v1.c_2 f(androidx.room.a_2 configuration) {
        // The hash inserted into room_master_table on create is the same string passed as the
        // first hash argument at the end of this constructor; a schema change must update both.
        final h_2 _openCallback = new h_2(configuration, new h_2.a_2(4) {
            @Override
            public void a(v1.b_2 _db) {
                ((w1.a_2)_db).a.execSQL("CREATE TABLE IF NOT EXISTS `BackupData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT, `data` TEXT)");
                ((w1.a_2)_db).a.execSQL("CREATE TABLE IF NOT EXISTS `MLSData` (`key` TEXT NOT NULL, `loc` TEXT, PRIMARY KEY(`key`))");
                ((w1.a_2)_db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((w1.a_2)_db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c2a18065399a83b24d31fcc5875bf51')");
            }

            @Override
            public void f(v1.b_2 _db) {
                t1.b_2.a(_db);
            }

            @Override
            public void b(v1.b_2 _db) {
                ((w1.a_2)_db).a.execSQL("DROP TABLE IF EXISTS `BackupData`");
                ((w1.a_2)_db).a.execSQL("DROP TABLE IF EXISTS `MLSData`");
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void c(v1.b_2 _db) {
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void d(v1.b_2 _db) {
                // The opened database is stored before i(...) and the registered callbacks run, so
                // it is already set when they are invoked.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.i(_db);
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(v1.b_2 _db) {
            }

            // Checks each table against the expected layout in order and returns on the first
            // mismatch, so MLSData is not checked when BackupData already differs.
            @Override
            public h_2.b_2 g(v1.b_2 _db) {
                final HashMap<String, t1.e_2.a_2> _columnsBackupData = new HashMap<String, t1.e_2.a_2>(4);
                // These entries mirror the CREATE statement above: id is the NOT NULL primary key,
                // timestamp is NOT NULL, and type and data may be null.
                _columnsBackupData.put("id", new t1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsBackupData.put("timestamp", new t1.e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsBackupData.put("type", new t1.e_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsBackupData.put("data", new t1.e_2.a_2("data", "TEXT", false, 0, null, 1));
                final HashSet<t1.e_2.b_2> _foreignKeysBackupData = new HashSet<t1.e_2.b_2>(0);
                final HashSet<t1.e_2.d_2> _indicesBackupData = new HashSet<t1.e_2.d_2>(0);
                final t1.e_2 _infoBackupData = new t1.e_2("BackupData", _columnsBackupData, _foreignKeysBackupData, _indicesBackupData);
                final t1.e_2 _existingBackupData = t1.e_2.a(_db, "BackupData");
                if (!_infoBackupData.equals(_existingBackupData)) {
                    return new h_2.b_2(false, "BackupData(com.bradania.android.sdk.Room.BackupData).\n"
                            + " Expected:\n" + _infoBackupData + "\n"
                            + " Found:\n" + _existingBackupData);
                }
                final HashMap<String, t1.e_2.a_2> _columnsMLSData = new HashMap<String, t1.e_2.a_2>(2);
                // key is the NOT NULL primary key and loc may be null, matching the CREATE
                // statement.
                _columnsMLSData.put("key", new t1.e_2.a_2("key", "TEXT", true, 1, null, 1));
                _columnsMLSData.put("loc", new t1.e_2.a_2("loc", "TEXT", false, 0, null, 1));
                final HashSet<t1.e_2.b_2> _foreignKeysMLSData = new HashSet<t1.e_2.b_2>(0);
                final HashSet<t1.e_2.d_2> _indicesMLSData = new HashSet<t1.e_2.d_2>(0);
                final t1.e_2 _infoMLSData = new t1.e_2("MLSData", _columnsMLSData, _foreignKeysMLSData, _indicesMLSData);
                final t1.e_2 _existingMLSData = t1.e_2.a(_db, "MLSData");
                if (!_infoMLSData.equals(_existingMLSData)) {
                    return new h_2.b_2(false, "MLSData(com.bradania.android.sdk.Room.MLSData).\n"
                            + " Expected:\n" + _infoMLSData + "\n"
                            + " Found:\n" + _existingMLSData);
                }
                return new h_2.b_2(true, null);
            }
        }, "4c2a18065399a83b24d31fcc5875bf51", "6bfba9daafa3c9fe7dad37a3c4ddcdb9");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context fails here, before any SQLite configuration is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final v1.c_2.b_2 _sqliteConfig = new v1.c_2.b_2(_context, _name, _openCallback, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public BackupDaoContract getBackupDao() {
        // Lazily creates one DAO per database; the volatile field plus the second check under the
        // lock keep concurrent first calls from creating two.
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
        // Same lazy, locked creation as getBackupDao, for the MLS DAO.
        if (_mlsDao != null) {
            return _mlsDao;
        } else {
            synchronized(this) {
                if(_mlsDao == null) {
                    _mlsDao = new MlsDaoImpl(this);
                }
                return _mlsDao;
            }
        }
    }
}
