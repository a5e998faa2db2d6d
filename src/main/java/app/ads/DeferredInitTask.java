/*
 * Stateless Runnable, shared as a singleton, that calls initialize on the object returned by
 * g0_2.p().
 */
package app.ads;

import app.task.g0_2;

public final class DeferredInitTask implements Runnable {
    public static final Runnable INSTANCE = new DeferredInitTask();

    @Override
    public final void run() {
        g0_2.p().initialize();
    }
}
