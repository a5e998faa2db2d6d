/*
 * Injects the update receiver's dependencies the first time it gets a broadcast. The volatile
 * INJECTED flag is checked twice, with the second check under LOCK, so two broadcasts arriving
 * together inject only once. The component comes from the receiving context and is cast to
 * AppUpdateReceiverInjector.
 */
package app.broadcast.appupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import com.gartedex.broadcast.appupdate.AppUpdateBroadReceiver;

public abstract class BaseAppUpdateReceiver extends BroadcastReceiver {
    public final Object LOCK = new Object();
    public volatile boolean INJECTED = false;

    // Injects the receiver's dependencies once, on the first broadcast it gets.
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!INJECTED) {
            // The second check inside the lock stops a thread that waited on LOCK from injecting
            // again after another thread has finished.
            synchronized (LOCK) {
                if (!INJECTED) {
                    AppUpdateReceiverInjector injector = (AppUpdateReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    // The cast assumes the concrete subclass is an AppUpdateBroadReceiver; any
                    // other subclass throws ClassCastException here.
                    injector.injectAppUpdateReceiver((AppUpdateBroadReceiver) this);
                    // The flag is set only after injection returns, so an exception from the
                    // injector leaves it false and the next broadcast tries again.
                    INJECTED = true;
                }
            }
        }
    }
}
