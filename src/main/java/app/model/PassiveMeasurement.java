/*
 * Gson-bound settings for passive measurements that apply only when this app is listed in appIds.
 * Most getters return the configured value when it is present and isPackageListed is true, and a
 * fixed default otherwise. The two collection-time getters return null in that case and leave the
 * default to the caller. Ping tests are looked up by an app id argument and do not consult appIds.
 * Every getter that checks the listing calls isPackageListed again, so each call rescans the list.
 */
package app.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

public class PassiveMeasurement {

    @Expose
    @SerializedName("appIds")
    private List<String> appIds;

    @Expose
    @SerializedName("expectedCollectionTimeSec")
    private Integer expectedCollectionTimeSec;

    @Expose
    @SerializedName("maxCollectionTimeSec")
    private Integer maxCollectionTimeSec;

    @Expose
    @SerializedName("maxValidLocationTime")
    private Integer maxValidLocationTime;

    @Expose
    @SerializedName("maxWorkerSessionTime")
    private Integer maxWorkerSessionTime;

    @Expose
    @SerializedName("maxWorkerSessionTimeInCharging")
    private Integer maxWorkerSessionTimeInCharging;

    @Expose
    @SerializedName("minValidLocationAccuracy")
    private Integer minValidLocationAccuracy;

    @Expose
    @SerializedName("pingTestPerApp")
    private List<PingTestPerApp> pingTestPerApp;

    @Expose
    @SerializedName("sendThroughputDetailResults")
    private Integer sendThroughputDetailResults;

    @Expose
    @SerializedName("throughputPercentLimitForActiveTests")
    private Integer throughputPercentLimitForActiveTests;

    @Expose
    @SerializedName("throughputPercentLimitForNonActiveTests")
    private Integer throughputPercentLimitForNonActiveTests;

    @Expose
    @SerializedName("useMLS")
    private Integer useMLS;

    /**
     * Returns the first non-null entry whose appId equals the argument, or null when nothing
     * matches or the list is null or empty. appId must be non-null once the list has entries.
     */
    public PingTestPerApp getPingTestForApp(String appId) {
        List<PingTestPerApp> list = this.pingTestPerApp;
        if (list != null && !list.isEmpty()) {
            for (PingTestPerApp pingTest : this.pingTestPerApp) {
                if (pingTest != null && pingTest.getAppId() != null && appId.contentEquals(pingTest.getAppId())) {
                    return pingTest;
                }
            }
        }
        return null;
    }

    /**
     * Null both when the field is absent and when the app is not listed, so callers cannot tell
     * those two cases apart.
     */
    public Integer getExpectedCollectionTimeSec(Context context) {
        if (this.expectedCollectionTimeSec == null || !isPackageListed(context)) {
            return null;
        }
        return this.expectedCollectionTimeSec;
    }

    public Integer getMaxCollectionTimeSec(Context context) {
        if (this.maxCollectionTimeSec == null || !isPackageListed(context)) {
            return null;
        }
        return this.maxCollectionTimeSec;
    }

    public int getMaxValidLocationTime(Context context) {
        // Defaults to 30 when the field is absent or the app is unlisted. For example, a
        // configured 45 returns 45 for a listed app and 30 for an unlisted one.
        return this.maxValidLocationTime != null && isPackageListed(context) ? this.maxValidLocationTime.intValue() : 30;
    }

    public int getMaxWorkerSessionTime(Context context) {
        // Both worker session limits share the default 540, so without configuration the charging
        // limit equals the normal one.
        return this.maxWorkerSessionTime != null && isPackageListed(context) ? this.maxWorkerSessionTime.intValue() : 540;
    }

    public int getMaxWorkerSessionTimeInCharging(Context context) {
        return this.maxWorkerSessionTimeInCharging != null && isPackageListed(context) ? this.maxWorkerSessionTimeInCharging.intValue() : 540;
    }

    public int getThroughputPercentLimitForNonActiveTests(Context context) {
        // The test is written in negated form here, but the rule matches the other getters: 30
        // when the field is absent or the app is unlisted, and the configured value otherwise.
        return (this.throughputPercentLimitForNonActiveTests == null || !isPackageListed(context)) ? 30 : this.throughputPercentLimitForNonActiveTests.intValue();
    }

    public int getThroughputPercentLimitForActiveTests(Context context) {
        return (this.throughputPercentLimitForActiveTests == null || !isPackageListed(context)) ? 30 : this.throughputPercentLimitForActiveTests.intValue();
    }

    public int getSendThroughputDetailResults(Context context) {
        // Defaults to 1 when the field is absent or the app is unlisted.
        return (this.sendThroughputDetailResults == null || !isPackageListed(context)) ? 1 : this.sendThroughputDetailResults.intValue();
    }

    /**
     * Same scan as in LocationHelper: null ids are skipped, the loop stops at the first match, and
     * a null or empty list gives false.
     */
    public final boolean isPackageListed(Context context) {
        List<String> list = this.appIds;
        boolean found = false;
        if (list != null && !list.isEmpty()) {
            String packageName = context.getApplicationContext().getPackageName();
            Iterator<String> it = this.appIds.iterator();
            while (true) {
                if (it.hasNext()) {
                    String id = it.next();
                    if (id != null && id.contentEquals(packageName)) {
                        found = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public String toString() {
        // Prints six fields; the collection times, throughput settings and ping tests are left
        // out.
        return "PassiveMeasurement{minValidLocationAccuracy=" + this.minValidLocationAccuracy + ", maxValidLocationTime=" + this.maxValidLocationTime + ", useMLS=" + this.useMLS + ", maxWorkerSessionTime=" + this.maxWorkerSessionTime + ", maxWorkerSessionTimeInCharging=" + this.maxWorkerSessionTimeInCharging + ", appIds=" + this.appIds + '}';
    }
}
