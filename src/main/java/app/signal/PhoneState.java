/*
 * Holds a snapshot of one SIM subscription's telephony state: operator and country codes, phone
 * and network type, serving cell, and a set of last-seen signal readings. listForSubscriptions
 * builds one instance per subscription id from TelephonyProvider. refresh fills the snapshot from
 * that instance's TelephonyManager and starts a listener thread while no listener is set. The copy
 * constructor and copyFrom produce a copy whose lists are separate from the source's.
 * notifyStateChanged compares two snapshots and broadcasts which field moved, while putJson and
 * toSignalInfo export a snapshot; Integer.MAX_VALUE marks an int reading as not known.
 */
package app.signal;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.speedtest.model2.CellSignalInfo;
import app.stats.TelephonyProvider;
import app.util.RangeValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;

public class PhoneState {
	/**
	 * Every int reading starts at Integer.MAX_VALUE, the not-known marker that putJson tests
	 * before writing a key and that resetValues and refresh put back.
	 */
	public int lastCallState = Integer.MAX_VALUE;
        public int lastDataConnection = Integer.MAX_VALUE;
        public int lastServiceState = Integer.MAX_VALUE;
        /**
         * Volatile, so a string written on one thread is seen by reads on another thread without
         * locking; lastServiceTime and lastUpdateTime below work the same way.
         */
        public volatile String lastServiceStateStr = null;
        public volatile String lastSignalStrengthStr = null;
        public int lastTdscdmaRsrp = Integer.MAX_VALUE;
        public int lastTdscdmaLevel = Integer.MAX_VALUE;
        public int lastGsmRssi = Integer.MAX_VALUE;
        public int lastGsmBer = Integer.MAX_VALUE;
        public int lastGsmLevel = Integer.MAX_VALUE;
        public int lastGsmTimingAdvance = Integer.MAX_VALUE;
        public int lastCdmaDbm = Integer.MAX_VALUE;
        public int lastCdmaEcio = Integer.MAX_VALUE;
        public int lastEvdoSnr = Integer.MAX_VALUE;
        public int lastCdmaLevel = Integer.MAX_VALUE;
        public int lastLteRsrp = Integer.MAX_VALUE;
        public int lastLteRsrq = Integer.MAX_VALUE;
        public int lastLteRssnr = Integer.MAX_VALUE;
        public int lastLteCqi = Integer.MAX_VALUE;
        public int lastLteRssi = Integer.MAX_VALUE;
        public int lastLteLevel = Integer.MAX_VALUE;
        public int lastLteTimingAdvance = Integer.MAX_VALUE;
        public int lastWcdmaRscp = Integer.MAX_VALUE;
        public int lastNrSsSinr = Integer.MAX_VALUE;
        public int lastNrSsRsrq = Integer.MAX_VALUE;
        public int lastNrSsRsrp = Integer.MAX_VALUE;
        public int lastNrCsiSinr = Integer.MAX_VALUE;
        public int lastNrCsiRsrq = Integer.MAX_VALUE;
        public int lastNrCsiRsrp = Integer.MAX_VALUE;
        public int lastNrLevel = Integer.MAX_VALUE;
        public int lastLteRsrpRaw = Integer.MAX_VALUE;
        public int lastLteRsrqRaw = Integer.MAX_VALUE;
        public int lastGsmBerRaw = Integer.MAX_VALUE;
        public int lastGsmRssiRaw = Integer.MAX_VALUE;
        public int lastWcdmaRscpRaw = Integer.MAX_VALUE;	
	/**
	 * Left null unless refresh finds a non-null 5G status; refresh clears it back to null at the
	 * start of every call.
	 */
	public String fiveGMode = null;
	public String activeConnection = null;
	public String phoneTypeStr = null;
	public String networkOperator = null;
	public String networkOperatorName = null;
	public String simOperator = null;
	public String networkCountryIso = null;
	public String simCountryIso = null;
	/**
	 * Raw list from ConnectionInfo.readCellInfo; refresh picks servingCellInfo from it, and
	 * putJson builds its servers and neighbours from this list rather than from servingCellInfo.
	 */
	public List<CellInfo> cellInfoList;
	public boolean dataEnabled;
	public int dataState = Integer.MAX_VALUE;
	public int networkType = Integer.MAX_VALUE;
	public int callState = Integer.MAX_VALUE;
	public int cellId = Integer.MAX_VALUE;
	public int chNumber = Integer.MAX_VALUE;
	/**
	 * Neither assigned nor cleared by refresh; in the code shown this field, cellBandwidths and
	 * lastChNumber are only copied, exported or printed.
	 */
	public String duplexMode = null;
	public int lastChNumber = Integer.MAX_VALUE;
	public int[] cellBandwidths = null;
	public ConnectionInfo servingCellInfo = null;
	/**
	 * refresh starts a listener thread only while this is null, and refresh itself never assigns
	 * it.
	 */
	public PhoneStateListener phoneStateListener = null;
	public Thread listenerThread = null;
	public final Looper[] loopers = new Looper[1];
	public volatile long lastServiceTime;
	public volatile long lastUpdateTime;
	/**
	 * Also names this instance's key in putJson, so subscription 2 is written under "subId_2".
	 */
	public int subscriptionId = Integer.MAX_VALUE;
	public int defaultSubscriptionId = Integer.MAX_VALUE;
	public long lastCheckTime;
	public boolean roaming = false;

