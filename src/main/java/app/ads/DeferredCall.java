/*
 * Runnable that passes source's payload to Dispatcher.dispatch, reading the payload when run
 * executes rather than when the object is built.
 */
package app.ads;

public final class DeferredCall implements Runnable {
    public final DispatchSource source;

    public DeferredCall(DispatchSource source) {
        this.source = source;
    }

    @Override
    public final void run() {
        Dispatcher.dispatch(this.source.payload);
    }
}
