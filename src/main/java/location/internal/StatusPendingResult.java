/*
 * Base for pending results whose result is the Status itself: c returns the Status it is given.
 */
package location.internal;

import com.google.android.gms.common.api.Status;

public abstract class StatusPendingResult extends q8.a_2.a_3 {
    public StatusPendingResult(com.google.android.gms.common.api.c_2 apiClient) {
        super(apiClient);
    }

    @Override
    public n7.d_2 c(Status result) {
        return result;
    }
}
