package callblock;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;

import app.signal.PhoneState;
import app.stats.TelephonyProvider;

import org.json.JSONObject;

/**
 * The bytes this app itself received and sent during the window ("AppRxBytes", "AppTxBytes"),
 * under the subscription that carries data.
 */
public class TrafficSampler extends SubscriptionSampler {

    private long lastRx = -1;
    private long lastTx = -1;

    public TrafficSampler(Context context) {
        super(context);
    }

    @Override
    protected void sample(PhoneState state, JSONObject values) throws Exception {
        Integer dataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
        if (dataSubId != null && dataSubId != state.subscriptionId) {
            return;
        }
        long rx = TrafficStats.getUidRxBytes(Process.myUid());
        long tx = TrafficStats.getUidTxBytes(Process.myUid());
        if (lastRx >= 0 && rx >= lastRx && tx >= lastTx) {
            values.put("AppRxBytes", values.optLong("AppRxBytes", 0L) + rx - lastRx);
            values.put("AppTxBytes", values.optLong("AppTxBytes", 0L) + tx - lastTx);
        }
        lastRx = rx;
        lastTx = tx;
    }

    @Override
    public String getModuleName() {
        return "Traffic";
    }
}
