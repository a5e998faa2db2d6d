package app.stats;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.util.ConfigUtils;
import app.config.util.Logger2;
import app.config.util.PreferencesUtils;
import app.model.Config;
import app.model.PassiveMeasurement;
import collection.CollectionStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Counts the time the passive service collects each day and compares it with the config's
 * passive settings: expectedCollectionTimeSec (samples are required until it is reached; without
 * it none are) and maxCollectionTimeSec (collection stops once it is reached; without it, never).
 */
public class StatsCollector {

    public static final String DAY_KEY = "STATS_PM_DAY";
    public static final String ACTIVE_TIME_KEY = "STATS_PM_ACTIVE_TIME_SEC";

    private static final StatsCollector instance = new StatsCollector();

    public static StatsCollector getInstance() {
        return instance;
    }

    /** Adds seconds of collection to today's count; a new day starts from zero. */
    public synchronized void addActiveTime(Context context, long seconds) {
        SharedPreferences prefs = PreferencesUtils.getInstance(context).getPreferences();
        prefs.edit().putString(DAY_KEY, today()).putLong(ACTIVE_TIME_KEY, getActiveTime(context) + seconds).apply();
    }

    /** Seconds collected today. */
    public synchronized long getActiveTime(Context context) {
        SharedPreferences prefs = PreferencesUtils.getInstance(context).getPreferences();
        return today().equals(prefs.getString(DAY_KEY, null)) ? prefs.getLong(ACTIVE_TIME_KEY, 0L) : 0L;
    }

    public CollectionStatus getStatus(Context context) {
        CollectionStatus status = new CollectionStatus();
        long activeTime = getActiveTime(context);
        PassiveMeasurement settings = settings(context);
        Integer expected = settings == null ? null : settings.getExpectedCollectionTimeSec(context);
        Integer max = settings == null ? null : settings.getMaxCollectionTimeSec(context);
        status.samplesRequired = expected != null && activeTime < expected;
        status.forceLocationRequest = status.samplesRequired;
        status.isAggressiveLocationRequest = status.samplesRequired;
        status.reachMaxCollectionTime = max != null && activeTime >= max;
        return status;
    }

    public JSONObject collectJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            CollectionStatus status = getStatus(context);
            json.put("Day", today());
            json.put("ActiveTimeSec", getActiveTime(context));
            json.put("SamplesRequired", status.samplesRequired);
            json.put("ReachMaxCollectionTime", status.reachMaxCollectionTime);
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return json;
    }

    private static PassiveMeasurement settings(Context context) {
        Config config = ConfigUtils.getSavedConfig(context);
        return config == null || config.getSettings() == null ? null : config.getSettings().getPassiveSettings();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
