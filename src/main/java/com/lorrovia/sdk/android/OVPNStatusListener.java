package com.lorrovia.sdk.android;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import de.blinkt.openvpn.core.VpnStatus;

/**
 * The quick-settings tile of the VPN: active while the tunnel is up. Disconnecting from the
 * notification stops it.
 */
public class OVPNStatusListener extends TileService {
    @Override
    public void onStartListening() {
        Tile tile = getQsTile();
        if (tile == null) return;
        tile.setState(VpnStatus.isVPNActive() ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        tile.updateTile();
    }
}
