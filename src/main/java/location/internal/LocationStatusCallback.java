/*
 * Reports a status from the service by mapping its code into a Status and passing it to
 * statusCallback once. Only onStatusResult reports; the other two results are ignored.
 */
package location.internal;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

public final class LocationStatusCallback extends StatusCallbackStub {
    public o7.c_2<Status> statusCallback;

    @Override
    public final void onStatusPendingIntentResult(int statusCode, PendingIntent pendingIntent) { }

    @Override
    public final void onStatusArrayResult(int statusCode, String[] array) { }

    @Override
    public final void onStatusResult(int statusCode, String[] array) {
        if (statusCallback == null) {
            return;
        }

        // codes outside 0..1 and 1000..1002 are reported as 1, and 1 is reported as 13
        if (0 > statusCode || statusCode > 1) {
            if (1000 > statusCode || statusCode > 1002) {
                statusCode = 1;
            }
        }

        // Worked through: 5 becomes 1 and then 13, 1001 and 0 stay as they are, and 1 itself also
        // becomes 13.
        if (statusCode == 1) {
            statusCode = 13;
        }
        statusCallback.a(new Status(statusCode, null));
        // Clearing the callback turns later results into no-ops, so the caller hears at most one
        // status.
        statusCallback = null;
    }

    public LocationStatusCallback(o7.c_2<Status> statusCallback) {
        this.statusCallback = statusCallback;
    }
}
