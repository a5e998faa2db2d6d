/*
 * Holds runnables until the queue is marked ready and then runs them; after that, new tasks are
 * dispatched at once. The ready flag and the pending list share one lock. A task submitted while
 * the queue drains either joins the drained batch or sees ready already set.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

@Keep2
public final class DeferredTaskQueue {
    
    public final Object lock;

    public final List<Runnable> pendingTasks;
    
    public boolean ready;

    public final void executeWhenReady(Runnable parameterRunnable, Executor parameterExecutor) {

Object object = this.lock;
synchronized (object) {
    if (this.ready) {
        parameterExecutor.execute(parameterRunnable);
    } else {
        // Each pending entry captures the executor, so a deferred task still runs on the executor
        // the caller chose rather than on the draining thread.
        this.pendingTasks.add(() -> parameterExecutor.execute(parameterRunnable));
    }
}
}


    /**
     * Sets the queue as ready, and executes any pending tasks. Later calls do nothing.
     */
public final void setReadyAndDrain() {
    // Tasks are copied out under the lock and run after it is released, so other threads calling
    // executeWhenReady are not held up while tasks run.
    List<Runnable> toExecute = new ArrayList<>();
 synchronized (this.lock) {
     if (this.ready) {
         return;
     }
     toExecute.addAll(this.pendingTasks);
     this.pendingTasks.clear();
     this.ready = true;
 }

 // Entries run in submission order on the calling thread, and each one only hands its task to its
 // executor.
 Iterator<Runnable> it = toExecute.iterator();
 while (it.hasNext()) {
    Runnable next = it.next();
    ((Runnable) next).run();
 }
}
    public DeferredTaskQueue() {
        this.ready = false;
        this.lock = new Object();
        this.pendingTasks = new ArrayList();
    }
}
