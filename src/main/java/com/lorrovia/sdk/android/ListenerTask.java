package com.lorrovia.sdk.android;

import tasks.k_2;

import com.lorrovia.sdk.android.data.callbacks.CollectionCallback;
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel;
import com.gartedex.ui.auth.signup.inapppurchase.billing.BillingViewModel;

import ec.q_2;
import ec.r_2;
import ec.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import t8.b6_2;

import zb.k0_2;
import zb.o_2;
import zb.q0_2;

/**
 * Runs one action chosen by kind. Each branch casts receiver and argument to the types its
 * constructor stored.
 */
public final class ListenerTask implements Runnable {
    /** Selects which action run() performs. */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AtomManager.doFetchChannels((AtomManager) receiver, (CollectionCallback) argument);
                return;
            case 1:
                {
                    zb.u_2 client = (zb.u_2) receiver;
                    zb.h0_2 listener = (zb.h0_2) argument;
                    o_2 eventManager = client.h;
                    zb.g0_2 query = listener.a;
                    o_2.b_2 queryInfo = eventManager.b.get(query);
                    // The first listener for a query creates its entry and starts the listen.
                    // Later listeners only join the existing entry.
                    boolean firstListen = queryInfo == null;
                    if (firstListen) {
                        queryInfo = new o_2.b_2();
                        eventManager.b.put(query, queryInfo);
                    }
                    queryInfo.a.add(listener);
                    g.a_2.h(!listener.a(eventManager.d), "onOnlineStateChanged() shouldn't raise an event for brand-new listeners.");
                    q0_2 snapshot = queryInfo.b;
                    if (snapshot != null && listener.b(snapshot)) {
                        eventManager.b();
                    }
                    // Only the first listener sets up the target and the initial view.
                    if (firstListen) {
                        k0_2 syncEngine = eventManager.a;
                        syncEngine.g("listen");
                        g.a_2.h(!syncEngine.c.containsKey(query), "We already listen to query: %s", query);
                        ac.l_2 localStore = syncEngine.a_5;
                        zb.l0_2 target = query.k();
                        ac.x0_2 targetData = localStore.h.c(target);
                        z_2 targetChange = null;
                        int targetId;
                        // A target already known for the query keeps its id. Otherwise the id and
                        // data are read back from allocation after the "Allocate target" call.
                        if (targetData != null) {
                            targetId = targetData.b;
                        } else {
                            ac.l_2.b_2 allocation = new ac.l_2.b_2(null);
                            localStore.a.i("Allocate target", new k_2(localStore, allocation, target));
                            targetId = allocation.b;
                            targetData = allocation.a;
                        }
                        // The maps are filled only when the id is absent, so an existing entry is
                        // left unchanged.
                        if (localStore.i.get(targetId) == null) {
                            localStore.i.put(targetId, targetData);
                            localStore.j.put(target, targetId);
                        }
                        int allocatedId = targetData.b;
                        b6_2 queryResult = syncEngine.a_5.a(query, true);
                        q0_2.a_2 syncState = q0_2.a_2.NONE;
                        // When another query already uses this target id, the new view starts from
                        // that query's synced state with empty key sets.
                        if (syncEngine.d.get(allocatedId) != null) {
                            zb.g0_2 existingQuery = syncEngine.d.get(allocatedId).get(0);
                            boolean synced = syncEngine.c.get(existingQuery).c.b == q0_2.a_2.SYNCED;
                            pb.f_2<bc.h_2> emptyKeys;
                            targetChange = new z_2(com.google.protobuf.h_2.b, synced, emptyKeys = bc.h_2.b, emptyKeys, emptyKeys);
                        }
                        zb.p0_2 view = new zb.p0_2(query, (pb.f_2) queryResult.b);
                        n8.y_2 viewChange = view.a(view.c((pb.d_2) queryResult.a), targetChange);
                        syncEngine.o((List) viewChange.b, allocatedId);
                        zb.i0_2 queryView = new zb.i0_2(query, allocatedId, view);
                        syncEngine.c.put(query, queryView);
                        // Several queries may share one target id, so each id maps to a list,
                        // created with room for one.
                        if (!syncEngine.d.containsKey(allocatedId)) {
                            syncEngine.d.put(allocatedId, new ArrayList<>(1));
                        }
                        syncEngine.d.get(allocatedId).add(query);
                        q0_2 viewSnapshot = (q0_2) viewChange.a;
                        k0_2.c_2 callback = syncEngine.n;
                        List singletonList = Collections.singletonList(viewSnapshot);
                        ((o_2) callback).a(singletonList);
                        syncEngine.b.d(targetData);
                        // The query entry records the target id once the initial snapshot has been
                        // delivered.
                        queryInfo.c = targetData.b;
                    }
                    return;
                }
            case 2:
                {
                    r_2 provider = (r_2) receiver;
                    lk.o_2 channel = (lk.o_2) argument;
                    channel.l();
                    provider.a = com.google.android.gms.tasks.d_2.c(fc.k_2.c, new q_2(provider));
                    return;
                }
            default:
                {
                    InAppPurchaseViewModel inAppPurchaseViewModel = (InAppPurchaseViewModel) receiver;
                    List list = (List) argument;
                    BillingViewModel billingViewModel = inAppPurchaseViewModel.billingViewModel;
                    // With no billing view model the SKU query is skipped.
                    if (billingViewModel != null) {
                        billingViewModel.billingClientLifecycle.querySkuDetails(list);
                    }
                    return;
                }
        }
    }

    public ListenerTask(AtomManager atomManager, CollectionCallback collectionCallback) {
        kind = 0;
        receiver = atomManager;
        argument = collectionCallback;
    }

    public ListenerTask(InAppPurchaseViewModel inAppPurchaseViewModel, List list) {
        kind = 3;
        receiver = inAppPurchaseViewModel;
        argument = list;
    }

    public ListenerTask(r_2 provider, lk.o_2 channel) {
        kind = 2;
        receiver = provider;
        argument = channel;
    }

    public ListenerTask(zb.u_2 client, zb.h0_2 listener) {
        kind = 1;
        receiver = client;
        argument = listener;
    }
}
