/*
 * Applies the IP tracking choice to Mixpanel by pointing its events endpoint at the track URL with
 * the ip query flag set to 1 or 0.
 */
package app.analytics;

import android.content.Context;
import com.mixpanel.android.mpmetrics.MPConfig;

public final class MixpanelIpTrackingListener implements IpTrackingListener {
  public final Context context;

  public MixpanelIpTrackingListener(Context context) {
    this.context = context;
  }

  @Override
  public void setIpTrackingEnabled(boolean enabled) {
    MPConfig instance = MPConfig.getInstance(this.context);
    instance.setEventsEndpoint("https://api.mixpanel.com/track?ip=" + (enabled ? "1" : "0"));
  }
}
