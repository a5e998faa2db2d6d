/*
 * Keeps one process-wide registry of service bindings and wraps Context.bindService and
 * unbindService around it. bind takes the context's class name as the tag and delegates to
 * bindWithTag. bindWithTag skips binding when the target package is marked stopped, binds
 * RatingCloseListener connections directly, and records every other connection in bindings only
 * while its bind is live. unbind looks connections up in that same map and swallows every caught
 * unbind failure.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.RecentlyNonNull;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.location.LocationRows;
import app.rating.RatingCloseListener;

public class ConnectionTracker {

    /**
     * Monitor used only by getInstance, so that concurrent first calls create a single tracker.
     */
    public static final Object lock = new Object();
    /**
     * Volatile so that a thread seeing a non-null value outside the lock also sees a fully
     * constructed tracker.
     */
    public static volatile ConnectionTracker instance = null;
    /**
     * Maps each tracked connection to itself. An entry exists from just before bindService until
     * the bind fails or unbind runs. RatingCloseListener connections are never stored.
     */
    public ConcurrentHashMap<ServiceConnection, ServiceConnection> bindings = new ConcurrentHashMap<>();

    @RecentlyNonNull
    public static ConnectionTracker getInstance() {
        // Double-checked: the outer test keeps later calls lock-free, and the inner test stops two
        // racing first callers from each creating a tracker.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Objects.requireNonNull(connectionTracker, "null reference");
        return connectionTracker;
    }


    public boolean bind(
        @RecentlyNonNull Context context,
        @RecentlyNonNull Intent intent,
        @RecentlyNonNull ServiceConnection serviceConnection,
        int i2) {
        return bindWithTag(context, context.getClass().getName(), intent, serviceConnection, i2);
    }


    public void unbind(@RecentlyNonNull Context context, @RecentlyNonNull ServiceConnection serviceConnection) {
        // Tracked connections are unbound through the stored mapping and then dropped. The finally
        // clears the entry even if unbindService throws something not caught here, so no stale key
        // remains.
        if ((!(serviceConnection instanceof RatingCloseListener)) && bindings.containsKey(serviceConnection)) {
            try {
                ServiceConnection boundService = bindings.get(serviceConnection);
                try {
                    context.unbindService(boundService);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {

                }
                return;
            } finally {
                bindings.remove(serviceConnection);
            }
        }
        // Untracked and RatingCloseListener connections still go to unbindService. The caught
        // exceptions, such as unbinding a connection that was never bound, are ignored.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {

        }
    }

    public final boolean bindWithTag(
        @RecentlyNonNull Context context,
        @RecentlyNonNull String tag,
        @RecentlyNonNull Intent intent,
        @RecentlyNonNull ServiceConnection serviceConnection,
        int i2) {
        boolean added = false;

        ComponentName componentName = intent.getComponent();
        // True only when the package is found and its flags mark it stopped. In that case the
        // method returns false without calling bindService.
        boolean contains = false;
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            String targetPackage = "com.google.android.gms";

            targetPackage.equals(packageName);

            try {
                // If the package is missing, contains stays false and the bind is still attempted.
                ApplicationInfo applicationInfo = LocationRows.of(context).context.getPackageManager().getApplicationInfo(packageName, 0);
                // target app is in the stopped state
                if ((applicationInfo.flags & 2097152) != 0) contains = true;
            } catch (PackageManager.NameNotFoundException unused) {

            }
        }
        if (!contains) {
            if ((serviceConnection instanceof RatingCloseListener)) {
                added = context.bindService(intent, serviceConnection, i2);
            } else {
                // putIfAbsent keeps the first registration, so binding the same connection twice
                // leaves a single entry.
                ServiceConnection serviceConnectionExisting = bindings.putIfAbsent(serviceConnection, serviceConnection);
                if (serviceConnectionExisting != null && serviceConnection != serviceConnectionExisting) {
                    String.format(
                        "Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, tag, intent.getAction());
                }
                try {
                    added = context.bindService(intent, serviceConnection, i2);
                } finally {
                    // A failed or throwing bind undoes the entry. remove(key, value) deletes it
                    // only while it still maps to this same connection.
                    if (!added) {
                        bindings.remove(serviceConnection, serviceConnection);
                    }
                }
            }
        }
        return added;
    }
}
