package app.analytics;

import android.content.Context;
import config.TrackingConfig;
import strings.StringConcat;

public final class MixpanelIpTrackingListener implements IpTrackingListener {
  public final Context context;

  public MixpanelIpTrackingListener(Context context2) {
    this.context = context2;
  }

  @Override
  public void setIpTrackingEnabled(boolean enabled) {
    TrackingConfig instance = TrackingConfig.getInstance(this.context);
    instance.trackUrl = StringConcat.concat("https://api.mixpanel.com/track?ip=", enabled ? "1" : "0");
  }
}
