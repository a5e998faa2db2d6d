/*
 * Gson-bound per-app switches and wake-up intervals, each kept as a list keyed by app id. The
 * three lookups scan their list in order, skip null entries and return the first entry whose id
 * matches appId through contentEquals. A null or empty list means nothing is disabled and no
 * interval is set.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class General {

    @Expose
    @SerializedName("alarmWakeupIntervalPerApp")
    private List<AlarmWakeupIntervalPerApp> alarmWakeupIntervalPerApp;

    @Expose
    @SerializedName("configDisabledPerApp")
    private List<String> configDisabledPerApp;

    @Expose
    @SerializedName("passiveDisabledPerApp")
    private List<String> passiveDisabledPerApp;

    /**
     * appId must be non-null once the list has entries, because contentEquals is called on it. For
     * example, with entries ["a", null, "b"] and appId "b", the null is skipped and the result is
     * true.
     */
    public boolean isConfigDisabled(String appId) {
        List<String> list = this.configDisabledPerApp;
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (String id : this.configDisabledPerApp) {
            if (id != null && appId.contentEquals(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPassiveDisabled(String appId) {
        List<String> list = this.passiveDisabledPerApp;
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (String id : this.passiveDisabledPerApp) {
            if (id != null && appId.contentEquals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when nothing matches, including entries with a null appId, so callers must
     * supply their own default.
     */
    public AlarmWakeupIntervalPerApp getAlarmWakeupIntervalForApp(String appId) {
        List<AlarmWakeupIntervalPerApp> list = this.alarmWakeupIntervalPerApp;
        if (list != null && !list.isEmpty()) {
            for (AlarmWakeupIntervalPerApp interval : this.alarmWakeupIntervalPerApp) {
                if (interval != null && interval.getAppId() != null && appId.contentEquals(interval.getAppId())) {
                    return interval;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "General{alarmWakeupIntervalPerApp=" + this.alarmWakeupIntervalPerApp + '}';
    }
}
