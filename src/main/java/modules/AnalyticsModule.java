package modules;

import android.content.Context;

import com.gartedex.core.data.ipaddress.IpAddressLocalDataSource;
import com.google.gson.Gson;

import analytics.AnalyticsReporter;
import analytics.AnalyticsTracker;
import analytics.CompositeAnalyticsSink;
import analytics.DefaultTrackingState;
import analytics.EventSink;
import analytics2.FirebaseAnalyticsDispatcher;
import app.analytics.MixpanelDispatcher;
import app.analytics.MixpanelIpTrackingListener;
import app.attribution.AdjustTracker;
import app.attribution.Tracker;
import app.logging.dispatch.LoggerDispatcher;
import app.prefs.AppSettings;
import app.vpn.settings.ConnectionSettings;
import app.vpn.settings.SpeedTestServers;
import crashlytics.DefaultCrashlyticsDispatcher;
import speedtest.session.RecentSessionMeasurement;

/**
 * The analytics sinks (log, Mixpanel, Firebase, Crashlytics), the reporter that builds the events
 * and the install-attribution tracker.
 */
public final class AnalyticsModule {

    public EventSink provideEventSink(Context context, IpAddressLocalDataSource ipAddressLocalDataSource) {
        return new CompositeAnalyticsSink(new MixpanelIpTrackingListener(context), ipAddressLocalDataSource,
                new DefaultTrackingState(), new AnalyticsTracker[]{
                        new LoggerDispatcher(!"release".equals(com.gartedex.core.BuildConfig.BUILD_TYPE)),
                        new MixpanelDispatcher(context, true),
                        new FirebaseAnalyticsDispatcher(context, true),
                        new DefaultCrashlyticsDispatcher(true)});
    }

    public AnalyticsReporter provideAnalyticsReporter(EventSink sink, ConnectionSettings connectionSettings,
                                                      RecentSessionMeasurement recentSessionMeasurement,
                                                      AppSettings settings, SpeedTestServers speedTestServers, Gson gson) {
        return new AnalyticsReporter(sink, connectionSettings, recentSessionMeasurement, settings, speedTestServers, gson);
    }

    public Tracker provideTracker(Context context, AnalyticsReporter reporter, AppSettings settings) {
        return new AdjustTracker(context, reporter, settings);
    }
}
