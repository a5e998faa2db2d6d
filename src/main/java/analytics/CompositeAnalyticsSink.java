/*
 * Fans each tracked event out to every tracker in array order, after checking a shared
 * TrackingState for a global switch and per-tracker opt-outs. Before dispatch, connection-type
 * events (BaseTrackable) are stamped with the device IP, taken from the IpAddressLocalDataSource
 * cache or its stored preference. The first time an IP is attached, the IpTrackingListener is told
 * to turn IP tracking off, once per sink instance. A failure in one tracker goes to the optional
 * ErrorListener and does not stop delivery to the others. Session start, user id, flush and reset
 * reach only trackers whose isEnabled returns true.
 */
package analytics;

import com.gartedex.core.analytics.exceptions.EventNotTrackedException;
import com.gartedex.core.data.ipaddress.IpAddressLocalDataSource;

import java.util.Objects;

import app.analytics.IpTrackingListener;
import app.analytics2.BaseTrackable;

import tracking.AnalyticsEvent;

/**
 * {@link EventSink} that forwards events to several {@link AnalyticsTracker}s.
 */
public final class CompositeAnalyticsSink implements EventSink {

    public final IpTrackingListener store;

    public final TrackingState trackingState;

    public final IpAddressLocalDataSource ipAddressLocalDataSource;

    /**
     * Becomes true the first time a non-empty IP is attached; afterwards
     * setIpTrackingEnabled(false) is not called again by this instance.
     */
    public boolean ipAddressSent;

    /**
     * Order of this varargs array is the order in which trackers receive each event.
     */
    public final AnalyticsTracker[] trackers;

    /**
     * Optional and assignable after construction; while it is null, exceptions thrown by trackers
     * during track are swallowed.
     */
    public ErrorListener errorListener;

    public CompositeAnalyticsSink(
            IpTrackingListener store,
            IpAddressLocalDataSource ipAddressLocalDataSource,
            TrackingState trackingState,
            AnalyticsTracker... trackers) {
        this.store = store;
        this.ipAddressLocalDataSource = ipAddressLocalDataSource;
        this.trackingState = trackingState;
        this.trackers = trackers;
        // Sessions start only here, at construction, for trackers enabled at that moment.
        for (AnalyticsTracker tracker : trackers) {
            if (tracker.isEnabled()) {
                tracker.startSession();
            }
        }
    }

    @Override
    public void setUserId(String userId) {
        for (AnalyticsTracker tracker : trackers) {
            if (tracker.isEnabled()) {
                tracker.setSessionId(userId);
            }
        }
    }

    @Override
    public void track(AnalyticsEvent... events) {
        // With the global switch off, nothing is sent and the IP cache is not touched.
        if (!trackingState.enabled) {
            return;
        }
        // Events form the outer loop, so every tracker receives the first event before any tracker
        // receives the second.
        for (AnalyticsEvent event : events) {
            for (AnalyticsTracker tracker : trackers) {
                // An explicit FALSE for a tracker's kit or name skips that tracker for this event.
                // Other trackers and the remaining events are still sent. isEnabled is not consulted
                // in this method.
                if (Objects.equals(trackingState.trackerFlags.get(tracker.getTrackerState()), Boolean.FALSE)) {
                    continue;
                }

                if (Objects.equals(trackingState.eventFlags.get(tracker.getName()), Boolean.FALSE)) {
                    continue;
                }
                try {
                    if (event instanceof BaseTrackable) {
                        BaseTrackable baseTrackable = (BaseTrackable) event;
                        // Cached IP address, loaded from the preferences when not cached yet
                        String ip;
                        if (ipAddressLocalDataSource.getCachedIpAddress().length() > 0) {
                            ip = ipAddressLocalDataSource.getCachedIpAddress();
                        } else {
                            ip = ipAddressLocalDataSource.getStorage().getString("_ip_address", "");
                            ipAddressLocalDataSource.setCachedIpAddress(ip);
                        }
                        // An empty IP leaves the event's ip field unchanged and does not count as
                        // sent.
                        if (ip.length() > 0) {
                            // The IP is written into the shared event object, so trackers later in
                            // the array see it already set.
                            baseTrackable.ip = ip;
                            if (!ipAddressSent) {
                                store.setIpTrackingEnabled(false);
                                ipAddressSent = true;
                            }
                        }
                        tracker.sendEvent(event);
                    } else {
                        tracker.sendEvent(event);
                    }
                } catch (Exception e) {
                    // Read once into a local so the null check and the call use the same reference
                    // even if the field is reassigned meanwhile.
                    ErrorListener listener = errorListener;
                    if (listener != null) {
                        listener.onError(new EventNotTrackedException(tracker, event, e));
                    }
                }
            }
        }
    }

    @Override
    public void flush() {
        for (AnalyticsTracker tracker : trackers) {
            if (tracker.isEnabled()) {
                tracker.flush();
            }
        }
    }

    @Override
    public void reset() {
        for (AnalyticsTracker tracker : trackers) {
            if (tracker.isEnabled()) {
                tracker.reset();
            }
        }
    }
}
