/*
 * Coroutine body that dispatches the dashboard's pending deeplink: it reads the deeplink manager's
 * data and either hands it to the view model's handleDeeplink or posts HandleDeeplinkEvent to
 * deeplinkEvents. create and invoke both build a fresh instance bound to the same view model and
 * store the scope on it, and invokeSuspend does the work without ever suspending.
 */
package app.dashboard.callbacks;

import com.gartedex.core.manager.deeplink.DeeplinkData;
import com.gartedex.ui.dashboard.DashboardViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.gartedex.ui.dashboard.DashboardViewModel$performDeeplink$1", f = "DashboardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeeplinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DashboardViewModel viewModel;

    public DeeplinkCoroutine(DashboardViewModel dashboardViewModel, Continuation<? super DeeplinkCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = dashboardViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DeeplinkCoroutine deeplinkCoroutine = new DeeplinkCoroutine(this.viewModel, (Continuation) continuation);
        deeplinkCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) deeplinkCoroutine;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        DeeplinkCoroutine deeplinkCoroutine = new DeeplinkCoroutine(this.viewModel, continuation);
        deeplinkCoroutine.scope = coroutineScope;
        Unit unit = Unit.INSTANCE;
        deeplinkCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view model state is
        // touched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Unit handled = null;
        // When no deeplink is pending, observers get HandleDeeplinkEvent rather than no event at
        // all.
        DeeplinkData deeplinkData = this.viewModel.deeplinkManager.getDeeplinkData();
        if (deeplinkData != null) {
            // handled stays null only when no deeplink exists, which selects the fallback event
            // below.
            this.viewModel.handleDeeplink(deeplinkData);
            handled = Unit.INSTANCE;
        }
        if (handled == null) {
            this.viewModel.deeplinkEvents.setValue(DashboardEvent.HandleDeeplinkEvent.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