	public TelephonyManager telephonyManager;

	/**
	 * Builds one PhoneState per subscription id reported by TelephonyProvider, each bound to a
	 * manager scoped to that id. No refresh happens here, so every returned instance still holds
	 * its initial values until refresh is called.
	 */
	public static List<PhoneState> listForSubscriptions(Context context) {
		List<PhoneState> subsList = new ArrayList<>();
		TelephonyManager telephonyManager = TelephonyProvider.getInstance().getTelephonyManager(context);
		try {
			Set<Integer> subIDList = TelephonyProvider.getInstance().getSubscriptionIds();
			if (subIDList != null && !subIDList.isEmpty()) {
			    for(int subId: subIDList) {
				// A manager created for the subscription reads that SIM only, so a later refresh
				// fills this instance with that SIM's data.
				TelephonyManager simTelephonyManager = telephonyManager.createForSubscriptionId(subId);
				PhoneState pState = new PhoneState(simTelephonyManager, subId);
				subsList.add(pState);
			    }
			}
		} catch (Exception ex) {
			Logger2.logThrowable(ex);
		}
		// Falls back to one instance with id 0 on the unscoped manager when no ids came back or
		// the lookup threw before adding any. If it threw after some ids, the instances built so
		// far are returned. A null manager makes createForSubscriptionId throw, so the fallback
		// then holds null and refresh logs it and returns early.
		if (subsList.isEmpty()) {
			PhoneState pState = new PhoneState(telephonyManager, 0);
			subsList.add(pState);
		}
		return subsList;
	}

	/**
	 * Fills every copied field from pState through copyFrom; the listener, thread and loopers are
	 * not copied, so the new instance starts without a listener.
	 */
	public PhoneState(PhoneState pState) {
		this.copyFrom(pState);
	}

	/**
	 * Captures the provider's default id once here, using Integer.MAX_VALUE when the provider
	 * returns null; the value is not read again later.
	 */
	public PhoneState(TelephonyManager telephonyManager, int subId) {
		this.telephonyManager = telephonyManager;
		this.subscriptionId = subId;
		Integer defaultDataSimId = TelephonyProvider.getInstance().getDefaultSubId();
		this.defaultSubscriptionId = defaultDataSimId != null ? defaultDataSimId : Integer.MAX_VALUE;
	}
	
	/**
	 * Returns false and sends nothing when the two snapshots match on the tested fields. Otherwise
	 * it broadcasts a Bundle whose "state" string names the first field found to differ and
	 * returns true.
	 */
	public static boolean notifyStateChanged(Context context, PhoneState oState, PhoneState nState) {
		RangeValue oVal = new RangeValue(oState.networkType, 4);
		RangeValue nVal = new RangeValue(nState.networkType, 4);
		// Network types are compared through the value of a RangeValue built from each type with
		// 4, not directly. A null activeConnection on either side counts as a match, so a
		// connection that is not known yet never triggers a broadcast.
		if (nState.cellId == oState.cellId && nVal.value == oVal.value && nState.chNumber == oState.chNumber && (nState.activeConnection == null || oState.activeConnection == null || nState.activeConnection.contentEquals(oState.activeConnection))) {
			return false;
		} 
		Bundle state = new Bundle();
		// Checks run in a fixed order and only the first hit is reported: if both cell id and
		// channel changed, the Bundle carries only MHT_CID_CHANGED.
		if (nState.cellId != oState.cellId)
			state.putString("state", "MHT_CID_CHANGED");
		else if (nVal.value != oVal.value)
			state.putString("state", "MHT_NT_CHANGED");
		else if (nState.chNumber != oState.chNumber)
			state.putString("state", "MHT_CH_NUM_CHANGED");
		else if (nState.activeConnection != null && oState.activeConnection != null && !nState.activeConnection.contentEquals(oState.activeConnection))
			state.putString("state", "MHT_AC_CHANGED");
		NetworkUtils.broadcastState(context, state);
		return true;
	}

