package app.indoor;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.gson.Gson;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PreferencesUtils;
import app.device.SimpleLocation;
import app.model.Command;
import app.model.Config;
import app.model.Geofence;
import app.model.Job;
import app.model.MaxMobileMBPerApp;
import app.probe.NetworkProbeInfo;
import app.probe.ProbeCommandsManager;
import model.GridGeofence;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One run of the configured jobs (ConfigWorker drives it). A job runs where it applies: in this
 * app and SDK version (appIds, sdkVersions, when given) and inside one of its test areas (none
 * means anywhere). The area is cut into a grid of gridSize-metre cells counted from the first
 * location seen inside it. Each command of the job runs in a cell when all of these hold:
 * fewer than count runs in that cell (0 is no limit), gridInterval seconds since its last run in
 * that cell, areaInterval seconds since its last run anywhere, the connection its connectionType
 * asks for ("WIFI", "MOBILE", anything else: any) and, on mobile data, the megabytes used below
 * the limit. Its results go to the logger's logc call (ProbeCommandsManager).
 */
public class ConfigJobHelper {

    public static final String RUNS_KEY = "SPROBE_JOB_RUNS_KEY";
    public static final String SDK_VERSION = "4.2.154";

    /** The location this run works with, shared by every helper. */
    public static Location currentLocation;
    /** The location of the last job started; its results are sent with it. */
    public static Location lastLocation;

    public interface JobListener {
        void jobFinished();
    }

    public JobListener listener;
    public Context context;
    public long maxLocationAge;
    public int maxLocationAccuracy;
    public String packageName;
    public Config config;

    public Context getContext() {
        return context;
    }

    /** Ends the run: keeps its location for the next one, then tells the listener. */
    public void finishJob() {
        Logger2.logMessage("ConfigJobHelper::finishJob()");
        if (context != null && currentLocation != null) {
            PreferencesUtils.getInstance(context).saveLocation(currentLocation);
        }
        if (listener != null) {
            listener.jobFinished();
        }
    }

    /**
     * The test areas of each job by job name: null for a job that does not apply here (another
     * app or SDK version), empty for a job that runs anywhere.
     */
    public Map<String, List<Geofence>> getGeofencesByJob(Config config) {
        Map<String, List<Geofence>> map = new LinkedHashMap<>();
        if (config == null || config.getJobs() == null) {
            return map;
        }
        for (Job job : config.getJobs()) {
            boolean otherApp = job.getAppIds() != null && !job.getAppIds().isEmpty() && !job.getAppIds().contains(packageName);
            boolean otherSdk = job.getSdkVersions() != null && !job.getSdkVersions().isEmpty() && !job.getSdkVersions().contains(SDK_VERSION);
            map.put(job.getJobId(), otherApp || otherSdk ? null
                    : job.getTestAreas() == null ? new java.util.ArrayList<>() : job.getTestAreas());
        }
        return map;
    }

    public boolean isInsideGeofence(Geofence geofence, Location location) {
        if (geofence == null || location == null) {
            return false;
        }
        float[] results = new float[1];
        Location.distanceBetween(geofence.latitude, geofence.longitude, location.getLatitude(), location.getLongitude(), results);
        return results[0] <= geofence.radius;
    }

    public Location getStartLocation(String jobName) {
        Map<String, SimpleLocation> points = PreferencesUtils.getInstance(context).getMapOfStartLocationPoints();
        SimpleLocation point = points == null ? null : points.get(jobName);
        return point == null ? null : point.toLocation();
    }

    public void setStartLocation(String jobName, Location location) {
        PreferencesUtils prefs = PreferencesUtils.getInstance(context);
        Map<String, SimpleLocation> points = prefs.getMapOfStartLocationPoints();
        if (points == null) {
            points = new HashMap<>();
        }
        points.put(jobName, SimpleLocation.fromLocation(location));
        prefs.putString2(PreferencesUtils.GRID_START_LOCATION_POINT_KEY, new Gson().toJson(points));
    }

