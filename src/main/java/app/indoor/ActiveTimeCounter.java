/*
 * Tracks active time per key by combining an in-memory start timestamp with a total stored as JSON
 * in the backup table. Separately, it checks whether a monotonic timer has run past a timeout.
 * Which half works depends on the constructor: the no-arg one puts a HashMap in timestamps for
 * markStart and getTotalActiveTime, while the Clock one stores the clock for startTimer and
 * isExpired. getTotalActiveTime reads through loadStoredState, and only saveTotalActiveTime writes
 * the stored JSON.
 */
package app.indoor;

import android.content.Context;
import android.os.SystemClock;

import app.backup.BackupDaoContract;
import app.backup.BackupData;
import app.config.util.Logger2;

import com.bradania.android.sdk.Room.AppDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class ActiveTimeCounter {
    public static ActiveTimeCounter instance;

    public long lastTime;

    // Holds either the start-time map or the clock, depending on the constructor used
    public Object timestamps;

    public ActiveTimeCounter(Clock clock) {
        this.timestamps = Objects.requireNonNull(clock, "null reference");
    }

    /**
     * The shared instance is built with the no-arg constructor, so it supports the map-based
     * methods; startTimer and isExpired would fail their cast to Clock on it.
     */
    public static ActiveTimeCounter getInstance() {
        if (instance == null) {
            synchronized (ActiveTimeCounter.class) {
                if (instance == null) {
                    instance = new ActiveTimeCounter();
                }
            }
        }
        return instance;
    }

    /**
     * Reads only the first record of the backup type. No record, or data that does not parse,
     * gives an empty object, so every key then reads as absent.
     */
    public synchronized JSONObject loadStoredState(Context context) {
        List<BackupData> records = AppDatabase.getInstance(context).getBackupDao().getByType("counter_pm_total_active_time");
        if (records.isEmpty()) {
            return new JSONObject();
        }
        String data = records.get(0).data;
        JSONObject state;
        try {
            state = new JSONObject(data);
        } catch (Exception e) {
            state = new JSONObject();
        }
        return state;

    }

    public void markStart(String key){
        ((HashMap<String, Long>)timestamps).put(key, System.currentTimeMillis());
    }

    public synchronized Long getTotalActiveTime(Context context, String key) {
        try {
            long currentTime = System.currentTimeMillis();
            JSONObject state = loadStoredState(context);
            long databaseLastStart = 0L;
            if (state.has(key)) {
                try {
                    databaseLastStart = state.getLong(key);
                } catch (Exception e) {
                    Logger2.logThrowable(e);
                }
            }
            // Without a markStart for the key the start is now, so only the stored value comes
            // back. For example, started at 1000, now 5000 and stored 300 gives 4300. A timestamps
            // field holding a clock makes the cast throw, which is logged and yields null.
            long startTime = ((HashMap<String, Long>) timestamps).containsKey(key) && ((HashMap<String, Long>) timestamps).get(key) != null ? ((HashMap<String, Long>) timestamps).get(key) : currentTime;
            long result = currentTime - startTime + databaseLastStart;
            return result;
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return null;
    }

    public synchronized void saveTotalActiveTime(Context context, String data) {
        BackupData storageObj = new BackupData();
        storageObj.type = "counter_pm_total_active_time";
        storageObj.timestamp = System.currentTimeMillis();
        storageObj.data = data;
        BackupDaoContract dao = AppDatabase.getInstance(context).getBackupDao();
        // Deleting first keeps at most one record of this type, which loadStoredState's
        // first-record read depends on.
        dao.deleteByType("counter_pm_total_active_time");
        dao.insert(storageObj);
    }
    public void startTimer() {
        Objects.requireNonNull((DefaultClock) (Clock) timestamps);
        lastTime = SystemClock.elapsedRealtime();
    }

    public boolean isExpired(long timeoutMs) {
        // A lastTime of zero counts as expired without touching the clock.
        if (lastTime == 0L) {
            return true;
        }
        Objects.requireNonNull((DefaultClock) (Clock) timestamps);
        // elapsedRealtime is monotonic, so wall-clock changes do not shift the timeout.
        long now = SystemClock.elapsedRealtime();
        return now - lastTime > timeoutMs;
    }

    public ActiveTimeCounter() {
        lastTime = 1000L * 60L * 60L * 24L * 30L;// 30 days
        timestamps = new HashMap<String, Long>();
    }
}