	/**
	 * Writes this snapshot as one child object of mainObj and returns mainObj, or returns null
	 * when mainObj is null. Unknown ints and null or empty strings are left out, so a key is
	 * absent rather than holding the marker.
	 */
	public JSONObject putJson(JSONObject mainObj, boolean includeCellList) {
		if (mainObj == null)
			return null;
		JSONObject jsonObj = new JSONObject();
		try {
			String networkTypeStr = NetworkUtils.getNetworkTypeName(networkType);
			if (servingCellInfo != null) {
				// A numeric MCC takes priority over the text form, which is written only when the
				// number is the not-known marker; MNC follows the same rule.
				if (servingCellInfo.mcc != Integer.MAX_VALUE)
					jsonObj.put("MCC", servingCellInfo.mcc);
				else if (servingCellInfo.mccText != null)
					jsonObj.put("MCC", servingCellInfo.mccText);

				if (servingCellInfo.mnc != Integer.MAX_VALUE)
					jsonObj.put("MNC", servingCellInfo.mnc);
				else if (servingCellInfo.mncText != null)
					jsonObj.put("MNC", servingCellInfo.mncText);

				if (servingCellInfo.lac != Integer.MAX_VALUE)
					jsonObj.put("LAC", servingCellInfo.lac);
				if (servingCellInfo.tac != Integer.MAX_VALUE)
					jsonObj.put("TAC", servingCellInfo.tac);
			}
			if (cellId != Integer.MAX_VALUE)
				jsonObj.put("CellID", cellId);
			if (!networkTypeStr.isEmpty())
				jsonObj.put("NetworkType", networkTypeStr);
			if (fiveGMode != null && !fiveGMode.isEmpty()) {
				jsonObj.put("5GMode", fiveGMode);
			}
			if (activeConnection != null && !activeConnection.isEmpty()) {
				jsonObj.put("ActiveConnType", activeConnection);
			}
			if (chNumber != Integer.MAX_VALUE) {
				jsonObj.put("ChNumber", chNumber);
			}
			if (cellBandwidths != null && cellBandwidths.length > 0) {
				jsonObj.put("CellBandwidths", Arrays.toString(cellBandwidths));
			}
			if (networkOperator != null && !networkOperator.isEmpty()) {
				jsonObj.put("NetworkOperator", networkOperator);
			}
			if (networkOperatorName != null && !networkOperatorName.isEmpty()) {
				jsonObj.put("NetworkOperatorName", networkOperatorName);
			}
			if (simOperator != null && !simOperator.isEmpty()) {
				jsonObj.put("SimOperator", simOperator);
			}
			if (networkCountryIso != null && !networkCountryIso.isEmpty()) {
				jsonObj.put("NetworkCountryIso", networkCountryIso);
			}
			if (simCountryIso != null && !simCountryIso.isEmpty()) {
				jsonObj.put("SimCountryIso", simCountryIso);
			}
			if (phoneTypeStr != null && !phoneTypeStr.isEmpty()) {
				jsonObj.put("PhoneType", phoneTypeStr);
			}
			if (duplexMode != null && !duplexMode.isEmpty()) {
				jsonObj.put("DuplexMode", duplexMode);
			}
			// Written even when false, unlike the other fields, so every subscription entry
			// carries a Roaming key.
			jsonObj.put("Roaming", roaming);
			if (includeCellList) {
				// Has its own try block so a failure while building the cell list logs and drops
				// only CellList, while the fields above are still stored.
				try {
					JSONObject cellList = new JSONObject();
					ConnectionInfo servingCell = ConnectionInfo.pickServing(cellInfoList);
					List<ConnectionInfo> neigbourCells = ConnectionInfo.neighbours(cellInfoList);

					if (servingCell != null)
						cellList.put("Servers", new JSONObject().put("0", servingCell.toJson(true)));

					if (neigbourCells != null && !neigbourCells.isEmpty()) {
						JSONObject neighbours = new JSONObject();
						// Neighbours are keyed by position as strings "0", "1", "2" in list order,
						// matching the single "0" key used under Servers.
						Integer nC = 0;
						for (ConnectionInfo connection : neigbourCells) {
							neighbours.put(nC.toString(), connection.toJson(true));
							nC++;
						}
						cellList.put("Neighbours", neighbours);
					}
					jsonObj.put("CellList", cellList);
				} catch (Exception ex) {
					Logger2.logThrowable(ex);
				}
			}
			// Stored last, so an exception anywhere above means mainObj gets no entry for this
			// subscription at all, although mainObj is still returned.
			mainObj.put("subId_"+subscriptionId, jsonObj);
		} catch (Exception ex) {
			Logger2.logThrowable(ex);
		}
		return mainObj;
	}

