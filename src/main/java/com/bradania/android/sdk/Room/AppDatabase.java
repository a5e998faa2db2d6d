package com.bradania.android.sdk.Room;

import android.content.Context;

import androidx.room.f_2;
import androidx.room.g_2;

import app.backup.BackupDaoContract;
import app.backup.MlsDao;

public abstract class AppDatabase extends g_2 {

    public abstract BackupDaoContract getBackupDao();
    public abstract MlsDao getMlsDao();

    public static volatile AppDatabase INSTANCE;
    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the second
     * null check stops two threads that both saw null from building two databases.
     */
    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    g_2.a_2 builder = f_2.a(
                            context, AppDatabase.class, "BradaNiaSDK_DB");
                    builder.k = false;
                    builder.l = true;
                    builder.j = builder.b != null;
                    builder.h = true;
                    INSTANCE = (AppDatabase) builder.b();
                }
            }
        }
        return INSTANCE;
    }
}
