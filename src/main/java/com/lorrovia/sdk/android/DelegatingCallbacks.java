/*
 * Bridges an unable-to-connect callback to AtomManager.redialOnUnableToConnect. It holds the
 * manager and the Android context captured at construction, so the callback needs no other state.
 */
package com.lorrovia.sdk.android;

import android.content.Context;

import com.lorrovia.core.exceptions.AtomException;

/**
 * Passes an unable-to-connect report to the AtomManager with the stored context.
 */
public final class DelegatingCallbacks implements UnableToConnectListener {
    /**
     * Typed as Object; onUnableToConnect casts it back to AtomManager.
     */
    public final Object owner;

    public final Object payload;

    public DelegatingCallbacks(AtomManager atomManager, Context argContext) {
     this.owner = atomManager;
     this.payload = argContext;
    }

    @Override
    public void onUnableToConnect(AtomException atomException, ConnectionDetails details) {
     ((AtomManager) this.owner).redialOnUnableToConnect((Context) this.payload, atomException, details);
    }
}