	/**
	 * Restores every signal reading to Integer.MAX_VALUE. lastCallState, lastDataConnection,
	 * lastServiceState, both status strings and lastChNumber keep their values.
	 */
	public void resetValues() {
		lastGsmLevel = Integer.MAX_VALUE;
        	lastGsmRssi = Integer.MAX_VALUE;
        	lastGsmBer = Integer.MAX_VALUE;
        	lastGsmTimingAdvance = Integer.MAX_VALUE;
        	lastCdmaDbm = Integer.MAX_VALUE;
        	lastCdmaEcio = Integer.MAX_VALUE;
        	lastEvdoSnr = Integer.MAX_VALUE;
        	lastCdmaLevel = Integer.MAX_VALUE;		
		lastLteRsrp = Integer.MAX_VALUE;
        	lastLteRsrq = Integer.MAX_VALUE;
        	lastLteRssnr = Integer.MAX_VALUE;
        	lastLteCqi = Integer.MAX_VALUE;
        	lastLteRssi = Integer.MAX_VALUE;
        	lastLteLevel = Integer.MAX_VALUE;
        	lastLteTimingAdvance = Integer.MAX_VALUE;
		lastWcdmaRscp = Integer.MAX_VALUE;
        	lastNrSsSinr = Integer.MAX_VALUE;
        	lastNrSsRsrq = Integer.MAX_VALUE;
        	lastNrSsRsrp = Integer.MAX_VALUE;
        	lastNrCsiSinr = Integer.MAX_VALUE;
        	lastNrCsiRsrq = Integer.MAX_VALUE;
        	lastNrCsiRsrp = Integer.MAX_VALUE;
        	lastNrLevel = Integer.MAX_VALUE;
		lastLteRsrpRaw = Integer.MAX_VALUE;
        	lastLteRsrqRaw = Integer.MAX_VALUE;
        	lastGsmBerRaw = Integer.MAX_VALUE;
        	lastGsmRssiRaw = Integer.MAX_VALUE;
        	lastWcdmaRscpRaw = Integer.MAX_VALUE;
        	lastTdscdmaLevel = Integer.MAX_VALUE;
        	lastTdscdmaRsrp = Integer.MAX_VALUE;
	}

	/**
	 * Rebuilds the snapshot from the bound TelephonyManager, starting the listener thread first
	 * when none is set. Fields are cleared before reading, so a value that is now missing shows as
	 * null or Integer.MAX_VALUE instead of the previous refresh's value.
	 */
	public void refresh(Context context) {
		networkOperatorName = null;
		simCountryIso = null;
		networkCountryIso = null;
		simOperator = null;
		networkOperator = null;
		phoneTypeStr = null;
		fiveGMode = null;
		activeConnection = null;
		dataState = Integer.MAX_VALUE;
		chNumber = Integer.MAX_VALUE;
		cellId = Integer.MAX_VALUE;
		callState = Integer.MAX_VALUE;
		networkType = Integer.MAX_VALUE;
		cellInfoList = null;
		roaming = false;
		dataEnabled = false;
		// The manager is read once into a local variable, and the null check below uses that same
		// reference for the rest of the call.
		TelephonyManager tMgr = telephonyManager;
		// Stamped before any early return, so it records the attempt even when there is no manager
		// to read from.
		lastUpdateTime = System.currentTimeMillis();
		if (this.phoneStateListener == null) {
			if (this.telephonyManager == null)
				Logger2.logMessage("PState::registerListenersForPState: telephonyManager == null");
			else {
				// The thread gets this instance; the name suffix is a random number from 0 to 99
				// and is not guaranteed to be unique.
				Thread t = new Thread(new SignalLooperThread(this));
				t.setName("PState_Listener_" + new Random().nextInt(100));
				t.start();
			}
		}

		// With no manager the snapshot stays at the cleared values: null strings,
		// Integer.MAX_VALUE ints and false flags.
		if (tMgr == null)
			return;
		dataState = tMgr.getDataState();
		callState = tMgr.getCallState();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			dataEnabled = tMgr.isDataEnabled();
		}
		// Passes the field telephonyManager, which holds the same reference as tMgr.
		cellInfoList = ConnectionInfo.readCellInfo(context, telephonyManager);

		// Each operator and country string is kept only when non-empty; an empty answer leaves the
		// cleared null, which putJson then skips.
		if (tMgr.getNetworkOperator() != null && !tMgr.getNetworkOperator().isEmpty())
			networkOperator = tMgr.getNetworkOperator();
		if (tMgr.getNetworkOperatorName() != null && !tMgr.getNetworkOperatorName().isEmpty())
			networkOperatorName = tMgr.getNetworkOperatorName();
		if (tMgr.getSimOperator() != null && !tMgr.getSimOperator().isEmpty())
			simOperator = tMgr.getSimOperator();
		if (tMgr.getNetworkCountryIso() != null && !tMgr.getNetworkCountryIso().isEmpty())
			networkCountryIso = tMgr.getNetworkCountryIso();
		if (tMgr.getSimCountryIso() != null && !tMgr.getSimCountryIso().isEmpty())
			simCountryIso = tMgr.getSimCountryIso();
		roaming = NetworkUtils.isRoaming(context, tMgr);

		// The known phone types map to fixed names; any other value is kept as a number, so a type
		// of 4 becomes "UNKNOWN_4".
		if (tMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)
			phoneTypeStr = "NONE";
		else if (tMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM)
			phoneTypeStr = "GSM";
		else if (tMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)
			phoneTypeStr = "CDMA";
		else if (tMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_SIP)
			phoneTypeStr = "SIP";
		else
			phoneTypeStr = "UNKNOWN_" + tMgr.getPhoneType();

		// servingCellInfo is replaced on every refresh that reaches this point, and it becomes
		// null when no serving cell is picked.
		ConnectionInfo servingCell = ConnectionInfo.pickServing(cellInfoList);
		servingCellInfo = servingCell;

