package api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The upgrade plans offered to the logged-in account.
 */
public final class PlansResponse {
    @SerializedName("plans")
    private final List<UpgradePlan> plans;

    public PlansResponse(List<UpgradePlan> plans) {
        this.plans = plans;
    }

    public final List<UpgradePlan> getPlans() {
        return plans;
    }
}
