package callblock;

import android.content.Context;
import android.os.BatteryManager;

import app.config.util.NetworkUtils;
import app.signal.PhoneState;

import org.json.JSONObject;

/**
 * The battery over the window: its lowest level in percent ("BatteryLevel") and whether it was
 * charging at the last reading ("Charging").
 */
public class BatterySampler extends SubscriptionSampler {

    public BatterySampler(Context context) {
        super(context);
    }

    @Override
    protected void sample(PhoneState state, JSONObject values) throws Exception {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (battery != null) {
            int level = battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            if (level >= 0 && level <= 100) {
                values.put("BatteryLevel", Math.min(values.optInt("BatteryLevel", level), level));
            }
        }
        Boolean charging = NetworkUtils.isCharging2(context);
        if (charging != null) {
            values.put("Charging", charging);
        }
    }

    @Override
    public String getModuleName() {
        return "Battery";
    }
}
