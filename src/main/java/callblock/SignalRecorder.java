package callblock;

import android.content.Context;
import android.util.SparseIntArray;

import app.config.util.NetworkUtils;
import app.signal.ConnectionInfo;
import app.signal.PhoneState;

import org.json.JSONObject;

/**
 * The serving cell's signal over the window (lowest, highest, mean dBm) and its dominance: for
 * each N of 1 to 25 dB, the readings in which some neighbour cell came within N dB of it
 * ("PoorDominance").
 */
public class SignalRecorder extends SubscriptionSampler {

    public SignalRecorder(Context context) {
        super(context);
    }

    /** Counts one reading of a serving cell into the dominance counts. */
    public static void record(ConnectionInfo servingCell, SparseIntArray counts) {
        if (servingCell == null || counts == null) {
            return;
        }
        for (int n = 1; n <= 25; n++) {
            if (!servingCell.cellGroup(n).isEmpty()) {
                counts.put(n, counts.get(n) + 1);
            }
        }
    }

    @Override
    protected void sample(PhoneState state, JSONObject values) throws Exception {
        ConnectionInfo cell = ConnectionInfo.collect(context, state.telephonyManager);
        if (cell == null || cell.signalStrength == Integer.MAX_VALUE) {
            return;
        }
        int dbm = cell.signalStrength;
        values.put("SignalMin", Math.min(values.optInt("SignalMin", dbm), dbm));
        values.put("SignalMax", Math.max(values.optInt("SignalMax", dbm), dbm));
        long samples = values.optLong("SignalSamples", 0L);
        values.put("SignalAvg", (values.optDouble("SignalAvg", 0d) * samples + dbm) / (samples + 1));
        values.put("SignalSamples", samples + 1);
        SparseIntArray counts = new SparseIntArray();
        JSONObject dominance = values.optJSONObject("PoorDominance");
        if (dominance != null) {
            for (int n = 1; n <= 25; n++) {
                counts.put(n, dominance.optInt(String.valueOf(n), 0));
            }
        }
        record(cell, counts);
        values.put("PoorDominance", NetworkUtils.sparseArrayToJson(counts));
    }

    @Override
    public String getModuleName() {
        return "Signal";
    }
}
