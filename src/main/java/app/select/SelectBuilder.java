/*
 * Declares what a select clause implementation exposes: claiming the selection through trySelect
 * or tryResume, querying its cancelled and selected state, and resuming or failing its
 * continuation.
 */
package app.select;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.AtomicOp;
import kotlinx.coroutines.internal.OpDescriptor;

public interface SelectBuilder<R> {
    Object trySelect(OpDescriptor object);

    void handleException(DisposableHandle disposableHandle);

    boolean isCancelled();

    boolean isSelected();

    Continuation<R> getContinuation();

    void resumeWithException(Throwable throwable);

    Object tryResume(AtomicOp<?> token);
}
