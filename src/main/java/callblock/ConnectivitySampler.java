package callblock;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.signal.PhoneState;

import org.json.JSONObject;

/**
 * How many readings found mobile data connected and how many found it down ("DataConnected",
 * "DataDisconnected").
 */
public class ConnectivitySampler extends SubscriptionSampler {

    public ConnectivitySampler(Context context) {
        super(context);
    }

    @Override
    protected void sample(PhoneState state, JSONObject values) throws Exception {
        if (state.dataState == TelephonyManager.DATA_CONNECTED) {
            count(values, "DataConnected");
        } else if (state.dataState != Integer.MAX_VALUE) {
            count(values, "DataDisconnected");
        }
    }

    @Override
    public String getModuleName() {
        return "Connectivity";
    }
}
