/*
 * Declares the Room database behind the SDK's BackupData and MLSData DAOs. It also lazily builds
 * one process-wide instance with double-checked locking.
 */
package com.bradania.android.sdk.Room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.backup.BackupDaoContract;
import app.backup.MlsDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract BackupDaoContract getBackupDao();
    public abstract MlsDao getMlsDao();

    public static volatile AppDatabase INSTANCE;
    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // If the stored schema version has no migration,
                    // fallbackToDestructiveMigration drops and recreates the tables, so their rows
                    // are lost. allowMainThreadQueries lets DAO calls run on the UI thread.
                    INSTANCE = Room.databaseBuilder(
                            context, AppDatabase.class, "BradaNiaSDK_DB")
                            .fallbackToDestructiveMigration()
                            .enableMultiInstanceInvalidation()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
