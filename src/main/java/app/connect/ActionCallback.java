/*
 * Callback with a single method, run once an action has completed.
 */
package app.connect;

public interface ActionCallback {
    void onActionComplete();
}
