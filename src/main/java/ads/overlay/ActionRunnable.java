/*
 * Packs one of five deferred actions into a single Runnable: each constructor fixes kind from 0 to
 * 4 and stores the two objects that action needs, and run() switches on kind and casts owner and
 * payload back to those types. The five actions are: set a window background drawable, pass a
 * loaded native ad to a listener, apply a service entry to its record, fill an AtomicReference
 * while holding its monitor, and feed a Callable's outcome into a task object.
 */
package ads.overlay;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import app.ads.NativeAdImpl;

import com.google.android.gms.internal.ads.n0_2;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.service.ServiceBinder;
import app.service.ServiceCore;
import app.service.ServiceEntry;
import app.service.ServiceFlags;
import app.service.ServiceRecord;
import app.service.ValueFetcher;

import app.task.NativeAdManager;

public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch of run(); owner and payload must hold exactly the types the matching
     * constructor stored, or the casts in run() throw ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionRunnable(OverlayBackgroundLoader overlayBackgroundLoader, Drawable drawable) {
        this.kind = 0;
        this.owner = overlayBackgroundLoader;
        this.payload = drawable;
    }

    public ActionRunnable(NativeAdManager action, NativeAdImpl nativeAdImpl) {
        this.kind = 1;
        this.owner = action;
        this.payload = nativeAdImpl;
    }

    public ActionRunnable(ServiceBinder binder, ServiceEntry entry) {
        this.kind = 2;
        this.owner = binder;
        this.payload = entry;
    }

    public ActionRunnable(ValueFetcher fetcher, AtomicReference reference) {
        this.kind = 3;
        this.owner = fetcher;
        this.payload = reference;
    }

    /**
     * Unlike the other constructors, this one puts the task in payload and the callable in owner,
     * and the default branch of run() reads them that way round.
     */
    public ActionRunnable(com.google.android.gms.tasks.e_2 task, Callable callable) {
        this.kind = 4;
        this.payload = task;
        this.owner = callable;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((OverlayBackgroundLoader) this.owner).overlay.b.getWindow().setBackgroundDrawable((Drawable) this.payload);
                return;

            case 1:
                NativeAdManager action = (NativeAdManager) this.owner;
                NativeAdImpl nativeAdImpl = (NativeAdImpl) this.payload;
                try {
                    // With no listener set, the ad is dropped and no observer is attached; the
                    // observer is attached only after onAdLoaded returns without throwing.
                    if (action.state.listener != null) {
                        action.state.listener.onAdLoaded(nativeAdImpl);
                        action.attachObserver(nativeAdImpl.wrapObserver());
                    }
                } catch (RemoteException e) {
                    n0_2.l("#007 Could not call remote method.", e);
                }

                return;

            case 2:
                ServiceBinder binder = (ServiceBinder) this.owner;
                ServiceEntry entry = (ServiceEntry) this.payload;
                binder.core.verifyState();
                // Both branches look up the record by the entry's id and do nothing if none is
                // found. A null detail value selects applyEntry and any other value selects
                // applyDetailedEntry. A null id throws NullPointerException before the lookup.
                if (entry.detail.value() == null) {
                    ServiceCore core = binder.core;
                    String id = entry.id;
                    Objects.requireNonNull(id, "null reference");
                    ServiceRecord record = core.findRecord(id);
                    if (record != null) {
                        core.applyEntry(entry, record);
                    }
                } else {
                    ServiceCore core = binder.core;
                    String id = entry.id;
                    Objects.requireNonNull(id, "null reference");
                    ServiceRecord record = core.findRecord(id);
                    if (record != null) {
                        core.applyDetailedEntry(entry, record);
                    }
                }

                return;
            case 3:
                AtomicReference atomicReference = (AtomicReference) this.payload;
                // The monitor is held while the value is set so that notify() is legal. The
                // finally block wakes a thread waiting on this reference even if the lookup
                // throws.
                synchronized (atomicReference) {
                    try {
                        AtomicReference reference = (AtomicReference) this.payload;
                        ValueFetcher fetcher = (ValueFetcher) this.owner;
                        reference.set(fetcher.host.settings.lookup(fetcher.host.identity().key(), ServiceFlags.FETCH_FLAG));
                        return;
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
            // A normal result from call() goes to v on the task. An Exception goes to u as is, and
            // any other Throwable is first wrapped in a RuntimeException.
            default:
                try {
                    ((com.google.android.gms.tasks.e_2) this.payload).v(((Callable) this.owner).call());
                } catch (Exception e) {
                    ((com.google.android.gms.tasks.e_2) this.payload).u(e);
                } catch (Throwable th) {
                    ((com.google.android.gms.tasks.e_2) this.payload).u(new RuntimeException(th));
                }
        }
    }
}
