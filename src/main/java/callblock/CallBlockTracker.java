/*
 * Counts off-hook transitions that happen under poor radio conditions, per subscription and per
 * radio technology. onUpdate copies the location and posts each batch of PhoneState readings to a
 * private HandlerThread. There, under the tracker's monitor, weak-signal samples, out-of-service
 * times and idle times go into one SubscriptionState per subscription id, and blocks are counted.
 * isValid, addToJson and getSample read those counts under the same monitor, and clear drops all
 * subscription state. stop2 ends the worker thread, and the next onUpdate starts a new one.
 */
package callblock;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.signal.ConnectionInfo;
import app.signal.PhoneState;
import app.stats.SampleModule;
import app.stats.TelephonyProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Track CallBlock
 */
public class CallBlockTracker implements SampleModule {

    /**
     * Window in milliseconds for both weak-signal samples and the last out-of-service time: a
     * timestamp still counts while now minus it is at most 6000.
     */
    private static final long RECENT_SIGNAL_EXPIRY = 6000;
    /**
     * Longest gap in milliseconds between the last idle state and an off-hook update for that
     * update to be checked as a possible block.
     */
    private static final long ACTIVE_IDLE_TIMEFRAME = 3000;
    /**
     * Copy of the newest non-null location passed to onUpdate; clear() does not reset it, and
     * isValid requires it.
     */
    public Location lastLocation = null;
    public HandlerThread handlerThread;
    /**
     * A value of -1 means no period is open; it is set by the first processed update after clear()
     * or addToJson.
     */
    public volatile long startTimestamp = -1;
    public volatile long finishTimestamp = -1;
    public Context context;

    /**
     * Holds weak-signal sample times per technology, block counts per technology, and the last
     * out-of-service and idle times, where -1 means never seen.
     */
    public class SubscriptionState implements Blockable {
        public List<Long> gsmTimestamps = new ArrayList<>();
        public List<Long> wcdmaTimestamps = new ArrayList<>();
        public List<Long> lteTimestamps = new ArrayList<>();
        public List<Long> nrTimestamps = new ArrayList<>();

        public int gsmCount;
        public int wcdmaCount;
        public int nrCount;
        public int lteCount;
        public long lastOutOfServiceTime = -1;
        public long lastIdleTime = -1;

        @Override
        public boolean hasBlocks() {
            return gsmCount + wcdmaCount + lteCount + nrCount > 0;
        }
    }

    /**
     * Keyed by subscription id; read and written only while holding the tracker's monitor, either
     * in synchronized methods or in the posted runnable.
     */
    public HashMap<Integer, SubscriptionState> callBlocks = new HashMap<Integer, SubscriptionState>();

    public CallBlockTracker(Context context) {
        // Keeps the application context so the tracker does not hold a shorter-lived context such
        // as an activity.
        this.context = context.getApplicationContext();
        clear();
    }

    /**
     * Replaces each of the four lists with a new list holding only entries at most 6000 ms old, so
     * an entry aged 6001 ms is dropped. The clock is read again for each entry.
     */
    public static void pruneExpired(CallBlockTracker callBlockTracker, SubscriptionState state) {
        List<Long> filtered = new ArrayList<>();
        for (Long entry : state.gsmTimestamps) {
            if (System.currentTimeMillis() - entry <= RECENT_SIGNAL_EXPIRY) {
                filtered.add(entry);
            }
        }
        state.gsmTimestamps = new ArrayList<>(filtered);
        filtered.clear();
        for (Long entry : state.wcdmaTimestamps) {
            if (System.currentTimeMillis() - entry <= RECENT_SIGNAL_EXPIRY) {
                filtered.add(entry);
            }
        }
        state.wcdmaTimestamps = new ArrayList<>(filtered);
        filtered.clear();
        for (Long entry : state.lteTimestamps) {
            if (System.currentTimeMillis() - entry <= RECENT_SIGNAL_EXPIRY) {
                filtered.add(entry);
            }
        }
        state.lteTimestamps = new ArrayList<>(filtered);
        filtered.clear();
        for (Long entry : state.nrTimestamps) {
            if (System.currentTimeMillis() - entry <= RECENT_SIGNAL_EXPIRY) {
                filtered.add(entry);
            }
        }
        state.nrTimestamps = new ArrayList<>(filtered);
    }

