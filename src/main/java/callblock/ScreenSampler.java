package callblock;

import android.content.Context;
import android.os.PowerManager;

import app.signal.PhoneState;

import org.json.JSONObject;

/**
 * How many readings found the screen on and how many off ("ScreenOn", "ScreenOff").
 */
public class ScreenSampler extends SubscriptionSampler {

    public ScreenSampler(Context context) {
        super(context);
    }

    @Override
    protected void sample(PhoneState state, JSONObject values) throws Exception {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (power != null) {
            count(values, power.isInteractive() ? "ScreenOn" : "ScreenOff");
        }
    }

    @Override
    public String getModuleName() {
        return "Screen";
    }
}
