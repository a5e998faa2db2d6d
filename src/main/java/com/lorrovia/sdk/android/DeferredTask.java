package com.lorrovia.sdk.android;

import android.content.Context;
import android.content.Intent;

import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.gartedex.broadcast.password.ChangePasswordReceiver;
import com.gartedex.ui.auth.AuthActivity;

/**
 * The constructor fixes kind, and run() casts receiver and argument to the types that constructor
 * takes.
 */
public final class DeferredTask implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AtomManager.doFetchSmartConnect((AtomManager) receiver, (CollectionCallback) argument);
                return;
            case 2:
                {
                    ad.g_2 collector = (ad.g_2) receiver;
                    cd.h_2 time = (cd.h_2) argument;
                    dd.b_2 reading = collector.b(time);
                    // A null result is skipped, so only non-null readings are added.
                    if (reading != null) {
                        collector.b.add(reading);
                    }
                    return;
                }
            // Any kind other than 0 and 2 runs this branch.
            default:
                {
                    Context context = (Context) argument;
                    // The clear-preference broadcast is best effort. A failure is only printed,
                    // and the auth screen still opens.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("action_clear_preference");
                        l1.a_2.a(context).c(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(context, AuthActivity.class);
                    // The flag bits are set as one packed value, replacing any flags already on
                    // the intent.
                    intent.setFlags(805306368);
                    context.startActivity(intent);
                    return;
                }
        }
    }

    public DeferredTask(ad.g_2 collector, cd.h_2 time) {
        kind = 2;
        this.receiver = collector;
        this.argument = time;
    }

    public DeferredTask(AtomManager atomManager, CollectionCallback collectionCallback) {
        kind = 0;
        this.receiver = atomManager;
        this.argument = collectionCallback;
    }

    public DeferredTask(ChangePasswordReceiver changePasswordReceiver, Context context) {
        kind = 3;
        this.receiver = changePasswordReceiver;
        this.argument = context;
    }
}
