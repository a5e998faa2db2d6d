/*
 * Starts and queries the Adjust attribution SDK. create builds an AdjustConfig from the stored
 * Context, a key read through KeyDecryptor and a fixed environment, adds an attribution listener
 * that receives this tracker, and passes the config to Adjust.onCreate. getAdid reads the Adjust
 * device id. fetchGoogleAdId turns Adjust's callback-based Google ad id lookup into a Kotlin
 * coroutine result through the nested AdIdCallback.
 */
package app.attribution;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeviceIdsRead;

import analytics.AnalyticsReporter;

import listeners.AttributionChangedListener;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.Lazy;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppSettings;

import app.config3.KeyDecryptor;

public final class AdjustTracker implements Tracker {
    public final Context context;
    public final AnalyticsReporter eventLogger;
    public final AppSettings settings;

    public AdjustTracker(Context context, AnalyticsReporter eventLogger, AppSettings settings) {
        this.context = context;
        this.eventLogger = eventLogger;
        this.settings = settings;
    }

    @Override
    public void create() {

        KeyDecryptor keyDecryptor = KeyDecryptor.instance;
        // The key comes from a Kotlin Lazy, so it is produced on first access and the same value
        // is reused afterwards.
        String adjustKey = (String) ((Lazy) KeyDecryptor.adjustKey).getValue();

        // Both comparisons use fixed strings. "production" differs from "beta", so the second test
        // decides. "production" equals "production", the negation is false, and the environment is
        // always "production".
        String environment = !(Intrinsics.areEqual("production", "beta") ? true : Intrinsics.areEqual("production", "production")) ? "sandbox"
                : "production";

        AdjustConfig config = new AdjustConfig(this.context, adjustKey, environment);
        config.setPreinstallTrackingEnabled(true);
        config.setLogLevel(LogLevel.VERBOSE);
        config.setOnAttributionChangedListener(new AttributionChangedListener(this));

        Adjust.onCreate(config);
    }

    @Override
    public String getAdid() {
        String adid = Adjust.getAdid();
        // Adjust can return null here, and callers then get an empty string instead of null.
        return adid != null ? adid : "";
    }

    @Override
    public Object fetchGoogleAdId(Continuation<? super String> continuation) {

        // Resume mode 1 is the cancellable mode. Wrapping the intercepted continuation delivers
        // the result through the caller's dispatcher. initCancellability has to run before the
        // callback gets the continuation, so that cancelling the caller reaches it.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();

        try {
            Adjust.getGoogleAdId(context, new AdIdCallback(cancellableContinuation));
        } catch (Exception e) {
            e.printStackTrace();
            // If the lookup throws, the coroutine resumes at once with an empty id rather than
            // waiting for a callback that was never registered.
            cancellableContinuation.resumeWith("");
        }

        // getResult returns the id at once if it was already delivered. Otherwise it returns the
        // COROUTINE_SUSPENDED marker, and the caller waits for onGoogleAdIdRead.
        Object result = cancellableContinuation.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        return result;
    }

    public static final class AdIdCallback implements OnDeviceIdsRead {

        public final CancellableContinuation<String> continuation;

        public AdIdCallback(CancellableContinuation<? super String> continuation) {
            this.continuation = (CancellableContinuation<String>) continuation;
        }

        @Override
        public final void onGoogleAdIdRead(String adId) {
            // Resumes only while the continuation is still active, so a cancelled or already
            // resumed coroutine is not resumed a second time.
            if (continuation.isActive()) {
                continuation.resumeWith(adId);
            }
        }
    }

}
