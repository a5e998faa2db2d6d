/*
 * Hands every Activity lifecycle callback off to background work. Each callback wraps the activity
 * in a task object that also holds this listener (and, on creation, the saved Bundle) and submits
 * it through execute on the shared holder's executorService. Saving instance state is the one
 * callback that reads a result back. It passes a receiver into its task, asks the receiver for a
 * Bundle and merges any result into outState.
 */
package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m0_2;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Supplies the executorService that every callback submits to. Tasks receive this listener
     * rather than the holder.
     */
    public final ExecutorHolder executor;

    public ActivityLifecycleListener(ExecutorHolder holder) {
        super();
        this.executor = holder;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ExecutorHolder holder = this.executor;
        j0_2 task = new j0_2(this, savedInstanceState, activity);
        holder.executorService.execute(task);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ExecutorHolder holder = this.executor;
        Keep2 task = new Keep2(this, activity);
        holder.executorService.execute(task);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ExecutorHolder holder = this.executor;
        CountryCityMatcher task = new CountryCityMatcher(this, activity);
        holder.executorService.execute(task);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ExecutorHolder holder = this.executor;
        l0_2 task = new l0_2(this, activity);
        holder.executorService.execute(task);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The receiver goes into the task and is then read here, so it is the only path from that
        // task's work back to this callback.
        RatingCloseListener receiver = new RatingCloseListener();
        ExecutorHolder holder = this.executor;
        m0_2 task = new m0_2(this, activity, receiver);
        holder.executorService.execute(task);
        // Called with 50. A null result leaves outState untouched. The merge has to happen before
        // this method returns, because the framework keeps outState once the callback ends.
        Bundle result = receiver.getBundle(50L);
        if(result != null) {
            outState.putAll(result);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ExecutorHolder holder = this.executor;
        k0_2 task = new k0_2(this, activity);
        holder.executorService.execute(task);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ExecutorHolder holder = this.executor;
        FragmentTroubleshootErrorBinding task = new FragmentTroubleshootErrorBinding(this, activity);
        holder.executorService.execute(task);
    }
}
