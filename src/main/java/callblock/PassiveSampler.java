package callblock;

import android.content.Context;

import app.signal.PhoneState;

import org.json.JSONObject;

/**
 * The subscription's state changes (serving cell, network type, channel or connection) in the
 * window ("StateChanges"). MainHandlerThread's worker feeds it each changed state directly, as
 * well as every reading.
 */
public class PassiveSampler extends SubscriptionSampler {

    private final java.util.Map<Integer, String> lastStates = new java.util.HashMap<>();

    public PassiveSampler(Context context) {
        super(context);
    }

    @Override
    protected void sample(PhoneState state, JSONObject values) throws Exception {
        String current = state.cellId + "|" + state.networkType + "|" + state.chNumber + "|" + state.activeConnection;
        String previous = lastStates.put(state.subscriptionId, current);
        if (previous != null && !previous.contentEquals(current)) {
            count(values, "StateChanges");
        }
    }

    @Override
    public String getModuleName() {
        return "Passive";
    }
}
