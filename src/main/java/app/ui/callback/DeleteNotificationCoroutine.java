/*
 * Turns the Result of a notification delete into a log line under the NotificationViewModel tag.
 * invoke builds a fresh instance bound to the given continuation, stores the Result in the result
 * field and runs invokeSuspend at once with Unit, so the whole body finishes within one call
 * without suspending. invokeSuspend then reads the stored field and picks a log message by the
 * Result's subtype.
 */
package app.ui.callback;

import android.util.Log;

import com.gartedex.core.api.Result;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Logs the outcome of deleting a notification. */
@DebugMetadata(c = "com.gartedex.ui.notifications.NotificationViewModel$deleteNotification$1", f = "NotificationViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteNotificationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the Result handed to invoke or create; invokeSuspend casts it back to Result, so
    // anything else stored here throws ClassCastException there.
    public Object result;

    @Override
    @Nullable
    public Object invoke(@Nullable Object object,
                         @Nullable Object continuation) {
        Result result = (Result) object;
        DeleteNotificationCoroutine deleteNotificationCoroutine = new DeleteNotificationCoroutine((Continuation) continuation);
        deleteNotificationCoroutine.result = result;
        Unit unit = Unit.INSTANCE;
        deleteNotificationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object object,
                                           @NotNull Continuation<?> continuation) {
        DeleteNotificationCoroutine deleteNotificationCoroutine = new DeleteNotificationCoroutine((Continuation) continuation);
        deleteNotificationCoroutine.result = object;
        return (Continuation<Unit>) (Continuation) deleteNotificationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed kotlin.Result; the Unit passed by invoke goes
        // straight through.
        ResultKt.throwOnFailure(object);
        Result result = (Result) this.result;
        // A Success logs its data and an Error logs its exception; a Loading or null value logs
        // nothing.
        if (result instanceof Result.Success) {
            Log.i("NotificationViewModel", "deleteNotification:Success " + ((Result.Success) result).getData());
        } else if (result instanceof Result.Error) {
            Log.i("NotificationViewModel", "deleteNotification:Error " + ((Result.Error) result).getException());
        } else {
            boolean isLoading = result instanceof Result.Loading;
        }
        return Unit.INSTANCE;
    }

    public DeleteNotificationCoroutine(Continuation<? super DeleteNotificationCoroutine> continuation) {
        // Arity 2 matches Function2: one Result argument plus the continuation.
        super(2, (Continuation) continuation);
    }
}
