/*
 * A ResultCallback whose run does nothing, for callers that need one but have no work to do.
 */
package app.ads;

public final class NoOpRunnable implements ResultCallback {
    @Override
    public final void run() {
    }
}
