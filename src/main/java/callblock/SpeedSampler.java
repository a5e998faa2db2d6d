package callblock;

import android.content.Context;

import app.indoor.ThroughputMonitor;
import app.signal.PhoneState;
import app.stats.TelephonyProvider;

import org.json.JSONObject;

/**
 * The highest stable download and upload speeds the traffic monitor measured in the window, in
 * Mbps ("DownloadSpeedMax", "UploadSpeedMax"), under the subscription that carries data.
 */
public class SpeedSampler extends SubscriptionSampler {

    public SpeedSampler(Context context) {
        super(context);
    }

    @Override
    protected void sample(PhoneState state, JSONObject values) throws Exception {
        Integer dataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
        if (dataSubId != null && dataSubId != state.subscriptionId) {
            return;
        }
        ThroughputMonitor monitor = ThroughputMonitor.getInstance();
        if (monitor.downloadSpeed > 0) {
            values.put("DownloadSpeedMax", Math.max(values.optDouble("DownloadSpeedMax", 0d), monitor.downloadSpeed));
        }
        if (monitor.uploadSpeed > 0) {
            values.put("UploadSpeedMax", Math.max(values.optDouble("UploadSpeedMax", 0d), monitor.uploadSpeed));
        }
    }

    @Override
    public String getModuleName() {
        return "Speed";
    }
}
