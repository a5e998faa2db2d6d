/*
 * Resumes a suspended caller when a Play services Task completes. When task.r() returns true, the
 * caller gets the config source's current ApiConfigs; otherwise it gets a failure built from the
 * task's exception, or null when there is none. Each branch resumes only while the continuation is
 * active.
 */
package app.callbacks2;

import com.google.android.gms.tasks.Task;

import completion.TaskCompleteListener;
import config.ApiConfigs;
import continuations.ResumableContinuation;
import results.ResultFailures;
import runtime.Checks;

public final class TaskCompletionCallback implements TaskCompleteListener {
    public final FirestoreManager owner;
    public final ResumableContinuation continuation;

    public TaskCompletionCallback(FirestoreManager firestoreManager, ResumableContinuation resumableContinuation) {
        this.owner = firestoreManager;
        this.continuation = resumableContinuation;
    }

    @Override
    public final void onComplete(Task task) {
        FirestoreManager firestoreManager = this.owner;
        ResumableContinuation resumableContinuation = this.continuation;
        Checks.checkParameter(firestoreManager, "this$0");
        Checks.checkParameter(resumableContinuation, "$continuation");
        Checks.checkParameter(task, "task");
        if (task.r()) {
            // The configs are read from configSource when the task completes, not taken from the
            // task's result.
            ApiConfigs apiConfigs = firestoreManager.configSource.apiConfigs;
            // An inactive continuation, for example a cancelled one, is left alone.
            if (resumableContinuation.isActive()) {
                resumableContinuation.resumeWith(apiConfigs);
                return;
            }
            return;
        }
        task.getException();
        Exception exception = task.getException();
        if (resumableContinuation.isActive()) {
            // Without an exception, the caller is resumed with plain null rather than a failure.
            if (exception != null) {
                resumableContinuation.resumeWith(ResultFailures.createFailure(exception));
            } else {
                resumableContinuation.resumeWith(null);
            }
        }
    }
}
