package callblock;

import android.content.Context;

import app.signal.PhoneState;

import org.json.JSONObject;

/**
 * The serving cells of the window: how often the serving cell changed ("CellChanges").
 */
public class CellSampler extends SubscriptionSampler {

    public CellSampler(Context context) {
        super(context);
    }

    @Override
    protected void sample(PhoneState state, JSONObject values) throws Exception {
        if (state.cellId == Integer.MAX_VALUE) {
            return;
        }
        if (values.has("LastCellID") && values.getInt("LastCellID") != state.cellId) {
            count(values, "CellChanges");
        }
        values.put("LastCellID", state.cellId);
    }

    @Override
    public String getModuleName() {
        return "Cell";
    }
}
