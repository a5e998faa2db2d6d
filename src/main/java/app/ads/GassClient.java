/*
 * Asks a bound service for one result, built from a key and a value, on a private HandlerThread.
 * Results go into queue. The connection callbacks E, s and onConnectionSuspended put into queue
 * either the service's parsed response or defaultResult. After a request attempt, E disconnects
 * and stops the thread. If E gets no service object, nothing is queued.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.k6_2;
import com.google.android.gms.internal.ads.p1_2;
import com.google.android.gms.internal.ads.y7_2;
import com.google.android.gms.internal.ads.zzbfh;

import java.util.concurrent.LinkedBlockingQueue;

public final class GassClient implements com.google.android.gms.common.internal.b_2.a_2,
        com.google.android.gms.common.internal.b_2.b_3 {
    public GassServiceClient client;
    public final LinkedBlockingQueue<k6_2> queue;
    public final HandlerThread thread;
    public final String requestKey;
    public final String requestValue;

    public GassClient(Context context, String requestKey, String requestValue) {
        this.requestKey = requestKey;
        this.requestValue = requestValue;
        thread = new HandlerThread("GassClient");
        thread.start();
        // The client runs callbacks on this thread's looper and receives this object for both
        // callback roles. That is why the thread is started before the client is built.
        client = new GassServiceClient(context, thread.getLooper(), this, this);
        queue = new LinkedBlockingQueue<>();
        client.o();
    }

    /**
     * Fallback result put into queue on every failure path: a fresh k6_2 with v set to 32768.
     */
    public static k6_2 defaultResult() {
        k6_2 result = new k6_2();
        result.v = 32768L;
        return result;
    }

    @Override
    public final void E(Bundle bundle) {
        p1_2 service = null;
        try {
            service = (p1_2) this.client.v();
        } catch (DeadObjectException | IllegalStateException ignored) {
        }
        if (service != null) {
            try {
                GassResponse response = service.B1(new GassRequest(this.requestKey, this.requestValue));
                // Parse the raw bytes once if the response has not been parsed yet.
                if (response.parsed == null) {
                    // The raw bytes are parsed into a k6_2 once and then dropped. A zzbfh parse
                    // error is rethrown as IllegalStateException, which the outer catch turns into
                    // defaultResult.
                    try {
                        byte[] serialized = response.serialized;
                        k6_2 parsed = new k6_2();
                        y7_2.b(parsed, serialized);
                        response.parsed = parsed;
                        response.serialized = null;
                    } catch (zzbfh e) {
                        throw new IllegalStateException(e);
                    }
                }
                response.verify();
                this.queue.put(response.parsed);
            } catch (Throwable th) {
                try {
                    this.queue.put(defaultResult());
                } catch (InterruptedException ignored) {
                }
            } finally {
                // Runs on success and failure alike, so the connection and the HandlerThread end
                // after one request.
                disconnect();
                this.thread.quit();
            }
        }
    }

    public final void disconnect() {
        com.google.android.gms.common.internal.b_2 current = this.client;
        if (current != null && (current.isConnected() || this.client.isConnecting())) {
            this.client.disconnect();
        }
    }

    @Override
    public final void s(ConnectionResult connectionResult) {
        try {
            this.queue.put(defaultResult());
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        try {
            this.queue.put(defaultResult());
        } catch (InterruptedException ignored) {
        }
    }
}
