package callblock;

import android.content.Context;
import android.net.wifi.WifiInfo;

import app.config.util.NetworkUtils;
import app.signal.PhoneState;
import app.stats.TelephonyProvider;

import org.json.JSONObject;

/**
 * The Wi-Fi signal while Wi-Fi carried the traffic: mean RSSI in dBm over its readings
 * ("WifiRssiAvg", "WifiSamples"), under the subscription that carries data.
 */
public class WifiSampler extends SubscriptionSampler {

    public WifiSampler(Context context) {
        super(context);
    }

    @Override
    protected void sample(PhoneState state, JSONObject values) throws Exception {
        Integer dataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
        if ((dataSubId != null && dataSubId != state.subscriptionId) || !NetworkUtils.isWifiConnected(context)) {
            return;
        }
        WifiInfo info = NetworkUtils.getWifiInfo(context);
        if (info == null) {
            return;
        }
        long samples = values.optLong("WifiSamples", 0L);
        values.put("WifiRssiAvg", (values.optDouble("WifiRssiAvg", 0d) * samples + info.getRssi()) / (samples + 1));
        values.put("WifiSamples", samples + 1);
    }

    @Override
    public String getModuleName() {
        return "Wifi";
    }
}
