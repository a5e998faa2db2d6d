/*
 * Logs whether marking a notification as read succeeded, under the NotificationViewModel tag.
 * invoke creates a new instance tied to the supplied continuation, stores the Result in the result
 * field and immediately runs invokeSuspend with Unit, which reads that field and picks the message
 * by Result subtype; nothing suspends along the way.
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

/** Logs the outcome of marking a notification as read. */
@DebugMetadata(c = "com.gartedex.ui.notifications.NotificationViewModel$markNotificationAsRead$1", f = "NotificationViewModel.kt", l = {}, m = "invokeSuspend")
public final class MarkAsReadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by invoke or create; invokeSuspend casts it to Result, so a non-Result value throws
    // ClassCastException there.
    public Object result;

    @Override
    @Nullable
    public Object invoke(@Nullable Object object,
                         @Nullable Object continuation) {
        Result result = (Result) object;
        MarkAsReadCoroutine markAsReadCoroutine = new MarkAsReadCoroutine((Continuation) continuation);
        markAsReadCoroutine.result = result;
        Unit unit = Unit.INSTANCE;
        markAsReadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object object,
                                           @NotNull Continuation<?> continuation) {
        MarkAsReadCoroutine markAsReadCoroutine = new MarkAsReadCoroutine((Continuation) continuation);
        // Unlike invoke, create stores the argument without a cast, so a wrong type only surfaces
        // when invokeSuspend runs.
        markAsReadCoroutine.result = object;
        return (Continuation<Unit>) (Continuation) markAsReadCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failed kotlin.Result; the Unit from invoke passes.
        ResultKt.throwOnFailure(object);
        Result result = (Result) this.result;
        // Success prints its data and Error its exception; Loading or null prints nothing.
        if (result instanceof Result.Success) {
            Log.i("NotificationViewModel", "NotificationAsRead:Success " + ((Result.Success) result).getData());
        } else if (result instanceof Result.Error) {
            Log.i("NotificationViewModel", "NotificationAsRead:Error " + ((Result.Error) result).getException());
        } else {
            boolean isLoading = result instanceof Result.Loading;
        }
        return Unit.INSTANCE;
    }

    public MarkAsReadCoroutine(Continuation<? super MarkAsReadCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }
}
