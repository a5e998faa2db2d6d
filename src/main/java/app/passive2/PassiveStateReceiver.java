/*
 * Broadcast receiver that acts on the state extra of an intent for a PassiveWorker. "PM_CLT"
 * carries a living time that resets the worker's two static timeouts and is forwarded to its
 * service. "UT_DETECTED" carries an optional location that is run through CryptoUtils.decrypt and
 * passed to startConfigWorker2. Other states, and intents without extras or without a state, are
 * ignored, and exceptions are logged rather than propagated.
 */
package app.passive2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.bradania.android.sdk.Workers.PassiveWorker;

import java.util.Objects;

import app.config.util.CryptoUtils;
import app.config.util.Logger2;

public class PassiveStateReceiver extends BroadcastReceiver {
    /**
     * The handlers change this worker's service and the static timeouts of PassiveWorker.
     */
    public final PassiveWorker worker;

    public PassiveStateReceiver(PassiveWorker passiveWorker) {
        this.worker = passiveWorker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null && intent.getExtras() != null) {
                String location = null;
                // The state is read only when present, so a missing state returns without doing
                // anything.
                if (intent.getExtras().getString("state", null) != null) {
                    String string = intent.getExtras().getString("state", "");
                    // Any value other than "PM_CLT" or "UT_DETECTED" ends in a plain return.
                    if (!string.contentEquals("PM_CLT")) {
                        if (string.contentEquals("UT_DETECTED")) {
                            try {
                                // Keeps the raw value if decoding fails.
                                location = intent.getExtras().getString("l", null);
                                if (location != null) {
                                    location = CryptoUtils.decrypt(location);
                                    Logger2.logMessage("PassiveWorker::listenSDKStates()::onReceive(): locationJsonStr -> " + location);
                                }
                            } catch (Exception decodeError) {
                                Logger2.logThrowable(decodeError);
                            }
                            // Runs whether or not l was present, so the worker can be given null.
                            PassiveWorker.startConfigWorker2(this.worker, location);
                            return;
                        }
                        return;
                    }
                    // A missing lt reads as 0 and fails the positive check below.
                    long livingTime = intent.getExtras().getLong("lt", 0L);
                    Logger2.logMessage("PassiveWorker::listenSDKStates():PM_CLT: newServiceLivingTime -> " + livingTime);
                    if (livingTime > 0) {
                        Logger2.logMessage("PassiveWorker::listenSDKStates(): changing timeout: BEFORE: " + PassiveWorker.WORKER_TIMEOUT_SEC + " | " + PassiveWorker.WORKER_TIMEOUT_SEC_IN_CHARGING);
                        // The value is taken as milliseconds and turned into whole seconds for
                        // both worker timeouts. For example, 90000 gives 90, 1500 gives 1, and anything
                        // below 1000 gives 0.
                        int livingTimeMs = (int) livingTime;
                        // The long is narrowed to int before the division, so values above
                        // Integer.MAX_VALUE wrap; for example, 2^32 + 5000 becomes 5000, which
                        // gives 5.
                        PassiveWorker.WORKER_TIMEOUT_SEC = livingTimeMs / 1000;
                        PassiveWorker.WORKER_TIMEOUT_SEC_IN_CHARGING = livingTimeMs / 1000;
                        Logger2.logMessage("PassiveWorker::listenSDKStates(): changing timeout: AFTER: " + PassiveWorker.WORKER_TIMEOUT_SEC + " | " + PassiveWorker.WORKER_TIMEOUT_SEC_IN_CHARGING);
                        try {
                            // Passes the new living time on to the service.
                            Bundle bundle = new Bundle();
                            bundle.putLong("serviceLivingTime", livingTime);
                            // The send comes after the timeouts are updated, so a failed send is
                            // logged and the new timeouts stay in place.
                            this.worker.mService.send(Message.obtain(null, 6, bundle));
                        } catch (Exception sendError) {
                            Logger2.logThrowable(sendError);
                        }
                    }
                }
            }
        } catch (Exception error) {
            // Failures in the outer block, such as reading the extras, are logged through both
            // logger methods and are not rethrown.
            Logger2.logThrowable(error);
            Objects.requireNonNull(this.worker);
            Logger2.logExceptionLegacy(error);
        }
    }
}
