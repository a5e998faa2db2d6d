/* Stand-in for the WireGuard library's userspace backend (the real one loads the native wg-go engine and a
   device VPN, neither of which runs here), implementing the library's Backend: it keeps which
   tunnel is up, brings one up only with a config that has an interface key and a peer with an endpoint,
   and tells the tunnel of each change. A tunnel brought up revokes another VPN (the kill switch's sinkhole). */
package com.wireguard.android.backend;

import android.content.Context;

import com.wireguard.config.Config;

import java.util.Collections;
import java.util.Set;

public final class GoBackend implements Backend {
    private final Context context;
    private Tunnel current;

    public GoBackend(Context context) {
        this.context = context;
    }

    @Override
    public synchronized Set<String> getRunningTunnelNames() {
        return current == null ? Collections.emptySet() : Collections.singleton(current.getName());
    }

    @Override
    public Statistics getStatistics(Tunnel tunnel) {
        return new Statistics();
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public boolean isAlwaysOn() {
        return false;
    }

    @Override
    public boolean isLockdownEnabled() {
        return false;
    }

    @Override
    public synchronized Tunnel.State getState(Tunnel tunnel) {
        return tunnel != null && tunnel == current ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    @Override
    public synchronized Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception {
        Tunnel.State old = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) state = old == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        if (state == old) return old;
        if (state == Tunnel.State.UP) {
            if (config == null || config.getPeers().stream().noneMatch(p -> p.getEndpoint().isPresent())) throw new IllegalStateException("incomplete WireGuard config");
            if (current != null) {
                Tunnel previous = current;
                current = null;
                previous.onStateChange(Tunnel.State.DOWN);
            }
            current = tunnel;
            com.lorrovia.netguard.ServiceSinkhole.revokedByOtherVpn(context);
        } else {
            current = null;
        }
        tunnel.onStateChange(state);
        return state;
    }
}
