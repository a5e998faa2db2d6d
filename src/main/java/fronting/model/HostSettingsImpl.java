/*
 * HostSettings whose getHost returns the public host field, null until assigned.
 */
package fronting.model;

import app.ads.NativeAdWrapper;

public class HostSettingsImpl extends NativeAdWrapper implements HostSettings {
    public String host = null;

    @Override
    public String getHost() {
        return this.host;
    }
}