		if (servingCell != null) {
			chNumber = servingCell.channelNumber;
			cellId = (int) servingCell.cellId;
		}
		// With a typed serving cell, the network type comes from the cell's type string. An IWLAN
		// data connection overrides it, and an unmatched type string leaves networkType at
		// Integer.MAX_VALUE.
		if (servingCell != null && servingCell.type != null) {
			Integer dataType = NetworkUtils.getDataConnectionType(context, telephonyManager);
			if (dataType != null && dataType == TelephonyManager.NETWORK_TYPE_IWLAN) {
				networkType = TelephonyManager.NETWORK_TYPE_IWLAN;
			} else if (servingCell.type.contentEquals("Gsm")) {
				networkType = TelephonyManager.NETWORK_TYPE_GPRS;
			} else if (servingCell.type.contentEquals("Cdma")) {
				networkType = TelephonyManager.NETWORK_TYPE_CDMA;
			} else if (servingCell.type.contentEquals("Tdscdma")) {
				networkType = TelephonyManager.NETWORK_TYPE_TD_SCDMA;
			} else if (servingCell.type.contentEquals("Wcdma")) {
				networkType = TelephonyManager.NETWORK_TYPE_UMTS;
			} else if (servingCell.type.contentEquals("Lte")) {
				networkType = TelephonyManager.NETWORK_TYPE_LTE;
				// An LTE cell with a non-null 5G status is reported as NR, with fiveGMode taken
				// from that status.
				dataType = NetworkUtils.get5GStatus(context, telephonyManager);
				if (dataType != null) {
					fiveGMode = NetworkUtils.getFiveGMode(dataType);
					networkType = TelephonyManager.NETWORK_TYPE_NR;
				}		
			} else if (servingCell.type.contentEquals("Nr")) {
				networkType = TelephonyManager.NETWORK_TYPE_NR;
			}
			// Wi-Fi wins over the cellular type, so activeConnection reads "WIFI" whenever Wi-Fi
			// is connected, even with a known cellular type.
			if (NetworkUtils.isWifiConnected(context))
				activeConnection = "WIFI";
			else
				activeConnection = NetworkUtils.getNetworkTypeName(networkType);
		} else {
			// Without a typed serving cell, the manager's own network type is used, and a 4G type
			// can still become NR.
			try {
				networkType = tMgr.getNetworkType();
				// For a 4G type, a non-null 5G status sets fiveGMode and maps networkType to
				// NETWORK_TYPE_NR, as in the Lte branch above.
				if (NetworkUtils.is4G(networkType)) {
					Integer fiveGStatus = NetworkUtils.get5GStatus(context, telephonyManager);
					if (fiveGStatus != null) {
						fiveGMode = NetworkUtils.getFiveGMode(fiveGStatus);
						networkType = TelephonyManager.NETWORK_TYPE_NR;
					}
				}
			} catch (Exception ex) {
				// Any exception from the manager or the 5G lookup turns into the not-known marker,
				// which sends control into the fallback below.
				networkType = Integer.MAX_VALUE;
			}
			// Falls back to the data connection type when the manager gave UNKNOWN or nothing
			// usable.
			if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN || networkType == Integer.MAX_VALUE) {
				Integer dataType = NetworkUtils.getDataConnectionType(context, telephonyManager);
				// The values 100, 101 or NETWORK_TYPE_NR are first passed to getFiveGMode and then
				// stored as NETWORK_TYPE_NR. For example, 101 sets fiveGMode from 101 and
				// networkType to NR.
				if (dataType != null &&
				    (dataType == 100 || dataType == 101 || dataType == TelephonyManager.NETWORK_TYPE_NR)) {
					fiveGMode = NetworkUtils.getFiveGMode(dataType);
					dataType = TelephonyManager.NETWORK_TYPE_NR;
				}
				// A null data type ends as NETWORK_TYPE_UNKNOWN, so this branch never leaves
				// Integer.MAX_VALUE behind.
				networkType = dataType != null ? dataType : TelephonyManager.NETWORK_TYPE_UNKNOWN;
			}
			if (NetworkUtils.isWifiConnected(context))
				activeConnection = "WIFI";
			else
				activeConnection = NetworkUtils.getNetworkTypeName(networkType);
		}
	}

	/**
	 * Overwrites this instance with pState's fields. Lists and arrays get new containers while
	 * their elements stay shared, and listener state is left untouched.
	 */
	public void copyFrom(PhoneState pState) {
		this.lastCallState = pState.lastCallState;
		this.lastDataConnection = pState.lastDataConnection;
        	this.lastServiceState = pState.lastServiceState;
        	this.lastSignalStrengthStr = pState.lastSignalStrengthStr;
        	this.lastServiceStateStr = pState.lastServiceStateStr;
        	this.lastTdscdmaLevel = pState.lastTdscdmaLevel;
        	this.lastTdscdmaRsrp = pState.lastTdscdmaRsrp;
        	this.lastGsmLevel = pState.lastGsmLevel;
        	this.lastGsmTimingAdvance = pState.lastGsmTimingAdvance;
        	this.lastGsmRssi = pState.lastGsmRssi;
        	this.lastGsmBer = pState.lastGsmBer;
        	this.lastCdmaDbm = pState.lastCdmaDbm;
        	this.lastCdmaEcio = pState.lastCdmaEcio;
        	this.lastCdmaLevel = pState.lastCdmaLevel;
        	this.lastEvdoSnr = pState.lastEvdoSnr;
        	this.lastLteRsrp = pState.lastLteRsrp;
        	this.lastLteRsrq = pState.lastLteRsrq;
        	this.lastLteRssnr = pState.lastLteRssnr;
        	this.lastLteCqi = pState.lastLteCqi;
        	this.lastLteRssi = pState.lastLteRssi;
        	this.lastLteLevel = pState.lastLteLevel;
        	this.lastLteTimingAdvance = pState.lastLteTimingAdvance;
		this.lastWcdmaRscp = pState.lastWcdmaRscp;
        	this.lastNrSsSinr = pState.lastNrSsSinr;
        	this.lastNrSsRsrq = pState.lastNrSsRsrq;
        	this.lastNrSsRsrp = pState.lastNrSsRsrp;
        	this.lastNrCsiSinr = pState.lastNrCsiSinr;
        	this.lastNrCsiRsrq = pState.lastNrCsiRsrq;
        	this.lastNrCsiRsrp = pState.lastNrCsiRsrp;
        	this.lastNrLevel = pState.lastNrLevel;
		this.lastLteRsrpRaw = pState.lastLteRsrpRaw;
        	this.lastLteRsrqRaw = pState.lastLteRsrqRaw;
        	this.lastGsmBerRaw = pState.lastGsmBerRaw;
        	this.lastGsmRssiRaw = pState.lastGsmRssiRaw;
        	this.lastWcdmaRscpRaw = pState.lastWcdmaRscpRaw;
		this.fiveGMode = pState.fiveGMode;
		this.activeConnection = pState.activeConnection;
		this.phoneTypeStr = pState.phoneTypeStr;
		this.networkOperator = pState.networkOperator;
		this.networkOperatorName = pState.networkOperatorName;
		this.simOperator = pState.simOperator;
		this.networkCountryIso = pState.networkCountryIso;
		this.simCountryIso = pState.simCountryIso;
		try {
			// A null source list makes the ArrayList constructor throw NullPointerException, which
			// is caught here so the copy holds null as well.
			this.cellInfoList = new ArrayList<>(pState.cellInfoList);
		} catch (Exception ex) {
			this.cellInfoList = null;
		}
		this.dataEnabled = pState.dataEnabled;
		this.dataState = pState.dataState;
		this.networkType = pState.networkType;
		this.callState = pState.callState;
		this.cellId = pState.cellId;
		this.chNumber = pState.chNumber;
		this.duplexMode = pState.duplexMode;
		this.lastChNumber = pState.lastChNumber;
		// Copied only when the source is non-null; a null source leaves this field as it was,
		// which is null in the copy constructor.
		if (pState.cellBandwidths != null)
			this.cellBandwidths = Arrays.copyOf(pState.cellBandwidths, pState.cellBandwidths.length);

		// The serving cell is rebuilt as a new ConnectionInfo, field by field, so a later refresh
		// on the source does not change this copy's serving cell.
		if (pState.servingCellInfo != null) {
			servingCellInfo = new ConnectionInfo(pState.servingCellInfo.cellId, pState.servingCellInfo.type, pState.servingCellInfo.channelNumber);
			servingCellInfo.isDataSim = pState.servingCellInfo.isDataSim;
			servingCellInfo.isCallSim = pState.servingCellInfo.isCallSim;
			servingCellInfo.cellId = pState.servingCellInfo.cellId;
			servingCellInfo.channelNumber = pState.servingCellInfo.channelNumber;
			servingCellInfo.type = pState.servingCellInfo.type;
			servingCellInfo.mcc = pState.servingCellInfo.mcc;
			servingCellInfo.mnc = pState.servingCellInfo.mnc;
			servingCellInfo.lac = pState.servingCellInfo.lac;
			servingCellInfo.signalLevel = pState.servingCellInfo.signalLevel;
			servingCellInfo.signalQuality = pState.servingCellInfo.signalQuality;
			servingCellInfo.tac = pState.servingCellInfo.tac;
			servingCellInfo.mccText = pState.servingCellInfo.mccText;
			servingCellInfo.mncText = pState.servingCellInfo.mncText;
			servingCellInfo.signalStrength = pState.servingCellInfo.signalStrength;

			// Each group list becomes a new ArrayList, so adding to or removing from the copy's
			// lists leaves the source's lists alone; the list elements themselves are shared.
			servingCellInfo.cellGroup1 = new ArrayList<>(pState.servingCellInfo.cellGroup1);
			servingCellInfo.cellGroup2 = new ArrayList<>(pState.servingCellInfo.cellGroup2);
			servingCellInfo.cellGroup3 = new ArrayList<>(pState.servingCellInfo.cellGroup3);
			servingCellInfo.cellGroup4 = new ArrayList<>(pState.servingCellInfo.cellGroup4);
			servingCellInfo.cellGroup5 = new ArrayList<>(pState.servingCellInfo.cellGroup5);
			servingCellInfo.cellGroup6 = new ArrayList<>(pState.servingCellInfo.cellGroup6);
			servingCellInfo.cellGroup7 = new ArrayList<>(pState.servingCellInfo.cellGroup7);
			servingCellInfo.cellGroup8 = new ArrayList<>(pState.servingCellInfo.cellGroup8);
			servingCellInfo.cellGroup9 = new ArrayList<>(pState.servingCellInfo.cellGroup9);
			servingCellInfo.cellGroup10 = new ArrayList<>(pState.servingCellInfo.cellGroup10);
			servingCellInfo.cellGroup11 = new ArrayList<>(pState.servingCellInfo.cellGroup11);
			servingCellInfo.cellGroup12 = new ArrayList<>(pState.servingCellInfo.cellGroup12);
			servingCellInfo.cellGroup13 = new ArrayList<>(pState.servingCellInfo.cellGroup13);
			servingCellInfo.cellGroup14 = new ArrayList<>(pState.servingCellInfo.cellGroup14);
			servingCellInfo.cellGroup15 = new ArrayList<>(pState.servingCellInfo.cellGroup15);
			servingCellInfo.cellGroup16 = new ArrayList<>(pState.servingCellInfo.cellGroup16);
			servingCellInfo.cellGroup17 = new ArrayList<>(pState.servingCellInfo.cellGroup17);
			servingCellInfo.cellGroup18 = new ArrayList<>(pState.servingCellInfo.cellGroup18);
			servingCellInfo.cellGroup19 = new ArrayList<>(pState.servingCellInfo.cellGroup19);
			servingCellInfo.cellGroup20 = new ArrayList<>(pState.servingCellInfo.cellGroup20);
			servingCellInfo.cellGroup21 = new ArrayList<>(pState.servingCellInfo.cellGroup21);
			servingCellInfo.cellGroup22 = new ArrayList<>(pState.servingCellInfo.cellGroup22);
			servingCellInfo.cellGroup23 = new ArrayList<>(pState.servingCellInfo.cellGroup23);
			servingCellInfo.cellGroup24 = new ArrayList<>(pState.servingCellInfo.cellGroup24);
			servingCellInfo.cellGroup25 = new ArrayList<>(pState.servingCellInfo.cellGroup25);

			// Assigned as is rather than rebuilt, unlike the group lists above.
			servingCellInfo.signalDetail = pState.servingCellInfo.signalDetail;
			servingCellInfo.signalRaw = pState.servingCellInfo.signalRaw;
        	} else {
			servingCellInfo = null;
		}
		this.subscriptionId = pState.subscriptionId;
		this.defaultSubscriptionId = pState.defaultSubscriptionId;
		this.lastCheckTime = pState.lastCheckTime;
		this.roaming = pState.roaming;
		// The manager reference is shared, so a refresh on the copy reads the same subscription as
		// the source.
		this.telephonyManager = pState.telephonyManager;
	}

	/**
	 * Builds a CellSignalInfo from the serving cell and operator names. With no serving cell, only
	 * the operator names and the SIM flags are filled in.
	 */
	public CellSignalInfo toSignalInfo() {
		CellSignalInfo signalInfo = new CellSignalInfo();
		if (servingCellInfo != null) {
			signalInfo.LAC = servingCellInfo.lac;
			signalInfo.TAC = servingCellInfo.tac;
			signalInfo.cellId = servingCellInfo.cellId;
			signalInfo.MCC = servingCellInfo.mcc;
			signalInfo.MNC = servingCellInfo.mnc;
			signalInfo.channelNumber = servingCellInfo.channelNumber;
			signalInfo.type = servingCellInfo.type;

			// Only the first available reading is stored, in the order GSM RSSI, WCDMA RSCP, LTE
			// RSRP, NR SS RSRP; a cell that reports both LTE RSRP and NR RSRP fills only LteRSRP.
			if (servingCellInfo.getGsmRssi() != null)
				signalInfo.GsmRSSI = servingCellInfo.getGsmRssi();
			else if (servingCellInfo.getWcdmaRscp() != null)
				signalInfo.WcdmaRSCP = servingCellInfo.getWcdmaRscp();
			else if (servingCellInfo.getLteRsrp() != null)
				signalInfo.LteRSRP = servingCellInfo.getLteRsrp();
			else if (servingCellInfo.getNrSsRsrp() != null)
				signalInfo.NrRSRP = servingCellInfo.getNrSsRsrp();

			// These quality fields are set one by one, each whenever its getter returns a non-null
			// value, independent of the chain above.
			if (servingCellInfo.getLteRssnr() != null)
				signalInfo.LteRSSNR = servingCellInfo.getLteRssnr();
			if (servingCellInfo.getLteCqi() != null)
				signalInfo.LteCQI = servingCellInfo.getLteCqi();
			if (servingCellInfo.getLteRsrq() != null)
				signalInfo.LteRSRQ = servingCellInfo.getLteRsrq();
			// An NR cell's RSRQ goes into the one RSRQ slot.
			if (servingCellInfo.getNrSsRsrq() != null)
				signalInfo.LteRSRQ = servingCellInfo.getNrSsRsrq();

			if (servingCellInfo.getNrSsSinr() != null)
				signalInfo.NrSINR = servingCellInfo.getNrSsSinr();
		}
		// Copied even when null or empty, unlike putJson, which skips empty strings.
		signalInfo.networkOperator = networkOperator;
		signalInfo.networkOperatorName = networkOperatorName;
		

		TelephonyProvider tProvider = TelephonyProvider.getInstance();
		// The default call and data subscriptions are read fresh from the provider rather than
		// from defaultSubscriptionId. Either flag stays at its CellSignalInfo default when the provider
		// returns null.
		Integer subId = tProvider.getDefaultSubId();
		Integer dataSubId = tProvider.getDefaultDataSubId();
		if (subId != null)
			signalInfo.isFromCallSim = this.subscriptionId == subId;
		if (dataSubId != null)
			signalInfo.isFromDataSim = this.subscriptionId == dataSubId;
		return signalInfo;
	}

	@Override
	public String toString() {
		return "PState{" +
			"lCallState=" + this.lastCallState +
			", lDataConnection=" + this.lastDataConnection +
			", lServiceState=" + this.lastServiceState +
			", lServiceStateStr='" + this.lastServiceStateStr + '\'' +
			", lSignalStrengthStr='" + this.lastSignalStrengthStr + '\'' +
			", lTDSCDMA_RSRP=" + this.lastTdscdmaRsrp +
			", lTDSCDMA_LEVEL=" + this.lastTdscdmaLevel +
			", lGSM_RSSI=" + this.lastGsmRssi +
			", lGSM_BER=" + this.lastGsmBer +
			", lGSM_LEVEL=" + this.lastGsmLevel +
			", lGSM_TIMING_ADVANCE=" + this.lastGsmTimingAdvance +
			", lCDMA_dBm=" + this.lastCdmaDbm +
			", lCDMA_ECIO=" + this.lastCdmaEcio +
			", lEVDO_SNR=" + this.lastEvdoSnr +
			", lCDMA_LEVEL=" + this.lastCdmaLevel +
			", lLTE_RSRP=" + this.lastLteRsrp +
			", lLTE_RSRQ=" + this.lastLteRsrq +
			", lLTE_RSSNR=" + this.lastLteRssnr +
			", lLTE_CQI=" + this.lastLteCqi +
			", lLTE_RSSI=" + this.lastLteRssi +
			", lLTE_LEVEL=" + this.lastLteLevel +
			", lLTE_TIMING_ADVANCE=" + this.lastLteTimingAdvance +
			", lWCDMA_RSCP=" + this.lastWcdmaRscp +
			", lNR_SS_SINR=" + this.lastNrSsSinr +
			", lNR_SS_RSRQ=" + this.lastNrSsRsrq +
			", lNR_SS_RSRP=" + this.lastNrSsRsrp +
			", lNR_CSI_SINR=" + this.lastNrCsiSinr +
			", lNR_CSI_RSRQ=" + this.lastNrCsiRsrq +
			", lNR_CSI_RSRP=" + this.lastNrCsiRsrp +
			", lNR_LEVEL=" + this.lastNrLevel +
			", lLTE_RSRP_RAW=" + this.lastLteRsrpRaw +
			", lLTE_RSRQ_RAW=" + this.lastLteRsrqRaw +
			", lGSM_BER_RAW=" + this.lastGsmBerRaw +
			", lGSM_RSSI_RAW=" + this.lastGsmRssiRaw +
			", lWCDMA_RSCP_RAW=" + this.lastWcdmaRscpRaw +
			", t5GMode='" + this.fiveGMode + '\'' +
			", tActiveConnection='" + this.activeConnection + '\'' +
			", tPhoneTypeStr='" + this.phoneTypeStr + '\'' +
			", tNetworkOperator='" + this.networkOperator + '\'' +
			", tNetworkOperatorName='" + this.networkOperatorName + '\'' +
			", tSimOperator='" + this.simOperator + '\'' +
			", tNetworkCountryIso='" + this.networkCountryIso + '\'' +
			", tSimCountryIso='" + this.simCountryIso + '\'' +
			", tCellInfoList=" + this.cellInfoList +
			", tIsDataEnabled=" + this.dataEnabled +
			", tDataState=" + this.dataState +
			", tNetworkType=" + this.networkType +
			", tCallState=" + this.callState +
			", tCellID=" + this.cellId +
			", tChNumber=" + this.chNumber +
			", lDuplexMode='" + this.duplexMode + '\'' +
			", lChNumber=" + this.lastChNumber +
			", lCellBandwidths=" + Arrays.toString(this.cellBandwidths) +
			", tServingCellInfo=" + this.servingCellInfo +
			", subscriptionId=" + this.subscriptionId +
			", defaultSubscriptionId=" + this.defaultSubscriptionId +
			", tIsRoaming=" + this.roaming +
			'}';
	}
}
