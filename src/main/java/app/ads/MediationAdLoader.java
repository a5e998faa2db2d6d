/*
 * Starts every mediation runner in parallel, then waits on them under one shared time budget.
 * loadAd first narrows the ad size. It then creates runners, submits them to ThreadPools and
 * records each in pendingRunners so cancel can stop it. Next it reads the futures in submission
 * order and gathers every result into responses. Finally it posts the chosen future through
 * postResult. Every read or write of cancelled and pendingRunners happens inside lock.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import app.background.TaskRunnable;
import app.task.AdsRuntime;
import timeutil.Clock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Loads a mediated ad by running every network of every mediation config and picking a result.
 */
@Keep2
public final class MediationAdLoader implements AdLoader2 {

    public final boolean cacheEnabled;
    public final Context context;
    public final String adUnitId;
    public final com.google.android.gms.internal.ads.of_2 adRequest;
    public final AdRequestParcel requestInfo;
    public final boolean verbose;
    public final boolean isTest;
    public final com.google.android.gms.internal.ads.tf_2 adConfig;
    public final int loadMode;
    public final Object lock = new Object();
    public final long pollIntervalMs;
    public final long timeoutMs;
    /**
     * Once set it stays true, and runners registered after that are cancelled as soon as they are
     * added.
     */
    public boolean cancelled = false;
    public List<MediationResult> responses;
    /**
     * Links each submitted future to its runner, so cancel can reach every runner started so far.
     */
    public final Map<FutureResult<MediationResult>, MediationRunner> pendingRunners = new HashMap<>();


    public MediationAdLoader(Context context, AdRequestParcel requestInfo, com.google.android.gms.internal.ads.tf_2 adConfig,
                             com.google.android.gms.internal.ads.of_2 adRequest, boolean verbose, boolean cacheEnabled, String adUnitId, long timeoutMs, long pollIntervalMs,
                             boolean isTest) {
        responses = new ArrayList<>();
        this.context = context;
        this.requestInfo = requestInfo;
        this.adConfig = adConfig;
        this.adRequest = adRequest;
        this.verbose = verbose;
        this.cacheEnabled = cacheEnabled;
        this.adUnitId = adUnitId;
        this.timeoutMs = timeoutMs;
        this.pollIntervalMs = pollIntervalMs;
        loadMode = 2;
        this.isTest = isTest;
    }