    /**
     * The grid cell of the current location, the grid starting at the start location; with a grid
     * size of 0 the whole area is one cell. Null for a negative size.
     */
    public GridGeofence createGridGeofence(String jobName, double startLatitude, double startLongitude,
                                           double latitude, double longitude, long gridSize) {
        if (gridSize < 0) {
            return null;
        }
        if (gridSize == 0) {
            return new GridGeofence(jobName, 0, 0, startLatitude, startLongitude, 0);
        }
        float[] north = new float[1];
        float[] east = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, latitude, startLongitude, north);
        Location.distanceBetween(startLatitude, startLongitude, startLatitude, longitude, east);
        double northMetres = latitude >= startLatitude ? north[0] : -north[0];
        double eastMetres = longitude >= startLongitude ? east[0] : -east[0];
        // The start location is the centre of cell 0:0.
        long row = (long) Math.floor(northMetres / gridSize + 0.5);
        long column = (long) Math.floor(eastMetres / gridSize + 0.5);
        double metresPerDegree = 111320.0;
        double centreLatitude = startLatitude + row * gridSize / metresPerDegree;
        double centreLongitude = startLongitude + column * gridSize / (metresPerDegree * Math.cos(Math.toRadians(startLatitude)));
        return new GridGeofence(jobName, row, column, centreLatitude, centreLongitude, gridSize);
    }

    /** Runs a job that has no test areas, the whole world being its one cell. */
    public void startJobWithoutGeofences(String jobName, Config config) {
        if (config.getJobs() == null) {
            return;
        }
        for (Job job : config.getJobs()) {
            if (job.getJobId() != null && job.getJobId().contentEquals(jobName)) {
                Long maxMobileMB = config.getMaxMobileMB();
                if (config.getMaxMobileMBPerApp() != null) {
                    for (MaxMobileMBPerApp appLimit : config.getMaxMobileMBPerApp()) {
                        if (packageName != null && packageName.contentEquals(String.valueOf(appLimit.getAppId())) && appLimit.getLimit() != null) {
                            maxMobileMB = appLimit.getLimit();
                            break;
                        }
                    }
                }
                startJob(job, null, maxMobileMB);
                return;
            }
        }
    }

    /** Runs each command of the job that is due in this cell (see the class comment). */
    public void startJob(Job job, GridGeofence cell, Long maxMobileMB) {
        lastLocation = currentLocation;
        if (job.getCommands() == null) {
            return;
        }
        String cellId = cell == null ? "area" : cell.getCellId();
        for (Command command : job.getCommands()) {
            if (command == null || command.getCommand() == null) {
                continue;
            }
            long now = System.currentTimeMillis();
            String runKey = job.getJobId() + "|" + command.getCommandId();
            String skip = whyNotDue(command, runKey, cellId, now, maxMobileMB);
            if (skip != null) {
                Logger2.logMessage("ConfigJobHelper::startJob(): " + runKey + " in " + cellId + " skipped: " + skip);
                continue;
            }
            recordRun(runKey, cellId, now);
            NetworkProbeInfo probeInfo = new NetworkProbeInfo();
            probeInfo.label = runKey + "<CMD>" + command.getCommand();
            probeInfo.detail = "logc";
            // runCommand skips a probe whose sent flag is false while roaming.
            probeInfo.sent = command.isRunInRoaming();
            ProbeCommandsManager.runCommand(context, probeInfo);
            if (!NetworkUtils.isWifiConnected(context)) {
                addUsedMobileMb(ProbeCommandsManager.usedMb);
            }
        }
    }

    /** Null when the command is due, else why not. */
    public String whyNotDue(Command command, String runKey, String cellId, long now, Long maxMobileMB) {
        boolean wifi = NetworkUtils.isWifiConnected(context);
        String type = command.getConnectionType() == null ? "" : command.getConnectionType().toUpperCase();
        if (type.contentEquals("WIFI") && !wifi) {
            return "needs Wi-Fi";
        }
        if (type.contentEquals("MOBILE") && wifi) {
            return "needs mobile data";
        }
        if (!wifi && maxMobileMB != null && PreferencesUtils.getInstance(context).getUsedMbMobileConnection() >= maxMobileMB) {
            return "mobile data limit reached";
        }
        JSONObject runs = loadRuns().optJSONObject(runKey);
        if (runs == null) {
            return null;
        }
        JSONObject cellRuns = runs.optJSONObject(cellId);
        if (command.getAreaInterval() > 0 && now - runs.optLong("last", 0L) < command.getAreaInterval() * 1000L) {
            return "area interval";
        }
        if (cellRuns != null && command.getCount() > 0 && cellRuns.optLong("count", 0L) >= command.getCount()) {
            return "count reached";
        }
        if (cellRuns != null && command.getGridInterval() > 0 && now - cellRuns.optLong("last", 0L) < command.getGridInterval() * 1000L) {
            return "grid interval";
        }
        return null;
    }

    private JSONObject loadRuns() {
        try {
            return new JSONObject(PreferencesUtils.getInstance(context).getPreferences().getString(RUNS_KEY, "{}"));
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return new JSONObject();
        }
    }

    private void recordRun(String runKey, String cellId, long now) {
        try {
            JSONObject all = loadRuns();
            JSONObject runs = all.optJSONObject(runKey) == null ? new JSONObject() : all.getJSONObject(runKey);
            JSONObject cellRuns = runs.optJSONObject(cellId) == null ? new JSONObject() : runs.getJSONObject(cellId);
            cellRuns.put("count", cellRuns.optLong("count", 0L) + 1).put("last", now);
            runs.put(cellId, cellRuns).put("last", now);
            all.put(runKey, runs);
            PreferencesUtils.getInstance(context).putString2(RUNS_KEY, all.toString());
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

    private void addUsedMobileMb(float megabytes) {
        SharedPreferences prefs = PreferencesUtils.getInstance(context).getPreferences();
        float used = prefs.getFloat(PreferencesUtils.USER_DATA_USED_MB_MOBILE_CONNECTION_KEY, 0f);
        prefs.edit().putFloat(PreferencesUtils.USER_DATA_USED_MB_MOBILE_CONNECTION_KEY, used + megabytes).apply();
    }
}
