package app.stats;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import app.config.util.Logger2;
import app.signal.PhoneState;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * The device's telephony: its TelephonyManager, the subscriptions of its SIMs and which of them
 * carries calls and data. Subscription ids are null when the platform gives none (no SIM, no
 * permission).
 */
public class TelephonyProvider {

    private static final TelephonyProvider instance = new TelephonyProvider();

    private Context context;

    public static TelephonyProvider getInstance() {
        return instance;
    }

    public TelephonyManager getTelephonyManager(Context context) {
        this.context = context.getApplicationContext();
        return (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The manager bound to the subscription that carries data, else the device's. */
    public TelephonyManager getCurrentTelephonyManager(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        Integer dataSubId = getDefaultDataSubId();
        if (telephonyManager != null && dataSubId != null) {
            return telephonyManager.createForSubscriptionId(dataSubId);
        }
        return telephonyManager;
    }

    public Integer getDefaultSubId() {
        return valid(SubscriptionManager.getDefaultVoiceSubscriptionId());
    }

    public Integer getDefaultDataSubId() {
        return valid(SubscriptionManager.getDefaultDataSubscriptionId());
    }

    /** The subscription in use for data right now, which may differ from the default one. */
    public Integer getActiveSubscriptionId() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? valid(SubscriptionManager.getActiveDataSubscriptionId()) : getDefaultDataSubId();
    }

    public Integer getPhoneCount(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        return telephonyManager == null ? null : telephonyManager.getPhoneCount();
    }

    /** Ids of the active subscriptions; empty when none can be read. */
    public Set<Integer> getSubscriptionIds() {
        Set<Integer> ids = new HashSet<>();
        for (SubscriptionInfo info : activeSubscriptions(context)) {
            ids.add(info.getSubscriptionId());
        }
        return ids;
    }

    /**
     * True when the subscriptions of the states no longer match the active ones. A single state of
     * subscription 0 stands for "no subscription known" and matches an empty set.
     */
    public boolean hasSubIdChanged(List<PhoneState> states) {
        Set<Integer> known = new HashSet<>();
        for (PhoneState state : states) {
            if (state != null) {
                known.add(state.subscriptionId);
            }
        }
        Set<Integer> current = getSubscriptionIds();
        if (current.isEmpty()) {
            current.add(0);
        }
        return !known.equals(current);
    }

    /** One object per active subscription, under "subId_<id>": its SIM slot, carrier and codes. */
    public static JSONObject getSubscriptionInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            for (SubscriptionInfo info : activeSubscriptions(context)) {
                JSONObject sub = new JSONObject();
                sub.put("SimSlotIndex", info.getSimSlotIndex());
                sub.put("CarrierName", String.valueOf(info.getCarrierName()));
                sub.put("DisplayName", String.valueOf(info.getDisplayName()));
                sub.put("CountryIso", info.getCountryIso());
                sub.put("MCC", info.getMccString());
                sub.put("MNC", info.getMncString());
                sub.put("Roaming", info.getDataRoaming() == SubscriptionManager.DATA_ROAMING_ENABLE);
                json.put("subId_" + info.getSubscriptionId(), sub);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return json;
    }

    private static Integer valid(int subId) {
        return subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID ? null : subId;
    }

    private static List<SubscriptionInfo> activeSubscriptions(Context context) {
        try {
            if (context != null) {
                SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                List<SubscriptionInfo> list = manager == null ? null : manager.getActiveSubscriptionInfoList();
                if (list != null) {
                    return list;
                }
            }
        } catch (SecurityException e) {
            Logger2.logThrowable(e);
        }
        return new java.util.ArrayList<>();
    }
}
