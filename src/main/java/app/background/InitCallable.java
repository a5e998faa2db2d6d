/*
 * Runs one of two setup jobs as a Callable. The constructor that ran sets type and stores its
 * argument in target. Type 0 probes the d_2 argument. Unless its b flag is set under lock a, it
 * searches descending versions for "subs" and then for "inapp" through S2. It then sets feature
 * flags and the a field on the client, and passes one of two e_2 results to connection.a. Type 1
 * returns a MeasurementWrapper built from the source's d field.
 */
package app.background;

import android.util.Log;

import java.util.concurrent.Callable;

import app.billing.BillingLog;
import app.measurement.MeasurementWrapper;

public final class InitCallable implements Callable {

    /**
     * Selects the branch in call: 0 from the d_2 constructor, 1 from the i_2 constructor.
     */
    public final int type;
    /**
     * Argument of whichever constructor ran; call casts it back according to type.
     */
    public final Object target;

    public InitCallable(com.android.billingclient.api.d_2 connection) {
        type = 0;
        this.target = connection;
    }

    public InitCallable(com.google.android.gms.internal.measurement.i_2 source) {
        type = 1;
        this.target = source;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0:
                com.android.billingclient.api.d_2 connection = (com.android.billingclient.api.d_2) this.target;
                // Reads b under the lock on a so that a value written by another thread under the
                // same lock is seen. When b is set, the probe is skipped and null is returned
                // without touching the client.
                synchronized (connection.a) {
                    if (connection.b) {
                        return null;
                    }
                }
                // Starts at 3 so that a failure before any S2 result arrives ends in the e_2.a
                // branch below.
                int responseCode = 3;
                try {
                    String packageName = connection.d.e.getPackageName();
                    // Find the highest supported API version for subscriptions, from 16 down to 3.
                    int subsApiVersion = 16;
                    // Each version from 16 downward is tried until S2 returns 0. Dropping below 3
                    // stores 0, so subsApiVersion ends as the first accepted version or 0. For
                    // example, if only 7 returns 0, versions 16 to 8 are tried first and 7 is
                    // kept.
                    while (true) {
                        if (subsApiVersion < 3) {
                            subsApiVersion = 0;
                            break;
                        }
                        responseCode = connection.d.f.S2(subsApiVersion, packageName, "subs");
                        if (responseCode == 0) {
                            break;
                        }
                        subsApiVersion--;
                    }
                    com.android.billingclient.api.b_2 client = connection.d;
                    boolean z4 = true;
                    // The flags follow from the version found: 7 sets both i and h, 4 sets only h,
                    // and 0 sets neither.
                    client.i = subsApiVersion >= 5;
                    client.h = subsApiVersion >= 3;
                    if (subsApiVersion < 3) {
                        int logLevel = BillingLog.level;
                        Log.isLoggable("BillingClient", 2);
                    }
                    // Unlike the subscription loop, a miss here leaves client.j unchanged, so the
                    // flags below use whatever j already held. responseCode keeps the last S2
                    // result, which decides the final state.
                    int apiVersion = 16;
                    while (true) {
                        if (apiVersion < 3) {
                            break;
                        }
                        responseCode = connection.d.f.S2(apiVersion, packageName, "inapp");
                        if (responseCode == 0) {
                            connection.d.j = apiVersion;
                            break;
                        }
                        apiVersion--;
                    }
                    com.android.billingclient.api.b_2 client2 = connection.d;
                    int inappApiVersion = client2.j;
                    // Each flag is true at or above its threshold. For example, j = 12 sets o, n,
                    // m, l and k, but not p, q or r.
                    client2.r = inappApiVersion >= 16;
                    client2.q = inappApiVersion >= 15;
                    client2.p = inappApiVersion >= 14;
                    client2.o = inappApiVersion >= 12;
                    client2.n = inappApiVersion >= 10;
                    client2.m = inappApiVersion >= 9;
                    client2.l = inappApiVersion >= 8;
                    if (inappApiVersion < 6) {
                        z4 = false;
                    }
                    client2.k = z4;
                    if (inappApiVersion < 3) {
                        int logLevel = BillingLog.level;
                        Log.isLoggable("BillingClient", 5);
                    }
                    // A nonzero last result sets a to 0 and clears f, the same reset the catch
                    // block performs.
                    if (responseCode == 0) {
                        connection.d.a = 2;
                    } else {
                        connection.d.a = 0;
                        connection.d.f = null;
                    }
                } catch (Exception ignored) {
                    // Any exception from the probes resets the client's a and f in the same way as
                    // a failed probe.
                    int logLevel = BillingLog.level;
                    Log.isLoggable("BillingClient", 5);
                    connection.d.a = 0;
                    connection.d.f = null;
                }
                // Reports through connection.a with e_2.l when responseCode is 0, otherwise with
                // e_2.a; both paths return null.
                if (responseCode == 0) {
                    connection.a(com.android.billingclient.api.e_2.l);
                    return null;
                } else {
                    connection.a(com.android.billingclient.api.e_2.a);
                    return null;
                }
            // The type 1 path does no billing work; it only wraps the source's d field.
            default:
                return new MeasurementWrapper(((com.google.android.gms.internal.measurement.i_2) this.target).d);
        }
    }
}
