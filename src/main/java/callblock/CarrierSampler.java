package callblock;

import android.content.Context;

import app.signal.PhoneState;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The networks the subscription was on during the window ("Carriers", as "code|name").
 */
public class CarrierSampler extends SubscriptionSampler {

    public CarrierSampler(Context context) {
        super(context);
    }

    @Override
    protected void sample(PhoneState state, JSONObject values) throws Exception {
        if (state.networkOperator == null) {
            return;
        }
        String carrier = state.networkOperator + "|" + state.networkOperatorName;
        JSONArray carriers = values.optJSONArray("Carriers");
        if (carriers == null) {
            carriers = new JSONArray();
            values.put("Carriers", carriers);
        }
        for (int i = 0; i < carriers.length(); i++) {
            if (carrier.contentEquals(carriers.getString(i))) {
                return;
            }
        }
        carriers.put(carrier);
    }

    @Override
    public String getModuleName() {
        return "Carrier";
    }
}
