/*
 * A coroutine body that reads the result of a token Task and, when it is non-null, sets it as the
 * user id on the analytics tracker's sink. The tracker comes from the captured
 * PushNotificationHandler. invoke builds a fresh instance through create and runs invokeSuspend at
 * once. The body has no suspension point, so it finishes in that single step with Unit.
 */
package app.notification3;

import analytics.AnalyticsReporter;

import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.gartedex.core.notification.PushNotificationHandler$registerPushTokenForLoggedOutState$1$1", f = "PushNotificationHandler.kt", l = {}, m = "invokeSuspend")
public final class RegisterPushTokenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ Task<String> $tokenTask;
    public final /* synthetic */ PushNotificationHandler this$0;

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RegisterPushTokenContinuation) create((CoroutineScope) scope, (Continuation) completion)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(result);
        // The task must already be complete: getResult throws on an unfinished task, and also when
        // the task failed.
        String token = $tokenTask.getResult();
        if (token != null) {
            AnalyticsReporter tracker = this$0.getAnalyticsTracker();
            // Throws NullPointerException if the handler has no tracker.
            Objects.requireNonNull(tracker);
            tracker.sink.setUserId(token);
        }
        return Unit.INSTANCE;
    }

    // Arity 2 matches Function2, since invoke takes a scope and a completion.
    public RegisterPushTokenContinuation(Task<String> tokenTask, PushNotificationHandler pushNotificationHandler, Continuation<? super RegisterPushTokenContinuation> completion) {
        super(2, (Continuation) completion);
        this.$tokenTask = tokenTask;
        this.this$0 = pushNotificationHandler;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the captured task and handler into a new instance, so each run starts with its
        // own state.
        return (Continuation<Unit>) (Continuation) new RegisterPushTokenContinuation(this.$tokenTask, this.this$0, (Continuation) completion);
    }
}
