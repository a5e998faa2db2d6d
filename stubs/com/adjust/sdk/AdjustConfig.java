/* Stand-in for the Adjust SDK's configuration (not served). */
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    final Context context;
    final String appToken;
    final String environment;
    boolean preinstallTrackingEnabled;
    LogLevel logLevel;
    OnAttributionChangedListener onAttributionChangedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setPreinstallTrackingEnabled(boolean enabled) {
        preinstallTrackingEnabled = enabled;
    }

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }
}
