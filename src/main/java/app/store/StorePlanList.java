package app.store;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The plans sold through the device's store.
 */
public final class StorePlanList {
    @SerializedName("payment_plans")
    private final List<StorePlan> plans;

    public StorePlanList(List<StorePlan> plans) {
        this.plans = plans;
    }

    public final List<StorePlan> getPlans() {
        return plans;
    }
}