    @Override
    public final MediationResult loadAd(List<com.google.android.gms.internal.ads.nf_2> list) {
        com.google.android.gms.internal.ads.n0_2.b(3);
        ArrayList<FutureResult> arrayList = new ArrayList<>();
        AdSizeSpec adSize = requestInfo.adInfo;
        // Filled by qf_2.d. When that call returns true, its two entries are compared with the
        // width and height of each supported size.
        int[] iArr = new int[2];
        if (adSize.supportedSizes != null) {
            AdsRuntime.getAdUtils();
            if (com.google.android.gms.internal.ads.qf_2.d(adUnitId, iArr)) {
                int i = iArr[0];
                int i2 = iArr[1];
                AdSizeSpec[] supportedSizes = requestInfo.adInfo.supportedSizes;
                // The first supported size with equal width and height replaces the requested one.
                // For example, entries 320 and 50 select the first 320x50 candidate; with no
                // match, the request's own adInfo is kept.
                for (AdSizeSpec candidate : supportedSizes) {
                    if (i == candidate.width && i2 == candidate.height) {
                        adSize = candidate;
                        break;
                    }
                }
            }
        }
        for (com.google.android.gms.internal.ads.nf_2 network : list) {
            String valueOf = String.valueOf(network.b);
            com.google.android.gms.internal.ads.n0_2.m(valueOf.length() != 0 ? "Trying mediation network: ".concat(valueOf) : new String("Trying mediation network: "));
            // Each string in network.c gets its own runner and future, so a network with three
            // entries adds three futures.
            for (String str : network.c) {
                MediationRunner runner = new MediationRunner(context, str, adConfig, adRequest, network, requestInfo.requestInfo, adSize, requestInfo.sizeConfig, verbose, cacheEnabled, requestInfo.location, requestInfo.keywords, requestInfo.testDevices, requestInfo.trackingUrls, isTest);
                FutureResult submit = ThreadPools.submit(new com.google.android.gms.internal.ads.rf_2(this, runner));
                // Registering the runner and checking cancelled under the same lock as cancel()
                // closes the race: either cancel finds this runner in the map, or this block sees
                // the flag.
                synchronized (lock) {
                    pendingRunners.put(submit, runner);
                    if (cancelled) {
                        runner.cancel();
                    }
                }
                arrayList.add(submit);
            }
        }
        MediationResult result;
        if (loadMode != 2) {
            synchronized (lock) {
                if (cancelled) {
                    return new MediationResult(-1);
                }
            }
            int i3 = 0;
            while (true) {
                if (i3 >= arrayList.size()) {
                    postResult(null);
                    result = new MediationResult(1);
                    break;
                }
                FutureResult future = arrayList.get(i3);
                try {
                    result = (MediationResult) future.get();
                    responses.add(result);
                    if (result != null && result.resultCode == 0) {
                        postResult(future);
                        break;
                    }
                } catch (InterruptedException | ExecutionException e) {
                    com.google.android.gms.internal.ads.n0_2.b(5);
                }
                i3++;
            }
        } else {
            synchronized (lock) {
                // A cancel that arrived during submission ends the load with code -1 before any
                // waiting.
                if (cancelled) {
                    return new MediationResult(-1);
                }
            }
            int i4 = -1;
            FutureResult futureResult = null;
            MediationResult best = null;
            long j = adRequest.n;
            // A value of -1 is replaced by 10000 ms, the total budget that all waits below share.
            if (j == -1) {
                j = 10000L;
            }
            for (FutureResult future2 : arrayList) {
                ((Clock) AdsRuntime.getClock()).getClass();
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // Once the budget reaches 0, a finished future is read directly and an
                    // unfinished one times out at once. For example, with 10000 ms, a first wait
                    // of 4000 ms leaves 6000 ms for the rest.
                    MediationResult candidateResult = (MediationResult) (j == 0 && future2.isDone() ? future2.get() : future2.get(j, TimeUnit.MILLISECONDS));
                    responses.add(candidateResult);
                    if (candidateResult != null) {
                        com.google.android.gms.internal.ads.bg_2 adapter = candidateResult.adapter;
                        // Only code 0 with a non-null adapter counts. The strict > keeps the
                        // earlier result on ties, and starting from -1 lets a C4() of 0 win.
                        if (candidateResult.resultCode == 0 && adapter != null && adapter.C4() > i4) {
                            i4 = adapter.C4();
                            futureResult = future2;
                            best = candidateResult;
                        }
                    }
                } catch (InterruptedException | ExecutionException | RemoteException | TimeoutException e2) {
                    // A failed, interrupted or timed-out future, or a RemoteException from C4(),
                    // drops only that candidate.
                    com.google.android.gms.internal.ads.n0_2.b(5);
                } catch (Throwable th) {
                    ((Clock) AdsRuntime.getClock()).getClass();
                    j = Math.max(0, j - (System.currentTimeMillis() - currentTimeMillis));
                    throw th;
                }
                ((Clock) AdsRuntime.getClock()).getClass();
                // Elapsed time is charged even when the wait failed, and clamped so the budget
                // never goes negative.
                j = Math.max(0, j - (System.currentTimeMillis() - currentTimeMillis));
            }
            // Posts null when no candidate qualified.
            postResult(futureResult);
            // Falls back to a result with code 1 when nothing qualified.
            result = best == null ? new MediationResult(1) : best;
        }
        return result;
    }

    @Override
    public final List<MediationResult> getLoadedAds() {
        // Returns the live list, with null and losing results included, in the order the futures
        // were read.
        return responses;
    }

    public final void postResult(FutureResult<MediationResult> currentWorker) {
        // Hands this loader and the chosen future, which may be null, to a TaskRunnable posted on
        // o0_2.h.
        com.google.android.gms.internal.ads.o0_2.h.post(new TaskRunnable(this, currentWorker));
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            cancelled = true;
            // Stops runners already registered; runners submitted afterwards see cancelled inside
            // loadAd.
            for (MediationRunner runner : pendingRunners.values()) {
                runner.cancel();
            }
        }
    }

}
