/*
 * Turns device signals into a coarse indoor probability score. startIndoorOutdoorFeature registers
 * for activity-transition broadcasts through a PendingIntent aimed at ActivityTransitionReceiver.
 * A later updateState call with a non-null TimedSlot, made while no earlier update is still
 * running, gathers location, Wi-Fi, charging and cell-signal values on a new thread into an
 * IndoorOutdoorReading. It scores the reading with calculateIndoorProbability and reports the
 * score through sendProbabilityToFirebase. The shared instance keeps the latest score and its
 * time, and getIndoorProbability returns the score only while it is under a minute old.
 * stopIndoorOutdoorFeature removes updates using the same pendingIntent, so it relies on an
 * earlier start having built that intent.
 */
package app.indoor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.gson.Gson;
import com.bradania.android.sdk.BroadcastReceivers.ActivityTransitionReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.device.IndoorOutdoorReading;
import app.device.TimedSlot;
import app.stats.TelephonyProvider;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;

public class IndoorOutdoorHelper {
    ////////////////// SINGLETON /////////////////////////////////////////////
    public static IndoorOutdoorHelper getInstance() {
        if (instance == null)
        {
            synchronized (IndoorOutdoorHelper.class) {
                if(instance == null)
                {
                    instance = new IndoorOutdoorHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Stays null until the first getInstance call and is assigned only there.
     */
    public static IndoorOutdoorHelper instance = null;

    //////////////////////////////////////////////////////////////////////////

    public PendingIntent pendingIntent = null;
    /**
     * Guards against overlapping workers. It is tested and set under this object's lock, and the
     * worker clears it when it finishes, including after a caught exception.
     */
    public boolean updating = false;
    /**
     * Location from the last updateState call that got past the busy check. It is compared only
     * when a later call arrives without a TimedSlot.
     */
    public Location lastLocation = null;
    public boolean started = false;
    /**
     * Last result of calculateIndoorProbability: one of 100, 80, 70, 30, 20 or 0; -2 when no rule
     * matched; or null when the activity type was missing or scoring threw.
     */
    public Integer indoorProbability = null;
    /**
     * Wall-clock milliseconds of the last score. At -1 the computed age is huge, so
     * getIndoorProbability returns null until a first score exists.
     */
    public long probabilityTime = -1;

    public void startIndoorOutdoorFeature(Context callerContext)
    {
        try
        {
            Context context = callerContext.getApplicationContext();
            new Gson();
            Logger2.logMessage("IndoorOutdoorHelper::startIndoorOutdoorFeature()");

            // On API 29 and later the ACTIVITY_RECOGNITION runtime permission is checked, and a
            // denial also logs IndoorProbability_-1. Older versions log permission state 0, and
            // registration goes ahead in every case.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
            {
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED)
                {
                    NetworkUtils.logEvent2(context, "ActivityRecPerm_1");
                }
                else
                {
                    NetworkUtils.logEvent2(context, "ActivityRecPerm_-1");
                    NetworkUtils.logEvent2(context, "IndoorProbability_-1");
                }
            }
            else
            {
                NetworkUtils.logEvent2(context, "ActivityRecPerm_0");
            }

            // Activity types 0 (in vehicle), 7 (walking), 1 (on bicycle), 8 (running), 3 (still), each with transition type 0 (enter)
            ArrayList<ActivityTransition> activityTransitionList = new ArrayList<>();

            activityTransitionList.add(new ActivityTransition.Builder().setActivityType(0).setActivityTransition(0).build());
            activityTransitionList.add(new ActivityTransition.Builder().setActivityType(7).setActivityTransition(0).build());
            activityTransitionList.add(new ActivityTransition.Builder().setActivityType(1).setActivityTransition(0).build());
            activityTransitionList.add(new ActivityTransition.Builder().setActivityType(8).setActivityTransition(0).build());
            activityTransitionList.add(new ActivityTransition.Builder().setActivityType(3).setActivityTransition(0).build());

            ActivityTransitionRequest request = new ActivityTransitionRequest(activityTransitionList);
            ActivityRecognitionClient apiClient = ActivityRecognition.getClient(context);
            // Creates the broadcast PendingIntent only once, with request code 1 and
            // FLAG_UPDATE_CURRENT. Later starts then hand the same intent to
            // requestActivityTransitionUpdates.
            if (pendingIntent == null)
            {
                Intent intent = new Intent(context, ActivityTransitionReceiver.class);
                pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // The request completes asynchronously, and the listeners only log its outcome.
            // started is set to true straight away, so it does not show whether registration later
            // failed.
            Task<Void> eTask = apiClient.requestActivityTransitionUpdates(request, pendingIntent);
            Executor executor = TaskExecutors.MAIN_THREAD;
            eTask.addOnSuccessListener(executor, new OnSuccessListener<Void>()
            {
                @Override
                public void onSuccess(Void o)
                {
                    Logger2.logMessage("IndoorOutdoorHelper::startIndoorOutdoorFeature::onSuccess");
                }
            });
            eTask.addOnFailureListener(executor, new OnFailureListener() {

                @Override
                public void onFailure(Exception e) {
                    Logger2.logMessage("IndoorOutdoorHelper::startIndoorOutdoorFeature::onFailure");
                    Logger2.logThrowable(e);
                }
            });
            started = true;
        }
        catch (Exception ex)
        {
            // Any exception while building or submitting the request is logged and swallowed. In
            // that case started is not set by this call.
            Logger2.logThrowable(ex);
            Logger2.logExceptionLegacy(ex);
        }
    }

    /**
     * Without a TimedSlot the method only checks for a location jump and returns. Otherwise it
     * claims the updating flag and does all gathering, scoring and reporting on a new thread, so
     * the caller never waits on Wi-Fi, telephony or logging calls.
     */
    public void updateState(final TimedSlot latest, final Location location, final Context context)
    {
        Logger2.logMessage("IndoorOutdoorHelper::updateState(): updateState -> " + updating);
        if (latest == null)
        {
            Logger2.logMessage("@ IndoorOutdoorHelper::updateState(): activityRecognitionEvent == null");
            // A move of more than 100 m since the stored location, arriving with no activity
            // event, is reported as IndoorProbability_-3. The stored location is not replaced on
            // this path.
            if (lastLocation != null && location != null && lastLocation.distanceTo(location) > 100)
            {
                NetworkUtils.logEvent2(context,"IndoorProbability_-3");
                Logger2.logExceptionLegacy(new Exception("IndProbError-3"));
            }
            return;
        }

        // Test-and-set under the lock: a call that arrives while a worker is still running is
        // dropped, not queued.
        synchronized (this)
        {
            if (updating)
            {
                return;
            }
            updating = true;
        }

        // Stored before the worker filters it, so a location the worker later discards still
        // becomes the reference for the 100 m jump check.
        lastLocation = location;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    Location locationLocal = location;

                    Boolean isCharging = NetworkUtils.isCharging2(context);
                    final boolean isWifiConnected = NetworkUtils.isWifiConnected(context);

                    // A location whose provider name contains "_DB" is discarded when Wi-Fi is not
                    // connected.
                    if (locationLocal != null && isWifiConnected == false && locationLocal.getProvider().contains("_DB") == true)
                    {
                        locationLocal = null;
                    }

                    // Locations from other providers must be fresh: a fix taken 75 000 ms ago
                    // exceeds 60 000 and is discarded. "_DB" locations are exempt from this age
                    // check.
                    if (locationLocal != null && locationLocal.getProvider().contains("_DB") == false && System.currentTimeMillis() - locationLocal.getTime() > 60_000)
                    {
                        Logger2.logMessage("@ IndoorOutdoorHelper::updateState(): location.getTime() > LOCATION_VALID_TIME | " + (System.currentTimeMillis() - location.getTime()));
                        locationLocal = null;
                    }

                    Float speedAccuracyMetersPerSecond = null;
                    Float speed = null;
                    Float gpsAccuracy = null;
                    String gpsProvider = null;

                    // When the location was discarded, speed, accuracy and provider all stay null.
                    // Every scoring rule that needs GPS accuracy then fails.
                    if (locationLocal != null)
                    {
                        // getSpeedAccuracyMetersPerSecond exists only from API 26, so older
                        // devices leave it null.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                        {
                            speedAccuracyMetersPerSecond = locationLocal.getSpeedAccuracyMetersPerSecond();
                        }

                        speed = locationLocal.getSpeed();
                        gpsProvider = locationLocal.getProvider();
                        gpsAccuracy = locationLocal.getAccuracy();
                    }

                    Integer wifiFrequency = null;
                    Integer wifiRssi = null;
                    Boolean isWifi5Ghz = null;

                    WifiInfo wifiInfo = NetworkUtils.getWifiInfo(context);
                    if (wifiInfo != null)
                    {
                        wifiFrequency = wifiInfo.getFrequency();
                        wifiRssi = wifiInfo.getRssi();

                        // An RSSI of -127 is treated as no reading and stored as null.
                        if (wifiRssi == -127)
                        {
                            wifiRssi = null;
                        }
                    }

                    // The frequency is in MHz, and anything above 5000 counts as 5 GHz: 5180 gives
                    // true, 2437 gives false. Without Wi-Fi info, or with a negative frequency,
                    // isWifi5Ghz stays null.
                    if (wifiFrequency != null && wifiFrequency >= 0)
                    {
                        isWifi5Ghz = wifiFrequency > 5000 ? true : false;
                    }

                    Integer cellRegRSSI = null;
                    Integer cellRegRSRP = null;
                    Integer cellMaxRSSI = null;
                    Integer cellMaxRSRP = null;

                    // A failure here, such as a SecurityException from getAllCellInfo or a null
                    // list, is logged by the catch below. Scoring still runs with whatever cell
                    // values were set before the failure.
                    try
                    {
                        List<CellInfo> cellInfos = TelephonyProvider.getInstance().getTelephonyManager(context).getAllCellInfo();

                        Integer rssi = null;
                        Integer rsrp = null;

                        // GSM and CDMA dBm values go into rssi. LTE, WCDMA, NR and TD-SCDMA dBm
                        // values go into rsrp.
                        for (CellInfo cellInfo : cellInfos)
                        {
                            if (cellInfo instanceof CellInfoGsm) { rssi = ((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm(); } else
                            if (cellInfo instanceof CellInfoCdma) { rssi = ((CellInfoCdma) cellInfo).getCellSignalStrength().getDbm(); } else
                            if (cellInfo instanceof CellInfoLte) { rsrp = ((CellInfoLte) cellInfo).getCellSignalStrength().getDbm(); } else
                            if (cellInfo instanceof CellInfoWcdma) { rsrp = ((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm(); } else
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo instanceof CellInfoNr) { rsrp = ((CellInfoNr) cellInfo).getCellSignalStrength().getDbm(); } else
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo instanceof CellInfoTdscdma) { rsrp = ((CellInfoTdscdma) cellInfo).getCellSignalStrength().getDbm(); }

                            // Keeps the first registered cell that gives at least one non-null
                            // value, and later registered cells do not replace it.
                            if (cellInfo.isRegistered())
                            {
                                if (cellRegRSSI == null && cellRegRSRP == null)
                                {
                                    cellRegRSSI = rssi;
                                    cellRegRSRP = rsrp;
                                }
                            }

                            // Seeds each maximum with its first usable value and skips
                            // Integer.MAX_VALUE, the platform's marker for an unavailable value.
                            if (cellMaxRSSI == null && rssi != null && rssi != Integer.MAX_VALUE) cellMaxRSSI = rssi;
                            if (cellMaxRSRP == null && rsrp != null && rsrp != Integer.MAX_VALUE) cellMaxRSRP = rsrp;

                            // Raises the maxima: LTE readings of -110 then -95 leave cellMaxRSRP
                            // at -95.
                            if (cellMaxRSSI != null && rssi != null && rssi != Integer.MAX_VALUE && rssi > cellMaxRSSI) cellMaxRSSI = rssi;
                            if (cellMaxRSRP != null && rsrp != null && rsrp != Integer.MAX_VALUE && rsrp > cellMaxRSRP) cellMaxRSRP = rsrp;
                        }
                    }
                    catch (Exception ex) { Logger2.logThrowable(ex); Logger2.logExceptionLegacy(ex); }

                    IndoorOutdoorReading reading = new IndoorOutdoorReading();
                    reading.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
                    reading.speed = speed;
                    reading.wifiSignal = wifiRssi;
                    reading.cellRegRSSI = cellRegRSSI;
                    reading.cellRegRSRP = cellRegRSRP;
                    reading.cellMaxRSSI = cellMaxRSSI;
                    reading.cellMaxRSRP = cellMaxRSRP;
                    reading.gpsProvider = gpsProvider;
                    reading.gpsAccuracy = gpsAccuracy;
                    reading.wifiFrequency = wifiFrequency;
                    reading.isCharging = isCharging;
                    reading.isWifi5Ghz = isWifi5Ghz;
                    reading.isWifiConnected = isWifiConnected;
                    reading.timestamp = System.currentTimeMillis();
                    // The TimedSlot's index, count and timestamp fields carry the activity type,
                    // the transition type and the elapsed-realtime nanoseconds.
                    reading.arActivityType = latest.index;
                    reading.arTransitionType = latest.count;
                    reading.arElapsedRealTimeNanos = latest.timestamp;

                    // The timestamp is set even when the score is null, so getIndoorProbability
                    // returns that null for the next minute instead of an older score.
                    indoorProbability = calculateIndoorProbability(IndoorOutdoorHelper.this, reading, context);
                    probabilityTime = System.currentTimeMillis();

                    sendProbabilityToFirebase(IndoorOutdoorHelper.this, indoorProbability, context);
                }
                catch (Exception ex) { Logger2.logThrowable(ex); Logger2.logExceptionLegacy(ex); }
                // Cleared outside the try, so a failed run still lets the next updateState start a
                // worker.
                synchronized (IndoorOutdoorHelper.this)
                {
                    updating = false;
                }
            }
        });
        t.start();
    }

    /**
     * Returns the score only if it was set less than 60 000 ms ago. A score set 45 s ago is
     * returned; one set 61 s ago gives null.
     */
    public Integer getIndoorProbability()
    {
        Logger2.logMessage("IndoorOutdoorHelper::getIndoorProbability(): indoorProbability -> " + indoorProbability + " | " + (System.currentTimeMillis() - probabilityTime) + " ms.");
        if (System.currentTimeMillis() - probabilityTime < 60_000)
        {
            return indoorProbability;
        }
        else
        {
            return null;
        }
    }

    /**
     * Cancels the transition updates tied to pendingIntent. started is cleared as soon as the
     * request is submitted, not when the task completes. If start never built pendingIntent, the
     * call is made with null.
     */
    public void stopIndoorOutdoorFeature(Context context)
    {
        try
        {
            Task<Void> eTask = ActivityRecognition.getClient(context).removeActivityTransitionUpdates(pendingIntent);
            Executor executor = TaskExecutors.MAIN_THREAD;
            eTask.addOnSuccessListener(executor, new OnSuccessListener<Void>()
            {
                @Override
                public void onSuccess(Void o)
                {
                    Logger2.logMessage("IndoorOutdoorHelper::stopIndoorOutdoorFeature():onSuccess");
                }
            });

            eTask.addOnFailureListener(executor, new OnFailureListener() {

                @Override
                public void onFailure(Exception e) {
                    Logger2.logMessage("IndoorOutdoorHelper::stopIndoorOutdoorFeature():onFailure");
                    Logger2.logThrowable(e);
                }
            });

            started = false;
        }
        catch (Exception ex)
        {
            Logger2.logThrowable(ex);
            Logger2.logExceptionLegacy(ex);
        }
    }

    /**
     * A rule ladder that returns the first match. Charging or a 5 GHz link gives 100 whatever the
     * activity. Otherwise: walking or still with Wi-Fi connected and accuracy over 10 m gives 80;
     * still with accuracy over 20 m gives 70; walking or still without Wi-Fi gives 30 for accuracy
     * in [10, 20) and 20 below 10; vehicle, bicycle or running gives 0. Anything else gives -2,
     * including walking or still with no location.
     */
    public static Integer calculateIndoorProbability(IndoorOutdoorHelper helper, IndoorOutdoorReading reading, Context context)
    {
        Integer finalProbability = null;

        try
        {
            Logger2.logMessage("IndoorOutdoorHelper::calculateIndoorProbability()");

            Integer lastActivityRecognitionType = reading.arActivityType;

            // A null activity type leaves the result null, logs no marker and skips every rule,
            // even charging.
            if (lastActivityRecognitionType == null)
            {
                Logger2.logMessage("@ IndoorOutdoorHelper::calculateIndoorProbability() -> lastActivityRecognitionType == null");
            }
            else
            {
                if (reading.isCharging != null && reading.isCharging)
                {
                    finalProbability = 100;
                }
                else if (reading.isWifi5Ghz != null && reading.isWifi5Ghz)
                {
                    finalProbability = 100;
                }
                else
                {
                    // Activity types: 7 walking, 3 still, 0 in vehicle, 1 on bicycle, 8 running
                    if ((lastActivityRecognitionType == 7 || lastActivityRecognitionType == 3) && (reading.isWifiConnected != null && reading.isWifiConnected == true) && (reading.gpsAccuracy != null && reading.gpsAccuracy > 10))
                    {
                        // Still, Wi-Fi connected, accuracy 15 m gives 80. With Wi-Fi off the same
                        // reading falls to the 30 rule, because 15 is not above 20.
                        finalProbability = 80;
                    }
                    else if (lastActivityRecognitionType == 3 && (reading.gpsAccuracy != null && reading.gpsAccuracy > 20))
                    {
                        finalProbability = 70;
                    }
                    else if ((lastActivityRecognitionType == 7 || lastActivityRecognitionType == 3) && (reading.isWifiConnected != null && reading.isWifiConnected == false) && (reading.gpsAccuracy != null && reading.gpsAccuracy >= 10 && reading.gpsAccuracy < 20))
                    {
                        finalProbability = 30;
                    }
                    else if ((lastActivityRecognitionType == 7 || lastActivityRecognitionType == 3) && (reading.isWifiConnected != null && reading.isWifiConnected == false) && (reading.gpsAccuracy != null && reading.gpsAccuracy < 10))
                    {
                        finalProbability = 20;
                    }
                    else if (lastActivityRecognitionType == 0 || lastActivityRecognitionType == 1 || lastActivityRecognitionType == 8)
                    {
                        finalProbability = 0;
                    }
                    else
                    {
                        // unknown
                        finalProbability = -2;
                    }
                }

                Logger2.logMessage("IndoorOutdoorHelper::calculateIndoorProbability(): finalProbability -> " + finalProbability + " | " + reading.toString());

                // -2 and real scores log different markers. The null result above logs neither.
                if (finalProbability == -2)
                {
                    Exception ex = new Exception("IndProbUnknownException");
                    Logger2.logExceptionLegacy(ex);
                }
                else
                {
                    Exception exFinal = new Exception("IndProbEvent");
                    Logger2.logExceptionLegacy(exFinal);
                }
            }
        }
        catch (Exception ex) { Logger2.logThrowable(ex); Logger2.logExceptionLegacy(ex); }

        // Null if the activity type was missing or an exception interrupted scoring.
        return finalProbability;
    }

    /**
     * Reports the score under a name built by appending it: 80 gives "IndoorProbability_80" and
     * null gives "IndoorProbability_null". A matching ActivityRecognition_ marker follows.
     */
    public static void sendProbabilityToFirebase(IndoorOutdoorHelper helper, Integer finalProbability, Context context)
    {
        try
        {
            Logger2.logMessage("IndoorOutdoorHelper::sendProbabilityToFirebase()");
            NetworkUtils.logEvent2(context, "IndoorProbability_" + finalProbability);

            Exception ex = new Exception("ActivityRecognition_" + finalProbability);
            Logger2.logExceptionLegacy(ex);
        }
        catch (Exception ex) { Logger2.logThrowable(ex); Logger2.logExceptionLegacy(ex); }
    }
}
