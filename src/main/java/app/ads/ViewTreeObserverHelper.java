/*
 * Base class for adding and removing listeners on a view's ViewTreeObserver without keeping the
 * view alive. attach and detach each fetch the view's current observer. They call the subclass's
 * onAttach or onDetach only when the view still exists and that observer is alive.
 */
package app.ads;

import java.lang.ref.WeakReference;

@Keep2
public abstract class ViewTreeObserverHelper {
    /**
     * Weak, so this helper does not keep the view in memory.
     */
    public final java.lang.ref.WeakReference<android.view.View> viewRef;

    /**
     * Returns null when the view has been collected or its observer is no longer alive. Calling
     * add or remove methods on a dead ViewTreeObserver throws IllegalStateException.
     */
    private final android.view.ViewTreeObserver currentObserver() {
        android.view.View view = viewRef.get();
        if (view == null) {
            return null;
        }

        android.view.ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
            return observer;
        }

        return null;
    }

    /**
     * Does nothing when there is no live observer. Each call fetches the observer again, which may
     * be a different instance from the last call.
     */
    public final void attach() {
        android.view.ViewTreeObserver observer = currentObserver();
        if (observer != null) {
            onAttach(observer);
        }
    }

    public final void detach() {
        android.view.ViewTreeObserver observer = currentObserver();
        if (observer != null) {
            onDetach(observer);
        }
    }

    /**
     * Only ever receives a live observer, and detach may pass a different instance than attach
     * did.
     */
    public abstract void onAttach(android.view.ViewTreeObserver observer);

    public abstract void onDetach(android.view.ViewTreeObserver observer);

    public ViewTreeObserverHelper(android.view.View view) {
        this.viewRef = new WeakReference<>(view);
    }
}
