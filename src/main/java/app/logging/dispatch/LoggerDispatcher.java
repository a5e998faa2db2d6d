/*
 * An AnalyticsTracker that reports itself disabled and does nothing on every tracking, session,
 * reset and flush call. Its only state is the LoggerFactory taken from the lazy singleton, which
 * getTrackerState returns. sendEvent is the one call that does work: it passes this tracker and
 * the event to AnalyticsTracker.EventDispatcher.sendEvent.
 */
package app.logging.dispatch;

import analytics.AnalyticsKit;
import analytics.AnalyticsTracker;

import app.analytics2.BaseTrackable;
import app.analytics2.JsonTrackable;
import app.analytics2.MapSource;
import app.analytics2.NamedTrackable;
import app.analytics2.Trackable;

import tracking.AnalyticsEvent;

import kotlin.Lazy;

public final class LoggerDispatcher implements AnalyticsTracker {
    public final AnalyticsKit logger;

    public LoggerDispatcher(boolean isDebugEnabled) {
        LoggerFactory companion = LoggerFactory.INSTANCE;
        // A Kotlin Lazy returns the same holder-built LoggerFactory on every read, so all
        // dispatchers share one instance; the isDebugEnabled argument is not read.
        this.logger = (LoggerFactory) ((Lazy) LoggerFactory.lazyInstance).getValue();
    }

    @Override // analytics.AnalyticsTracker
    public String getName() {
        return "LoggerDispatcher";
    }

    @Override // analytics.AnalyticsTracker
    public AnalyticsKit getTrackerState() {
        return this.logger;
    }

    @Override // analytics.AnalyticsTracker
    public boolean isEnabled() {
        // Always false, whatever was passed to the constructor.
        return false;
    }

    @Override // analytics.AnalyticsTracker
    public void reset() {
    }

    @Override // analytics.AnalyticsTracker
    public void setSessionId(String sessionId) {
    }

    @Override // analytics.AnalyticsTracker
    public void startSession() {
    }

    @Override // analytics.AnalyticsTracker
    public void trackAppEvent(Trackable trackable) {
    }

    @Override // analytics.AnalyticsTracker
    public void trackConnection(BaseTrackable baseTrackable) {
    }

    @Override // analytics.AnalyticsTracker
    public void trackLogin(NamedTrackable namedTrackable) {
    }

    @Override // analytics.AnalyticsTracker
    public void trackPurchase(JsonTrackable jsonTrackable) {
    }

    @Override // analytics.AnalyticsTracker
    public void trackSpeedTest(MapSource mapSource) {
    }

    @Override // analytics.AnalyticsTracker
    public void flush() {
    }

    @Override // analytics.AnalyticsTracker
    public void sendEvent(AnalyticsEvent analyticsEvent) {
        AnalyticsTracker.EventDispatcher.sendEvent(this, analyticsEvent);
    }
}
