/*
 * Serves as one callback class for several unrelated jobs: each constructor sets kind and fills
 * the untyped slots primary, secondary and pending with its own collaborators. The methods cast
 * those slots to the types the matching constructor stored, and only handleResponse and onError
 * branch on kind. A method called on an instance built by a different constructor therefore fails
 * on a cast or a null. The reference-tracking methods (the kind 8 constructor) use pending as a
 * set of candidate keys, so resetPending must run before toggle, register, track, untrack or
 * removeMapping, and it must run again after flushPending.
 */
package app.session;

import tasks.DialogThumbsUpDownBinding;
import tasks.KeyQueue;
import tasks.KeyReference;
import tasks.KeyRemover;
import tasks.ReferenceTracker;
import tasks.TargetEntry;
import tasks.ToolbarBinding;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.ViewPositionTracker;
import app.ads.AdLoader;
import app.ads.AdHolder;
import app.ads.RenderListener;
import app.ads.WebView2;
import app.ads.AdResponse2;
import app.ads.RatingCloseListener;

import model.ActivityQrcodeBinding;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.internal.firebase_auth_api.c7_2;
import com.google.android.gms.internal.firebase_auth_api.k7_2;
import com.google.android.gms.internal.firebase_auth_api.y6_2;
import com.google.firebase.iid.FirebaseInstanceId;

import instanceid.ExecutorProvider;
import instanceid.FirestoreManager;
import instanceid.StringAppender;
import instanceid.DelayedDisconnectNotifier;

import authapi.AuthCallback;
import authapi.TokenRefreshHandler;
import authapi.PendingLookup;
import authapi.StatusCallback;
import authapi.UserRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

import adrequests.ResponseRunnable;

import requests.RequestCleanup;

import location.LocationCountryResolver;

import errors.ErrorFormatter;

import scheduling.DelayedConnectedNotifier;

import auth.AuthRequests;

/**
 * Callback whose behaviour depends on {@code kind}, which is set by the constructor used.
 */
