/*
 * Coroutine body started for a newly created lifecycle scope. create copies the coroutine scope
 * receiver into a, and invoke builds a fresh instance and runs it. invokeSuspend then uses the
 * lifecycle's current state to decide whether to hand the scope to its lifecycle or cancel the
 * scope's job.
 */
package androidx.lifecycle;

import base.Unit;
import checks.NullChecks;
import continuations.Continuation;
import coroutinebase.DebugMetadata;
import coroutinebase.SuspendLambda;
import coroutines.CoroutineScope;
import functions.Function2;
import jobs.Jobs;
import results.Results;
import suspension.CoroutineSingletons;

@DebugMetadata(c = "androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1", f = "Lifecycle.kt", l = {}, m = "invokeSuspend")
public final class n_2 extends SuspendLambda implements Function2 {
    // Receiver scope set by create; invokeSuspend reads it only to reach the coroutine context it
    // cancels.
    public Object a;

    public final LifecycleCoroutineScopeImpl b;

    public n_2(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, Continuation completion) {
        super(2, completion);
        this.b = lifecycleCoroutineScopeImpl;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        NullChecks.checkParameterNotNull(completion, "completion");
        n_2 coroutine = new n_2(this.b, completion);
        coroutine.a = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((n_2) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Registers the scope with its lifecycle once it is initialized, otherwise cancels the scope.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value carries a failure, before any lifecycle state is read.
        Results.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.a;
        // Lifecycle states order DESTROYED before INITIALIZED, so only a lifecycle that is already
        // destroyed takes the cancel branch.
        if (this.b.a.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            this.b.a.a(this.b);
        } else {
            Jobs.cancel(scope.getCoroutineContext(), null, 1, null);
        }
        return Unit.INSTANCE;
    }
}
