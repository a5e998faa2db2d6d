package callblock;

import android.content.Context;

import app.config.util.NetworkUtils;
import app.signal.PhoneState;

import org.json.JSONObject;

/**
 * How many readings found each network type ("NetworkTypes": type name to count).
 */
public class NetworkTypeSampler extends SubscriptionSampler {

    public NetworkTypeSampler(Context context) {
        super(context);
    }

    @Override
    protected void sample(PhoneState state, JSONObject values) throws Exception {
        if (state.networkType == Integer.MAX_VALUE) {
            return;
        }
        String name = NetworkUtils.getNetworkTypeName(state.networkType);
        if (name == null || name.isEmpty()) {
            return;
        }
        JSONObject types = values.optJSONObject("NetworkTypes");
        if (types == null) {
            types = new JSONObject();
            values.put("NetworkTypes", types);
        }
        count(types, name);
    }

    @Override
    public String getModuleName() {
        return "NetworkType";
    }
}
