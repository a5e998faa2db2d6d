package listeners;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import app.attribution.AdjustTracker;

/**
 * Reports the install's attribution, with the Adjust id, as an app install event once Adjust knows
 * where the install came from.
 */
public final class AttributionChangedListener implements OnAttributionChangedListener {
    public final AdjustTracker tracker;

    public AttributionChangedListener(AdjustTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        if (attribution == null) {
            return;
        }
        tracker.eventLogger.trackSendFlow(tracker.getAdid(), attribution.network, attribution.campaign,
                attribution.adgroup, attribution.creative);
    }
}
