/*
 * Counterpart of LocationStatusCallback for the other two result types. onStatusArrayResult and
 * onStatusPendingIntentResult pass their code to notifyStatus, and onStatusResult is ignored.
 * notifyStatus maps the code, hands a Status to statusCallback and then drops the callback, so at
 * most one status is delivered.
 */
package location.internal;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

public final class StatusResultListener extends StatusCallbackStub {
    public o7.c_2<Status> statusCallback;

    @Override
    public final void onStatusArrayResult(int statusCode, String[] array) {
        notifyStatus(statusCode);
    }

    @Override
    public final void onStatusPendingIntentResult(int pendingIntentResultType, PendingIntent pendingIntent) {
        notifyStatus(pendingIntentResultType);
    }

    @Override
    public final void onStatusResult(int statusCode, String[] array) { }

    public final void notifyStatus(int statusCode) {
        if (statusCallback == null) {
            return;
        }

        // codes outside 0..1 and 1000..1002 are reported as 1, and 1 is reported as 13
        if (0 > statusCode || statusCode > 1) {
            if (1000 > statusCode || statusCode > 1002) {
                statusCode = 1;
            }
        }

        // For example, 2 becomes 1 and then 13, while 1002 and 0 are kept.
        if (statusCode == 1) {
            statusCode = 13;
        }

        statusCallback.a(new Status(statusCode, null));
        statusCallback = null;
    }

    public StatusResultListener(o7.c_2<Status> statusCallback) {
        this.statusCallback = statusCallback;
    }
}
