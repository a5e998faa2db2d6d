/*
 * Reference-counts tasks against a deferred ad response. acquire creates a NetworkTask, hooks it
 * into the deferred's callbacks and counts it. release uncounts a task, and close marks that no
 * more tasks are expected. count and closed only change under lock2. release and close then call
 * dispatchIfDone, which adds the final callback pair only when closed is set and every acquired
 * task has been released.
 */
package app.ads;

public final class AdHolder extends Deferred<AdResponse2> {
    public final Object lock2 = new Object();
    /**
     * Tasks handed out by acquire and not yet released; the checkState guards keep it from going
     * below zero.
     */
    public int count;
    public ValueProvider<AdResponse2> listener;
    /**
     * Set by close and never cleared; only together with count reaching zero does it let
     * dispatchIfDone add the final callbacks.
     */
    public boolean closed;

    public AdHolder(ValueProvider<AdResponse2> valueProvider) {
        this.listener = valueProvider;
        this.closed = false;
        this.count = 0;
    }

    public final NetworkTask acquire() {
        NetworkTask networkTask = new NetworkTask(this);
        synchronized (this.lock2) {
            addCallbacks(new AdsNetworkHelper(networkTask), new TaskErrorHandler(networkTask));
            com.google.android.gms.common.internal.Preconditions.checkState(this.count >= 0);
            this.count++;
            return networkTask;
        }
    }

    public final void release() {
        Object object = this.lock2;
        synchronized (object) {
            // Calling release more times than acquire fails here with IllegalStateException
            // instead of driving count negative.
            com.google.android.gms.common.internal.Preconditions.checkState(this.count > 0);
            com.google.android.gms.internal.ads.n0_2.p();
            this.count = -1 + this.count;
            // lock2 is still held here; Java monitors are reentrant, so dispatchIfDone can lock it
            // again without deadlocking.
            this.dispatchIfDone();
            return;
        }
    }

    public final void close() {
        Object object = this.lock2;
        synchronized (object) {
            com.google.android.gms.common.internal.Preconditions.checkState(this.count >= 0);
            com.google.android.gms.internal.ads.n0_2.p();
            this.closed = true;
            this.dispatchIfDone();
            return;
        }
    }

    // Fires the final callbacks once closed and no acquired task is left.
    public final void dispatchIfDone() {
        Object object = this.lock2;
        synchronized (object) {
            com.google.android.gms.common.internal.Preconditions.checkState(this.count >= 0);
            if (this.closed && this.count == 0) {
                com.google.android.gms.internal.ads.n0_2.p();
                addCallbacks(new GcmIntentService(this), new AdWrapper());
            } else {
                com.google.android.gms.internal.ads.n0_2.p();
            }
            return;
        }
    }
}
