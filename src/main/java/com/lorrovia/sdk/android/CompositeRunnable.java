/*
 * Captures an AtomManager with a Context, a dial exception and connection details, so that
 * handleDialErrorWithStatusRetry can be invoked later through run().
 */
package com.lorrovia.sdk.android;

import android.content.Context;

import com.lorrovia.core.exceptions.AtomException;

public final class CompositeRunnable implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public final Object extra;
    public final Object detail;

    @Override
    public final void run() {
        // Only kind 0 exists, and the sole constructor sets it, so run() always performs the
        // error-handling call.
        switch (kind) {
            case 0:
                ((AtomManager) receiver).handleDialErrorWithStatusRetry((Context) argument, (AtomException) extra, (ConnectionDetails) detail);
                return;
        }
    }

    public CompositeRunnable(AtomManager atomManager, Context context, AtomException atomException, ConnectionDetails connectionDetails) {
        kind = 0;
        this.receiver = atomManager;
        this.argument = context;
        this.extra = atomException;
        this.detail = connectionDetails;
    }
}