    /**
     * Prunes first, then reports whether the list for radio holds at least two fresh samples;
     * names other than Gsm, Wcdma, Lte and Nr give false. Example: samples at 1000, 4000 and 8000,
     * checked at 9000, leave 4000 and 8000, so the result is true.
     */
    public static boolean hasEnoughSamples(CallBlockTracker callBlockTracker, String radio, SubscriptionState state) {
        pruneExpired(callBlockTracker, state);
        if (radio.contentEquals("Gsm"))
            return state.gsmTimestamps.size() >= 2;
        else if (radio.contentEquals("Wcdma"))
            return state.wcdmaTimestamps.size() >= 2;
        else if (radio.contentEquals("Lte"))
            return state.lteTimestamps.size() >= 2;
        else if (radio.contentEquals("Nr"))
            return state.nrTimestamps.size() >= 2;
        else
            return false;
    }

    /**
     * True only when some subscription has a nonzero count and a location has been seen; an empty
     * map gives false.
     */
    @Override
    public synchronized boolean isValid() {
        boolean validCallBlock = false;
        for (Integer subId : callBlocks.keySet()) {
            SubscriptionState state = callBlocks.get(subId);
            if (state == null) continue;
            if (state.hasBlocks()) {
                validCallBlock = true;
                break;
            }
        }
        if (!validCallBlock) return false;

        return lastLocation != null;
    }

    /**
     * Also runs from the constructor. Drops every SubscriptionState, with its sample lists and
     * counts, and closes the period; lastLocation is kept.
     */
    @Override
    public synchronized void clear() {
        Logger2.logMessage("CallBlock::reset()");
        callBlocks.clear();
        startTimestamp = -1;
        finishTimestamp = -1;
    }

    @Override
    public Location getLocation() {
        return lastLocation;
    }


    @Override
    public synchronized void addToJson(JSONObject json, boolean saveLocation, boolean saveTimestamps) {

        Logger2.logMessage("CallBlock::getJsonResult()");

        // An invalid tracker leaves json untouched and leaves finishTimestamp unset.
        if (!isValid()) {
            Logger2.logMessage("CallBlock::getJsonResult: INVALID result");
            return;
        }

        finishTimestamp = System.currentTimeMillis();

        try {

            for (Integer subId : callBlocks.keySet()) {

                SubscriptionState state = callBlocks.get(subId);
                if (state == null) continue;

                // An existing subId_N object is reused, so keys already in it stay and only these
                // are added or overwritten. If that value is not a JSONObject, the cast throws and
                // the catch logs it, ending the loop.
                if (!json.has("subId_" + subId)) json.put("subId_" + subId, new JSONObject());

                JSONObject callBlockForSubId = (JSONObject) json.get("subId_" + subId);

                // Zero counts are omitted, so a subscription without blocks gets an empty or
                // unchanged object.
                if (state.gsmCount != 0) {
                    callBlockForSubId.put("CallBlockGSM", state.gsmCount);
                }

                if (state.wcdmaCount != 0) {
                    callBlockForSubId.put("CallBlock3G", state.wcdmaCount);
                }

                if (state.lteCount != 0) {
                    callBlockForSubId.put("CallBlockLTE", state.lteCount);
                }

                if (state.nrCount != 0) {
                    callBlockForSubId.put("CallBlockNR", state.nrCount);
                }

                if (saveTimestamps) {
                    callBlockForSubId.put("StartTimestamp", startTimestamp);
                    callBlockForSubId.put("FinishTimestamp", finishTimestamp);
                }

                if (saveLocation) {
                    callBlockForSubId.put("Location", LocationUtils.locationToJson(lastLocation));
                }

            }

        } catch (Exception e) {
            Logger2.logThrowable(e);
        }

        // Only the period is reset. Counts persist until clear(), so a later export repeats them
        // with a new start time.
        startTimestamp = -1;
        finishTimestamp = -1;
    }

