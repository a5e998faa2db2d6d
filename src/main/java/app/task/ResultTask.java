/*
 * Runs one of three follow-up steps selected by kind: delivering one native ad from a list to the
 * matching listener on an ad manager, calling a callback once a shared counter reaches a total, or
 * binding a view to a tracker. The int field count holds a list position, a total, or a value that
 * is reduced by one before use, depending on kind. The constructors assign the state, item and
 * items fields differently for each kind.
 */
package app.task;

import android.os.RemoteException;
import android.view.View;

import app.ads.NativeAdContent;
import app.ads.NativeAdData;
import app.ads.NativeAdHost;
import app.ads.NativeAdImpl;
import app.ads.ViewTracker2;

import app.dynamic.ViewWrapper;

import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.g1_2;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResultTask implements Runnable {
    public final int kind;
    public final Object state;
    public final Object item;
    public final int count;
    public final Object items;

    public ResultTask(com.google.android.gms.ads.internal.c_2 adManager, NativeAdHost nativeAd, int position, List list) {
        this.kind = 0;
        this.state = adManager;
        this.item = nativeAd;
        this.count = position;
        this.items = list;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    com.google.android.gms.ads.internal.c_2 adManager = (com.google.android.gms.ads.internal.c_2) this.state;
                    NativeAdHost nativeAd = (NativeAdHost) this.item;
                    // True while more ads follow this one in the list.
                    boolean hasMore = this.count != ((List) this.items).size() - 1;
                    ViewWrapper wrapper;
                    // The branches are tried in order. NativeAdData prefers t over s, and
                    // NativeAdContent prefers t over r. Only the two t branches convert the ad
                    // through i6 first.
                    if (nativeAd instanceof NativeAdData && adManager.f.t != null) {
                        adManager.d = hasMore;
                        NativeAdImpl nativeAdImpl = com.google.android.gms.ads.internal.c_2.i6(nativeAd);
                        adManager.f.t.g3(nativeAdImpl);
                        wrapper = nativeAdImpl.getMediaViewWrapper();
                    } else if (nativeAd instanceof NativeAdData && adManager.f.s != null) {
                        adManager.d = hasMore;
                        NativeAdData nativeAdData = (NativeAdData) nativeAd;
                        adManager.f.s.i3(nativeAdData);
                        wrapper = nativeAdData.getMediaViewWrapper();
                    } else if (nativeAd instanceof NativeAdContent && adManager.f.t != null) {
                        adManager.d = hasMore;
                        NativeAdImpl nativeAdImpl = com.google.android.gms.ads.internal.c_2.i6(nativeAd);
                        adManager.f.t.g3(nativeAdImpl);
                        wrapper = nativeAdImpl.getMediaViewWrapper();
                    } else if (nativeAd instanceof NativeAdContent && adManager.f.r != null) {
                        adManager.d = hasMore;
                        NativeAdContent nativeAdContent = (NativeAdContent) nativeAd;
                        adManager.f.r.g1(nativeAdContent);
                        wrapper = nativeAdContent.getMediaViewWrapper();
                    } else {
                        adManager.U5(3, hasMore);
                        return;
                    }
                    // k6 receives the media view wrapper of whichever object was delivered.
                    adManager.k6(wrapper);
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
                }
                return;
            case 1:
                // Each run increments the shared counter, and the callback fires once the counter
                // reaches count. With a total of 3, the third run and any run after it call a with
                // h_2.k of the list.
                if (((AtomicInteger) this.item).incrementAndGet() >= this.count) {
                    try {
                        ((c1_2) this.state).a(com.google.android.gms.internal.ads.h_2.k((List) this.items));
                    } catch (ExecutionException | InterruptedException e) {
                        // A failure from h_2.k goes to n0_2.b(5) instead of reaching the callback.
                        com.google.android.gms.internal.ads.n0_2.b(5);
                    }
                }
                return;
            default: {
                g1_2 binder = (g1_2) this.state;
                View view = (View) this.item;
                ViewTracker2 tracker = (ViewTracker2) this.items;
                // The stored position is reduced by one before it is passed to b.
                int index = this.count - 1;
                String[] names = g1_2.A;
                binder.b(view, tracker, index);
                return;
            }
        }
    }

    /**
     * Kind 2 binds the view to the tracker through b.
     */
    public ResultTask(g1_2 binder, View view, ViewTracker2 tracker, int position) {
        this.kind = 2;
        this.state = binder;
        this.item = view;
        this.items = tracker;
        this.count = position;
    }

    /**
     * Kind 1: every task built for one batch should share the same counter, total, callback and
     * list.
     */
    public ResultTask(AtomicInteger counter, int total, c1_2 callback, List list) {
        this.kind = 1;
        this.item = counter;
        this.count = total;
        this.state = callback;
        this.items = list;
    }
}
