/*
 * Reports the notification read count to analytics. invokeSuspend looks up the shared notification
 * source, takes its read-count Flow, attaches a GetReadCountCollector through onEach, and hands
 * the result to launchCollect with the view model's scope. Each count the flow emits then passes
 * through the collector's invoke, which makes a fresh collector holding that count and tracks a
 * ViewNotificationCenterEvent with it on the view model's analytics sink. The outer coroutine only
 * sets up this chain and returns without suspending.
 */
package app.ui.callback;

import androidx.lifecycle.ViewModelKt;

import com.gartedex.ui.notifications.NotificationViewModel;

import app.analytics.AnalyticsEvent;

import app.vpn.util.FlowUtilsKtKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.notification.ServiceComponent;
import app.notification2.DelegatingNotificationSource;
import app.notification2.SharedSourceHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Collects the notification read count and reports it as an analytics event. */
@DebugMetadata(c = "com.gartedex.ui.notifications.NotificationViewModel$getReadCount$1", f = "NotificationViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetReadCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The view model whose scope is used for the collection and whose analytics sink receives the
    // events; it is passed on to the collector built in invokeSuspend.
    public final NotificationViewModel viewModel;

    @Override
    @Nullable
    public Object invoke(@Nullable Object object,
                         @Nullable Object continuation) {
        CoroutineScope scope = (CoroutineScope) object;
        GetReadCountCoroutine getReadCountCoroutine = new GetReadCountCoroutine(viewModel, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        getReadCountCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object object,
                                           @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetReadCountCoroutine(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        SharedSourceHolder sharedSourceHolder = SharedSourceHolder.INSTANCE;
        // With no source the call subscribes nothing and just returns Unit; a non-null source must
        // be a DelegatingNotificationSource or the cast throws.
        ServiceComponent serviceComponent = SharedSourceHolder.getSource();
        if (serviceComponent != null) {
            Flow<Integer> flow = ((DelegatingNotificationSource) serviceComponent).source.getReadCount();
            if (flow != null) {
                GetReadCountCollector collector = new GetReadCountCollector(viewModel, null);
                // The view model's scope is given to launchCollect; androidx cancels that scope
                // when the view model is cleared.
                FlowUtilsKtKt.launchCollect(FlowKt.onEach(flow, collector), ViewModelKt.getViewModelScope(viewModel));
            }
        }
        return Unit.INSTANCE;
    }

    public GetReadCountCoroutine(NotificationViewModel notificationViewModel, Continuation<? super GetReadCountCoroutine> continuation) {
        super(2, (Continuation) continuation);
        viewModel = notificationViewModel;
    }

    @DebugMetadata(c = "com.gartedex.ui.notifications.NotificationViewModel$getReadCount$1$1", f = "NotificationViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class GetReadCountCollector extends SuspendLambda implements Function2<Object, Object, Object> {
        // The count for the single emission this instance handles, set by invoke or create before
        // invokeSuspend reads it.
        public int readCount;
        public final NotificationViewModel viewModel;

        @Override
        @Nullable
        public Object invoke(@Nullable Object object,
                             @Nullable Object continuation) {
            // Example: an emitted Integer 3 becomes readCount 3 on a new collector, whose
            // invokeSuspend tracks ViewNotificationCenterEvent(3); a null or non-Number value
            // fails here.
            int count = ((Number) object).intValue();
            GetReadCountCollector collector = new GetReadCountCollector(viewModel, (Continuation) continuation);
            collector.readCount = count;
            Unit unit = Unit.INSTANCE;
            collector.invokeSuspend(unit);
            return unit;
        }

        @Override
        @NotNull
        public final Continuation<Unit> create(@Nullable Object object,
                                               @NotNull Continuation<?> continuation) {
            GetReadCountCollector collector = new GetReadCountCollector(viewModel, (Continuation) continuation);
            // Same conversion as invoke, so create also rejects null or non-numeric values.
            collector.readCount = ((Number) object).intValue();
            return (Continuation<Unit>) (Continuation) collector;
        }

        @Override
        public final Object invokeSuspend(Object object) {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(object);
            int count = this.readCount;
            // Each call tracks one event, so equal counts emitted twice are reported twice.
            viewModel.analytics.sink.track(new AnalyticsEvent.ViewNotificationCenterEvent(count));
            return Unit.INSTANCE;
        }

        public GetReadCountCollector(NotificationViewModel notificationViewModel, Continuation<? super GetReadCountCollector> continuation) {
            // Arity 2: the emitted count plus the continuation.
            super(2, (Continuation) continuation);
            viewModel = notificationViewModel;
        }
    }
}