    @Override
    public void onUpdate(final Location location, final PhoneState... states) {

        // A null array returns before the thread or the location is touched.
        if (states == null) {
            Logger2.logMessage("@ CallBlock::start(): pState == null");
            return;
        }

        // The worker is created lazily, and again after stop2 nulls it or after it has terminated.
        if (handlerThread == null || handlerThread.getState() == Thread.State.TERMINATED) {
            handlerThread = new HandlerThread("CallBlock");
            handlerThread.start();
        }

        if (location != null) {
            // Copied so later changes to the caller's Location do not alter the stored one; a null
            // location keeps the previous value.
            lastLocation = new Location(location);
        }


        // Each call builds a Handler on the same looper, so batches run one at a time in posting
        // order, off the caller's thread. The states array is read only when the runnable runs.
        new Handler(handlerThread.getLooper()).post(new Runnable() {
            @Override
            public void run() {

                // Holding the tracker's monitor keeps isValid, addToJson, getSample and clear from
                // seeing a half-updated state.
                synchronized (CallBlockTracker.this) {
                try {

                    if (startTimestamp == -1) {
                        startTimestamp = System.currentTimeMillis();
                    }

                    for (PhoneState phoneState : states) {

                        // A missing key and a null value both get a fresh SubscriptionState.
                        if (!callBlocks.containsKey(phoneState.subscriptionId) || callBlocks.get(phoneState.subscriptionId) == null)
                            callBlocks.put(phoneState.subscriptionId, new SubscriptionState());
                        SubscriptionState state = callBlocks.get(phoneState.subscriptionId);

                        boolean out_of_service = (phoneState.lastServiceState == ServiceState.STATE_OUT_OF_SERVICE);

                        // When callState, or dataState below, holds Integer.MAX_VALUE, the stored
                        // last value is used instead.
                        int callState = (phoneState.callState != Integer.MAX_VALUE ? phoneState.callState : phoneState.lastCallState);

                        int dataConnectionState = (phoneState.dataState != Integer.MAX_VALUE ? phoneState.dataState : phoneState.lastDataConnection);

                        int networkType = phoneState.networkType;

                        // Only DATA_DISCONNECTED and DATA_SUSPENDED count as unavailable; this
                        // gates the sample-based checks for 3G, LTE and NR.
                        boolean dataUnavailable = (
                                dataConnectionState == TelephonyManager.DATA_DISCONNECTED ||
                                        dataConnectionState == TelephonyManager.DATA_SUSPENDED
                        );

                        ConnectionInfo servingCellInfo = phoneState.servingCellInfo;


                        Integer activeSubId = TelephonyProvider.getInstance().getActiveSubscriptionId();
                        // When another subscription is the active one, an off-hook report here is
                        // treated as idle. This subscription then records lastIdleTime instead of
                        // counting a block, so only the active subscription can count.
                        if (activeSubId != null && activeSubId != phoneState.subscriptionId &&
                                callState == TelephonyManager.CALL_STATE_OFFHOOK)
                            callState = TelephonyManager.CALL_STATE_IDLE;

                        /** Update out-of-service timestamp **/
                        if (out_of_service) {
                            state.lastOutOfServiceTime = System.currentTimeMillis();
                        }


                        // A sample is weak when GSM RSSI is below -101, WCDMA RSCP below -110, or
                        // LTE/NR RSRP below -114 or RSRQ below -17. Here pruning runs only when
                        // cell info is present; hasEnoughSamples prunes as well.
                        if (servingCellInfo != null) {
                            if (servingCellInfo.type.contentEquals("Gsm") &&
                                    servingCellInfo.getGsmRssi() != null &&
                                    servingCellInfo.getGsmRssi() < -101) {
                                state.gsmTimestamps.add(System.currentTimeMillis());
                            } else if (servingCellInfo.type.contentEquals("Wcdma") &&
                                    servingCellInfo.getWcdmaRscp() != null &&
                                    servingCellInfo.getWcdmaRscp() < -110) {
                                state.wcdmaTimestamps.add(System.currentTimeMillis());
                            } else if (servingCellInfo.type.contentEquals("Lte") &&
                                    ((servingCellInfo.getLteRsrp() != null && servingCellInfo.getLteRsrp() < -114) ||
                                            (servingCellInfo.getLteRsrq() != null && servingCellInfo.getLteRsrq() < -17))) {
                                state.lteTimestamps.add(System.currentTimeMillis());
                            } else if (servingCellInfo.type.contentEquals("Nr") &&
                                    ((servingCellInfo.getNrSsRsrp() != null && servingCellInfo.getNrSsRsrp() < -114) ||
                                            (servingCellInfo.getNrSsRsrq() != null && servingCellInfo.getNrSsRsrq() < -17))) {
                                state.nrTimestamps.add(System.currentTimeMillis());
                            }

                            pruneExpired(CallBlockTracker.this, state);
                        }

                        // Recorded on every idle update, including off-hook reports turned idle
                        // above; the off-hook check measures against this time.
                        if (callState == TelephonyManager.CALL_STATE_IDLE) {
                            state.lastIdleTime = System.currentTimeMillis();
                        }

                        if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {

                            // Example: idle recorded at 10000 and off-hook at 12500 give 2500,
                            // within 3000, so the checks run; at 13500 the gap is 3500 and nothing
                            // is counted. With no idle seen, lastIdleTime is -1 and the gap always
                            // exceeds 3000. Each qualifying off-hook update adds one, so several
                            // updates inside the window add several.
                            if (System.currentTimeMillis() - state.lastIdleTime <= ACTIVE_IDLE_TIMEFRAME) {

                                // GSM counts on a recent out-of-service time or two fresh weak
                                // samples, without the data-state condition that the other three
                                // technologies add to the sample test.
                                if (NetworkUtils.is2G(networkType) &&
                                        (System.currentTimeMillis() - state.lastOutOfServiceTime <= RECENT_SIGNAL_EXPIRY || hasEnoughSamples(CallBlockTracker.this, "Gsm", state))) {
                                    state.gsmCount++;
                                }

                                if (NetworkUtils.is3G(networkType) &&
                                        (System.currentTimeMillis() - state.lastOutOfServiceTime <= RECENT_SIGNAL_EXPIRY ||
                                                (hasEnoughSamples(CallBlockTracker.this, "Wcdma", state) && dataUnavailable))) {
                                    state.wcdmaCount++;
                                }

                                if (NetworkUtils.is4G(networkType) &&
                                        (System.currentTimeMillis() - state.lastOutOfServiceTime <= RECENT_SIGNAL_EXPIRY ||
                                                (hasEnoughSamples(CallBlockTracker.this, "Lte", state) && dataUnavailable))) {
                                    state.lteCount++;
                                }

                                if (NetworkUtils.isFiveG(networkType) &&
                                        (System.currentTimeMillis() - state.lastOutOfServiceTime <= RECENT_SIGNAL_EXPIRY ||
                                                (hasEnoughSamples(CallBlockTracker.this, "Nr", state) && dataUnavailable))) {
                                    state.nrCount++;
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    Logger2.logThrowable(e);
                    Logger2.logExceptionLegacy(e);
                }
                }

            }
        });

    }

    /**
     * Format 0 returns a JSON string of nonzero counts under subId_N keys, and format 2 the same
     * with all four counts, zeros included. Format 1 returns nested HashMaps of nonzero counts,
     * and any other format gives null. On an exception, formats 0 and 2 give null, while format 1
     * logs it and returns the map built so far.
     */
    @Override
    public synchronized Object getSample(int format) {

        if (format == 0) {
            JSONObject json = new JSONObject();
            try {
                for (Integer subId : callBlocks.keySet()) {

                    SubscriptionState state = callBlocks.get(subId);
                    if (state == null) continue;

                    JSONObject callBlockForSubId = new JSONObject();

                    if (state.gsmCount != 0) {
                        callBlockForSubId.put("CallBlockGSM", state.gsmCount);
                    }

                    if (state.wcdmaCount != 0) {
                        callBlockForSubId.put("CallBlock3G", state.wcdmaCount);
                    }

                    if (state.lteCount != 0) {
                        callBlockForSubId.put("CallBlockLTE", state.lteCount);
                    }

                    if (state.nrCount != 0) {
                        callBlockForSubId.put("CallBlockNR", state.nrCount);
                    }

                    json.put("subId_" + subId.toString(), callBlockForSubId);

                }

            } catch (Exception e) {
                json = null;
            }
            return json != null ? json.toString() : null;
        } else if (format == 1) {

            HashMap<String, Object> callBlocks_Map = new HashMap<>();

            try {
                for (Integer subId : callBlocks.keySet()) {

                    SubscriptionState state = callBlocks.get(subId);
                    if (state == null) continue;

                    HashMap<String, Object> callBlock_subMap = new HashMap<>();

                    if (state.gsmCount != 0) {
                        callBlock_subMap.put("CallBlockGSM", state.gsmCount);
                    }

                    if (state.wcdmaCount != 0) {
                        callBlock_subMap.put("CallBlock3G", state.wcdmaCount);
                    }

                    if (state.lteCount != 0) {
                        callBlock_subMap.put("CallBlockLTE", state.lteCount);
                    }

                    if (state.nrCount != 0) {
                        callBlock_subMap.put("CallBlockNR", state.nrCount);
                    }

                    callBlocks_Map.put("subId_" + subId.toString(), callBlock_subMap);

                }


            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
            return callBlocks_Map;
        } else if (format == 2) {
            JSONObject json = new JSONObject();
            try {
                for (Integer subId : callBlocks.keySet()) {

                    SubscriptionState state = callBlocks.get(subId);
                    if (state == null) continue;

                    JSONObject callBlockForSubId = new JSONObject();

                    callBlockForSubId.put("CallBlockGSM", state.gsmCount);
                    callBlockForSubId.put("CallBlock3G", state.wcdmaCount);
                    callBlockForSubId.put("CallBlockLTE", state.lteCount);
                    callBlockForSubId.put("CallBlockNR", state.nrCount);

                    json.put("subId_" + subId.toString(), callBlockForSubId);

                }

            } catch (Exception e) {
                json = null;
            }
            return json != null ? json.toString() : null;
        } else {
            return null;
        }
    }

    @Override
    public void stop2() {

        Logger2.logMessage("CallBlock::stop()");

        // quit stops the looper without running pending samples; the next onUpdate makes a new
        // thread.
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }

    }

    @Override
    public String getModuleName() {
        return "CallBlock";
    }
}
