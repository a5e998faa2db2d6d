package app.dashboard.listeners;

import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

/* compiled from: HomeViewModel.kt */
@pl.e_2(c = "com.gartedex.ui.dashboard.ui.home.HomeViewModel$handleSwitchToWireGuard$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class SwitchToWireGuardCoroutine extends pl.h_2 implements vl.p_2 {
    public final HomeViewModel viewModel;

    public SwitchToWireGuardCoroutine(HomeViewModel homeViewModel, nl.d_2<? super SwitchToWireGuardCoroutine> dVar) {
        super(2, (nl.d_2) dVar);
        this.viewModel = homeViewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        SwitchToWireGuardCoroutine coroutine = new SwitchToWireGuardCoroutine(this.viewModel, (nl.d_2) obj2);
        jl.m_2 unit = jl.m_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ol.a_2 aVar = ol.a_2.COROUTINE_SUSPENDED;
        i1.a_2.h(obj);
        // An event is emitted only when the stored protocol is not already "WireGuard". The second
        // flag records whether the VPN status was "CONNECTED".
        if (wl.i_2.a(this.viewModel.vpnManager.getCurrentVpnStatus(), "CONNECTED")) {
            if (!wl.i_2.a(this.viewModel.persistenceStorage.getProtocol(), "WireGuard")) {
                this.viewModel.events.j(new HomeEvent.SwitchToWireGuardEvent(false, true));
            }
        } else if (!wl.i_2.a(this.viewModel.persistenceStorage.getProtocol(), "WireGuard")) {
            this.viewModel.events.j(new HomeEvent.SwitchToWireGuardEvent(false, false));
        }
        return jl.m_2.a;
    }

    @Override
    public final nl.d_2<jl.m_2> create(Object obj, nl.d_2<?> dVar) {
        return (nl.d_2<jl.m_2>) (nl.d_2) new SwitchToWireGuardCoroutine(this.viewModel, (nl.d_2) dVar);
    }
}