public class CallbackHandler
        implements ErrorFormatter, RenderListener, AuthCallback, ReferenceTracker, com.google.android.gms.tasks.a_2 {
    /**
     * Fixed by the constructor used. Only handleResponse and onError read it, and they treat 6
     * separately from every other value.
     */
    public final int kind;
    /**
     * The meaning of these three slots depends entirely on the constructor. Each constructor below
     * lists what it stores in them.
     */
    public Object primary;
    public Object secondary;
    public Object pending;

    /**
     * Kind 4 holds three parallel lists for insertSorted: primary holds the strings, pending the
     * first sort key and secondary the second.
     */
    public CallbackHandler() {
        kind = 4;
        primary = new ArrayList();
        secondary = new ArrayList();
        pending = new ArrayList();
    }

    /**
     * Kind 3: applies the stored video options only when the options target and the options both
     * exist. It then always passes the web view to the stored ad object's a method.
     */
    @Override
    public void onFinished(boolean finished) {
        ViewPositionTracker tracker = (ViewPositionTracker) primary;
        c1_2 publisherInterstitialAd = (c1_2) secondary;
        WebView2 webView2 = (WebView2) pending;

        com.google.android.gms.ads.internal.c_2 adManager = tracker.adsManager;
        if (adManager.r != null && adManager.r.getOptionsTarget() != null) {
            if (adManager.f.w != null && adManager.f.w.videoOptions != null) {
                adManager.r.getOptionsTarget()
                        .applyOptions(adManager.f.w.videoOptions);
            }
        }

        publisherInterstitialAd.a(webView2);
    }

    /**
     * Removes every candidate key that isTracked no longer finds in any index, queue or resolver.
     * It then drops the set, so later additions need resetPending first.
     */
    @Override
    public void flushPending() {
        KeyRemover remover = ((ToolbarBinding) secondary).remover;
        for (ActivityQrcodeBinding key : (Set<ActivityQrcodeBinding>) pending) {
            if (!isTracked(key)) {
                remover.removeKey(key);
            }
        }
        pending = null;
    }

    @Override
    public void handleResponse(Object response) {
        // Kind 6 looks up a user, and any other kind, in practice 7, sends an account request.
        // Each branch reports failure through onError.
        switch (kind) {
            case 6: {
                y6_2 proxyResponse = (y6_2) response;
                List users = proxyResponse.a.a;
                // A null or empty user list ends the lookup with an error on the primary callback,
                // and no request is sent.
                if (users == null || users.isEmpty()) {
                    ((AuthCallback) primary).onError("No users.");
                } else {
                    // Only the first user is used. checkNotEmpty throws if the response id or the
                    // lookup value is empty.
                    UserRecord result = (UserRecord) users.get(0);
                    k7_2 request = new k7_2();
                    String responseId = ((c7_2) secondary).b;
                    Preconditions.checkNotEmpty(responseId);
                    request.a = responseId;
                    String lookupValue = (String) ((PendingLookup) pending).value;
                    Preconditions.checkNotEmpty(lookupValue);
                    request.h.b.add(lookupValue);
                    AuthRequests.sendForUser((AuthRequests) ((PendingLookup) pending).requests,
                            (StatusCallback) ((PendingLookup) pending).callback,
                            (c7_2) secondary, result, request, (AuthCallback) primary);
                }
                break;
            }
            // The request combines the response id with the string stored in primary. Passing this
            // as the callback routes any error to onError's default branch, which reports through
            // the StatusCallback in secondary.
            default: {
                c7_2 accountInfoResponse = (c7_2) response;
                k7_2 request = new k7_2();
                String responseId = accountInfoResponse.b;
                Preconditions.checkNotEmpty(responseId);
                request.a = responseId;
                String value = (String) primary;
                request.a(value);
                AuthRequests.send(((AuthRequests) pending), (StatusCallback) secondary,
                        accountInfoResponse, request, this);
            }
        }
    }

    @Override
    public void resetPending() {
        // Starts an empty candidate set. This is needed after the kind 8 constructor and after
        // flushPending, both of which leave pending null.
        pending = new HashSet();
    }

    @Override
    public void toggle(ActivityQrcodeBinding key) {
        // A key that is still tracked leaves the candidate set, and an untracked key joins it to
        // await flushPending.
        if (isTracked(key)) {
            ((Set<ActivityQrcodeBinding>) pending).remove(key);
        } else {
            ((Set<ActivityQrcodeBinding>) pending).add(key);
        }
    }

    @Override
    public void register(ActivityQrcodeBinding key) {
        ((Set<ActivityQrcodeBinding>) pending).add(key);
    }

    /**
     * Kind 9: if firebaseInstanceId.q says the stored entry for the key pair needs no new request,
     * returns a finished task built from it. Otherwise it returns a shared in-flight request task
     * for the pair.
     */
    @Override
    public Object g(com.google.android.gms.tasks.c_2 completedTask) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) primary;
        String firstKey = (String) secondary;
        String secondKey = (String) pending;
        String id = firebaseInstanceId.f();
        com.google.firebase.iid.a_2.a_3 storedEntry = firebaseInstanceId.k(firstKey, secondKey);
        if (!firebaseInstanceId.q(storedEntry)) {
            return com.google.android.gms.tasks.d_2.e(
                    new StringAppender(id, storedEntry.a));
        }
        DelayedDisconnectNotifier notifier = firebaseInstanceId.e;

        // The lookup and the insertion both happen under the notifier lock, so concurrent callers
        // with the same key pair receive the same task instead of starting a second request.
        synchronized (notifier) {
            Pair pair = new Pair(firstKey, secondKey);
            com.google.android.gms.tasks.c_2 task = (com.google.android.gms.tasks.c_2) notifier.pendingRequests
                    .get(pair);
            if (task != null) {
                if (Log
                        .isLoggable("FirebaseInstanceId", 3)) {
                    String valueOf = String.valueOf(pair);
                }
                return task;
            }
            if (Log.isLoggable("FirebaseInstanceId", 3)) {
                String valueOf2 = String.valueOf(pair);
            }
            FirestoreManager manager = firebaseInstanceId.d;
            com.google.android.gms.tasks.c_2 requestTask = manager
                    .requestToken(id, firstKey, secondKey, new Bundle());
            Executor executor = ExecutorProvider.executor;
            // Chains the token request with the stored handlers. The last stage runs
            // RequestCleanup for this pair on the notifier's executor.
            task = requestTask.k(Runnable::run, new RatingCloseListener(
                    manager))
                    .t(firebaseInstanceId.a,
                            new tokens.TokenSuccessHandler(firebaseInstanceId,
                                    firstKey, secondKey, id))
                    .h(Runnable::run, new TokenRefreshHandler(firebaseInstanceId, storedEntry))
                    .l(notifier.executor, new RequestCleanup(notifier, pair));
            notifier.pendingRequests
                    .put(pair, task);
            return task;
        }
    }

    /**
     * Kind 2: removes the task key under the lock on scheduledTasks, then cancels the future
     * without interrupting it if it is already running.
     */
    @Override
    public void h(com.google.android.gms.tasks.c_2 completedTask) {
        DelayedConnectedNotifier notifier = (DelayedConnectedNotifier) primary;
        String taskKey = (String) secondary;
        ScheduledFuture<?> scheduledFuture = (ScheduledFuture<?>) pending;
        synchronized (notifier.scheduledTasks) {
            notifier.scheduledTasks.remove(taskKey);
        }
        scheduledFuture.cancel(false);
    }

    @Override
    public void setListener(LocationCountryResolver resolver) {
        // Sets the resolver in primary, which isTracked consults as its last check. Until this is
        // called, primary is null and that check is skipped.
        primary = resolver;
    }

    @Override
    public void track(ActivityQrcodeBinding key) {
        ((Set<ActivityQrcodeBinding>) pending).add(key);
    }

    @Override
    public void onError(String message) {
        // Converts the message to a Status and reports it. Kind 6 reports through the lookup's
        // callback, and every other kind through the StatusCallback in secondary.
        switch (kind) {
            case 6: {
                Status status = results.ResultListener.toStatus(message);
                ((StatusCallback) ((PendingLookup) pending).callback).onFailure(status);
                break;
            }
            default: {
                Status status = results.ResultListener.toStatus(message);
                ((StatusCallback) secondary).onFailure(status);
            }
        }
    }

    @Override
    public void untrack(ActivityQrcodeBinding key) {
        ((Set<ActivityQrcodeBinding>) pending).remove(key);
    }

    @Override
    public void removeMapping(TargetEntry target) {
        // Adds every key mapped to the target as a removal candidate while the mapping still
        // exists, then drops the target's query entry and its key mapping.
        DialogThumbsUpDownBinding index = ((ToolbarBinding) secondary).referenceIndex;
        int targetId = target.targetId;
        Iterator it = index.targetKeys.keysForTarget(targetId)
                .iterator();
        while (it.hasNext()) {
            ((Set<ActivityQrcodeBinding>) pending).add((ActivityQrcodeBinding) it.next());
        }
        index.targets.remove(target.query);
        index.targetKeys.removeTarget(targetId);
    }

    /**
     * Kind 1: only the two object arguments are used, and the floats are ignored. They are written
     * into the ValuePair in primary, and the call returns the object passed to the constructor.
     */
    public Object configure(float param1, float param2,
                             Object kProperty2, Object kProperty2ArrayMap, float param5,
                             float param6, float param7) {
        values.ValuePair pair = (values.ValuePair) primary;
        pair.first = kProperty2;
        pair.second = kProperty2ArrayMap;
        return pending;
    }

    /**
     * Checks three places in order: the key has a target mapping, the key appears in any queue, or
     * the resolver contains it. Any match returns true.
     */
    public boolean isTracked(ActivityQrcodeBinding key) {
        DialogThumbsUpDownBinding index = ((ToolbarBinding) secondary).referenceIndex;
        if (index.targetKeys.containsKey(key)) {
            return true;
        }
        if (matchesAny(key)) {
            return true;
        }
        return (LocationCountryResolver) primary != null
                && ((LocationCountryResolver) primary).containsKey(key);
    }

    public boolean matchesAny(ActivityQrcodeBinding key) {
        // Checks each queue in turn and returns true at the first match. With no queues the result
        // is false.
        Iterator<KeyQueue> it = ((ToolbarBinding) secondary).queues.values()
                .iterator();
        while (it.hasNext()) {
            KeyQueue queue = it.next();
            // Look up the first reference at or after this key and check that it is the key itself
            KeyReference probe = new KeyReference(key, 0);
            Iterator<Map.Entry<KeyReference, Void>> matches = queue.references.entries.iteratorFrom(probe);
            if (matches.hasNext() && matches.next().getKey().key.equals(key)) {
                return true;
            }
        }
        return false;
    }

    public CallbackHandler(ViewPager2 viewPager2,
                             androidx.viewpager2.widget.c_2 cVar, RecyclerView recyclerView) {
        kind = 0;
        primary = viewPager2;
        secondary = cVar;
        pending = recyclerView;
    }

    /**
     * pending holds the object that configure returns, and primary gets a fresh ValuePair.
     */
    public CallbackHandler(Object obj) {
        kind = 1;
        primary = new values.ValuePair<>();
        pending = null;
        pending = obj;
    }

    public CallbackHandler(ViewPositionTracker viewPositionTracker,
                             c1_2 publisherInterstitialAd, WebView2 webView2) {
        kind = 3;
        primary = viewPositionTracker;
        secondary = publisherInterstitialAd;
        pending = webView2;
    }

    /**
     * Kind 2 stores the data that h uses to clean up one scheduled task.
     */
    public CallbackHandler(DelayedConnectedNotifier notifier, String str, ScheduledFuture<?> scheduledFuture) {
        kind = 2;
        primary = notifier;
        secondary = str;
        pending = scheduledFuture;
    }

    /**
     * Kind 8 leaves primary and pending null until setListener and resetPending fill them.
     */
    public CallbackHandler(ToolbarBinding owner) {
        kind = 8;
        secondary = owner;
    }

    public CallbackHandler(FirebaseInstanceId firebaseInstanceId,
                             String str, String str2) {
        kind = 9;
        primary = firebaseInstanceId;
        secondary = str;
        pending = str2;
    }

    /**
     * Kind 7 stores its slots in a different order from kind 6: the string in primary, the
     * callback in secondary and the requests in pending.
     */
    public CallbackHandler(AuthRequests authRequests,
                             String str, StatusCallback callback) {
        kind = 7;
        pending = authRequests;
        primary = str;
        secondary = callback;
    }

    /**
     * Kind 6 keeps the lookup, which carries the requests, the value and the status callback, in
     * pending.
     */
    public CallbackHandler(PendingLookup lookup, AuthCallback callback, c7_2 response) {
        kind = 6;
        pending = lookup;
        primary = callback;
        secondary = response;
    }

    /**
     * Kind 5 stores the three objects that scheduleDelayed hands to ResponseRunnable.
     */
    public CallbackHandler(AdLoader loader,
                             AdHolder holder,
                             AdResponse2 response) {
        kind = 5;
        primary = loader;
        secondary = holder;
        pending = response;
    }

    @Override
    public long getDelay() {
        // Returns -1 for every kind.
        return -1;
    }

    /**
     * Kind 4: inserts before the first row that sorts after (d, d2), comparing d first and d2 only
     * when d ties. Equal pairs go after existing ones. For example, with first keys [1.0, 2.0] and
     * second keys [5.0, 0.0], inserting (1.0, 3.0) stops at i = 0 because 3.0 < 5.0, and inserting
     * (2.0, 0.0) finds no row that sorts after it and appends at i = 2. Returns this so calls can
     * be chained.
     */
    public CallbackHandler insertSorted(String s, double d, double d2) {
        int i;
        for (i = 0; i < ((List<String>) primary).size(); i++) {
            double d3 = (Double) ((List<Double>) pending).get(i);
            double d4 = (Double) ((List<Double>) secondary).get(i);
            if (d < d3 || d == d3 && d2 < d4) {
                break;
            }
        }
        ((List<String>) primary).add(i, s);
        ((List<Double>) pending).add(i, Double.valueOf(d));
        ((List<Double>) secondary).add(i, Double.valueOf(d2));
        return this;
    }

    public void scheduleDelayed() {
        // Posts a ResponseRunnable built from the three kind 5 slots on the handler in o0_2.h, to
        // run after 10000 ms, which is 10 seconds.
        o0_2.h.postDelayed(new ResponseRunnable((AdLoader) primary,
                (AdHolder) secondary, (AdResponse2) pending), 10000);
    }
}
