/*
 * Suspend body that checks whether to offer a switch to WireGuard. It posts a
 * SwitchToWireGuardEvent on the view model's events when the stored protocol is not WireGuard,
 * flagging whether the VPN is connected at the moment. When the stored protocol is already
 * "WireGuard" it posts nothing.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

/* compiled from: HomeViewModel.kt */
@DebugMetadata(c = "com.gartedex.ui.dashboard.ui.home.HomeViewModel$handleSwitchToWireGuard$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class SwitchToWireGuardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The view model whose connection status, stored protocol and events are read and written. It
    // is passed on to each new instance made by invoke and create.
    public final HomeViewModel viewModel;

    public SwitchToWireGuardCoroutine(HomeViewModel homeViewModel, Continuation<? super SwitchToWireGuardCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = homeViewModel;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Makes a fresh instance for the given completion and runs its body directly, with no
        // suspension. The result is always Unit.
        SwitchToWireGuardCoroutine coroutine = new SwitchToWireGuardCoroutine(this.viewModel, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure result, this rethrows it before any check
        // runs.
        ResultKt.throwOnFailure(obj);
        // With status "CONNECTED" and another protocol, posts (false, true). Not connected with
        // another protocol, posts (false, false). postValue lets this run on a background thread.
        if (Intrinsics.areEqual(this.viewModel.connectionManager.getCurrentVpnStatus(), "CONNECTED")) {
            if (!Intrinsics.areEqual(this.viewModel.persistenceStorage.getProtocol(), "WireGuard")) {
                this.viewModel.events.postValue(new HomeEvent.SwitchToWireGuardEvent(false, true));
            }
        } else if (!Intrinsics.areEqual(this.viewModel.persistenceStorage.getProtocol(), "WireGuard")) {
            this.viewModel.events.postValue(new HomeEvent.SwitchToWireGuardEvent(false, false));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Returns a new instance bound to the same view model for the given completion.
        return (Continuation<Unit>) (Continuation) new SwitchToWireGuardCoroutine(this.viewModel, (Continuation) completion);
    }
}
