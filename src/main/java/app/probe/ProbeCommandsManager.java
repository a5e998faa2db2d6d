package app.probe;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.bradania.android.sdk.Room.AppDatabase;

import app.backup.BackupData;
import config.AppConfig;
import app.config.util.ConfigUtils;
import app.config.util.DebugLogger;
import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PreferencesUtils;
import app.device.DebugCounters;
import app.device.SsdpDevice;
import app.indoor.ConfigJobHelper;
import app.indoor.Gdpr;
import app.indoor.IndoorOutdoorHelper;
import app.indoor.UpnpDiscoverThread;
import location.LocationCallback;
import location.LocationRequester;
import app.model.Config;
import app.signal.cdma.CdmaSignalMapper;
import app.signal.lte.LteSignalMapper;
import app.signal.gsm.GsmSignalMapper;
import app.signal.nr.NrSignalMapper;
import app.signal.nr.TdscdmaSignalMapper;
import app.signal.wcdma.WcdmaSignalMapper;
import app.stats.TelephonyProvider;
import app.vpn.util.LocationHelperFactory;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProbeCommandsManager {
    /**
     * Mobile rx+tx traffic of the last runCommand call, in MiB. It is reset to 0 at the start of
     * every run and recomputed only when a non-empty result is returned. Concurrent runs share
     * this one static field.
     */
    public static float usedMb;

    /**
     * Returns null without a TelephonyManager. Otherwise returns a display name, falling back to
     * the data-connection type when the network type is unknown.
     */
    public static String getNetworkTypeName(Context context, TelephonyManager telManager) {
        if (telManager == null) {
            return null;
        }
        int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        // A throwing getNetworkType leaves UNKNOWN, so the fallback below still runs.
        try {
            networkType = telManager.getNetworkType();
        } catch (Exception e) {
            // don't care
        }
        // A null from the fallback keeps UNKNOWN and leads to the default branch.
        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            final Integer connType = NetworkUtils.getDataConnectionType(context, telManager);
            if (connType != null) {
                networkType = connType;
            }
        }
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "HSPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "HSPA+";
            case 20:                                                                   // NETWORK_TYPE_NR
            case 100:
            case 101:
                return "NR";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "CDMA - 1xRTT";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "CDMA - EvDo rev. 0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "CDMA - EvDo rev. A";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "CDMA - EvDo rev. B";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "CDMA - eHRPD";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "iDEN";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "LTE";
            case 19:                                                                   // NETWORK_TYPE_LTE_CA
                return "LTE_CA";
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "GSM";
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "TD_SCDMA";
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "IWLAN";
            // Unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            // Unknown or unlisted codes give "UNKNOWN_<code>_<detail>". The detail is the mobile
            // subtype number, "WIFI", or empty. Code 0 on Wi-Fi gives "UNKNOWN_0_WIFI".
            default:
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return "UNKNOWN_" + networkType + "_";
                }
                String info = "";
                NetworkInfo nInfo = cm.getActiveNetworkInfo();
                if (nInfo != null && nInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    info = String.valueOf(nInfo.getSubtype());
                } else if (nInfo != null && nInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    info = "WIFI";
                }
                return "UNKNOWN_" + networkType + "_" + info;
        }
    }

    /**
     * Runs every command in probeInfo.label, where commands are separated by "<CMD>". Text before
     * the first separator is never executed. Returns null when skipped for roaming and "" when no
     * command produced output. Otherwise it returns the per-command results joined by "<CMD>",
     * optionally followed by router info. Any exception instead yields "|ERROR=RunCommandCrash:
     * <message>".
     */
    public static String runCommand(final Context context, NetworkProbeInfo probeInfo) {
        String result = "";
        String error = "ERROR=";

        DebugLogger.getInstance().takeSnapshot(context, DebugLogger.DebugEvent.LOG_C_RUN_COMMAND_IN_PROGRESS);

        TelephonyManager telephonyManager = TelephonyProvider.getInstance().getCurrentTelephonyManager(context);
        boolean isRoaming = NetworkUtils.isRoaming(context, telephonyManager);
        // Roaming blocks only probes whose sent flag is false. Once sent is true, the commands run
        // even while roaming.
        if (!probeInfo.sent && isRoaming) {
            Logger2.logMessage("! ProbeCommandsManager::RunCommand():: COMMAND SKIPPED BECAUSE OF ROAMING");
            NetworkUtils.logEvent2(context, "SDK::Conf skip cmd:roaming");
            return null;
        }

        Logger2.logMessage("ProbeCommandsManager::RunCommand()::======= CMD =======");
        Logger2.logMessage((String) null + " | " + probeInfo.label);

        // A failure to start indoor/outdoor detection is logged and the commands still run.
        try {
            IndoorOutdoorHelper.getInstance().startIndoorOutdoorFeature(context);
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logExceptionLegacy(ex);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            NetworkUtils.listenForServiceState(context, new NetworkUtils.ServiceStateCallback() {
                @Override
                public void onServiceState(ServiceState serviceState) {

                }
            });
        }


        // Both maps are keyed by Long. They are filled only when startMapTask runs for a
        // speed-test label; otherwise they stay empty, and prepareDataForLogC then leaves them
        // out.
        HashMap<Long, String> serviceStateMap = new HashMap<>(), signalStrengthsMap = new HashMap<>();

        try {
            NetworkUtils.sendTestStatusMessage(context, true);
            // This is a substring test on the whole label, so any speed-test command anywhere
            // turns on signal and service-state collection.
            if (isSpeedTestCommand(probeInfo.label)) {
                ProbeCommands.startMapTask(context, serviceStateMap, signalStrengthsMap);
            }

            usedMb = 0;
            ProbeCommands.lastResult = "";
            // Baseline taken before any command runs. usedMb is the difference between this and
            // the reading after the loop.
            long startUsedBytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
            Logger2.logMessage("ProbeCommandsManager:RunCommand():: getMobileRxBytes = " + TrafficStats.getMobileRxBytes() + " | getMobileTxBytes = " + TrafficStats.getMobileTxBytes() + " | startUsedBytes = " + startUsedBytes);
            long nCurrTime = System.currentTimeMillis();
            // The separator is quoted so it is matched literally. "X<CMD>PING|a<CMD>DN2IP|b"
            // splits into ["X", "PING|a", "DN2IP|b"], and the loop starts at index 1.
            String[] cmds = probeInfo.label.split(Pattern.quote("<CMD>"));
            for (int i = 1; i < cmds.length; i++) {
                boolean isLowBands = false;
                Logger2.logFormatted("ProbeCommandsManager:RunCommand: %s", cmds[i]);

                // In low-bandwidth mode only PING, DN2IP, IP2DN and TRACERT run. Every other
                // command is skipped before its separator is written.
                if (AppConfig.getInstance(context).isLowBandwidthOnly()) {
                    isLowBands = cmds[i].startsWith("PING|") || cmds[i].startsWith("DN2IP|") || cmds[i].startsWith("IP2DN|") || cmds[i].startsWith("TRACERT|");
                    if (!isLowBands) {
                        Logger2.logMessage("ProbeCommandsManager:RunCommand: LowBandwidthTests only!");
                        continue;
                    }
                }

                // The separator is keyed on the index alone, whether or not an earlier entry wrote
                // output.
                if (i > 1) {
                    result += "<CMD>";
                }
                // Every prefix ends in "|", so "HTTPGET|" cannot match "HTTPGETFULL|..." and
                // "SPEEDTEST|" cannot match "SPEEDTESTJSON|...". The branch order therefore does
                // not matter. A command with no matching prefix adds nothing but its separator.
                if (cmds[i].startsWith("PUBLICIP|")) {
                    result += ProbeCommands.getPublicIp(cmds[i]);
                } else if (cmds[i].startsWith("ENABLEWIFICHANGEREPORTING|")) {
                    result += ProbeCommands.setReportWifiNetworks(context, true);
                } else if (cmds[i].startsWith("DISABLEWIFICHANGEREPORTING|")) {
                    result += ProbeCommands.setReportWifiNetworks(context, false);
                } else if (cmds[i].startsWith("CHANGEPOSTURL|")) {
                    result += ProbeCommands.setPostResultUrl(context, cmds[i]);
                } else if (cmds[i].startsWith("LOCATION|")) {
                    result += getLocationString(context, cmds[i]);
                } else if (cmds[i].startsWith("MOZILLALOCATION|")) {
                    result += ProbeCommands.getMozillaLocation();
                } else if (cmds[i].startsWith("FULLLOCATION|")) {
                    result += ProbeCommands.getFullLocation(context, cmds[i]);
                } else if (cmds[i].startsWith("PROVIDERLOCATION|")) {
                    result += ProbeCommands.getLocationInfo(context);
                } else if (cmds[i].startsWith("NETWORKINFO|")) {
                    result += ProbeCommands.getActiveNetworkInfo(context);
                } else if (cmds[i].startsWith("DHCPINFO|")) {
                    result += ProbeCommands.getDhcpInfo(context);
                } else if (cmds[i].startsWith("WIFIINFO|")) {
                    result += ProbeCommands.getWifiInfo(context);
                } else if (cmds[i].startsWith("WIFISCAN|")) {
                    result += ProbeCommands.getWifiScanResults(context);
                } else if (cmds[i].startsWith("TRAFFICSTATS|")) {
                    result += ProbeCommands.getTrafficStats(context);
                } else if (cmds[i].startsWith("PING|")) {
                    result += ProbeCommands.runPing(cmds[i]);
                } else if (cmds[i].startsWith("TCPPING|")) {
                    result += ProbeCommands.getTcpPingResponse(cmds[i]);
                } else if (cmds[i].startsWith("TRACERT|")) {
                    result += ProbeCommands.traceRoute(cmds[i], nCurrTime, 0);
                } else if (cmds[i].startsWith("IP2DN|")) {
                    result += ProbeCommands.getIpToHostname(cmds[i]);
                } else if (cmds[i].startsWith("DN2IP|")) {
                    result += ProbeCommands.resolveIpAddresses(cmds[i]);
                } else if (cmds[i].startsWith("SCREENSIZE|")) {
                    result += ProbeCommands.getScreenSize();
                } else if (cmds[i].startsWith("TCPCONNECT|")) {
                    result += ProbeCommands.measureTcpConnectTime(cmds[i]);
                } else if (cmds[i].startsWith("HTTPGET|")) {
                    result += ProbeCommands.httpGetProbe(cmds[i]);
                } else if (cmds[i].startsWith("HTTPGETFULL|")) {
                    result += ProbeCommands.getHttpGetFullResponse(cmds[i]);
                } else if (cmds[i].startsWith("HTTPGETTCP|")) {
                    result += "|" + error + "Method not implemented.";
                } else if (cmds[i].startsWith("HTTPGETTCPFULL|")) {
                    result += "|" + error + "Method not implemented.";
                } else if (cmds[i].startsWith("HTTPGETGGC|")) {
                    result += ProbeCommands.parseGoogleVideoUrls(cmds[i]);
                } else if (cmds[i].startsWith("HTTPPOSTFULL|")) {
                    result += ProbeCommands.getHttpPostFullResponse(cmds[i]);
                } else if (cmds[i].startsWith("PAGELOADWPTCEF|")) {
                    result += ProbeCommands.getPageLoadResponse(context, cmds[i]);
                } else if (cmds[i].startsWith("SPEEDTEST|")) {
                    result += ProbeCommands.getSpeedTestCmdResponse(context, cmds[i]);
                } else if (cmds[i].startsWith("NETFLIXSPEEDTEST|")) {
                    result += ProbeCommands.getNetflixSpeedTestResponse(context, cmds[i]);
                } else if (cmds[i].startsWith("NETFLIXDLSPEEDTEST|")) {
                    result += ProbeCommands.runNetflixSpeedTest(context, cmds[i]);
                } else if (cmds[i].startsWith("CONFIG|")) {
                    result += ProbeCommands.getConfigResponse(context, cmds[i]);
                } else if (cmds[i].startsWith("DEVICEINFO|")) {
                    result += ProbeCommands.getDeviceInfo();
                } else if (cmds[i].startsWith("TELEPHONYMANAGER|")) {
                    result += ProbeCommands.getNetworkInfo(context);
                } else if (cmds[i].startsWith("ROUTERSPEEDTEST|")) {
                    result += ProbeCommands.runTest(context, cmds[i]);
                } else if (cmds[i].startsWith("ROUTERINFO|")) {
                    result += ProbeCommands.getSsdpDeviceInfo(context, cmds[i]);
                } else if (cmds[i].startsWith("AKAMAI|")) {
                    result += ProbeCommands.scheduleAkamaiWorker(context, cmds[i]);
                } else if (cmds[i].startsWith("GA|")) {
                    result += ProbeCommands.sendEvent(context, cmds[i]);
                } else if (cmds[i].startsWith("CUSTOMSPEEDTEST|")) {
                    result += ProbeCommands.getSpeedTestResponse(context, cmds[i]);
                } else if (cmds[i].startsWith("SPEEDTESTJSON|")) {
                    result += ProbeCommands.getSpeedTestResponse2(context, cmds[i]);
                } else if (cmds[i].startsWith("SPEEDTESTCLIENT|")) {
                    result += ProbeCommands.runSpeedTest(context, cmds[i]);
                }
            }

            // The speed-test timestamp is set only when the loop completes without throwing.
            if (isSpeedTestCommand(probeInfo.label)) {
                ProbeCommands.stopSignalListening(context);
                PreferencesUtils.getInstance(context).setLastConfigSpeedTestTimestamp(System.currentTimeMillis());
            }

            // The catch block sends the same "finished" status, so listeners see false on both the
            // success and the failure path.
            NetworkUtils.sendTestStatusMessage(context, false);

            // An empty result returns before router info, the logc upload and the usedMb update,
            // so usedMb stays 0 for such a run.
            if (result.isEmpty()) {
                return "";
            }

            // Router info is appended only on Wi-Fi, and only when the label contains none of
            // ROUTERSPEEDTEST, ROUTERINFO or CONFIG. These are substring tests on the whole label.
            // getRouterInfo blocks until its discovery thread ends.
            if (NetworkUtils.isWifiConnected(context) && !probeInfo.label.contains("ROUTERSPEEDTEST") && !probeInfo.label.contains("ROUTERINFO") && !probeInfo.label.contains("CONFIG")) {
                result = result + getRouterInfo(context);
            }

            Logger2.logFormatted("ProbeCommandsManager:RESULT: %s", result);

            // The upload runs synchronously on this thread. It can add an 8 s location wait plus
            // up to four HTTP attempts before the result is returned.
            if (probeInfo.detail.contains("logc")) {
                prepareDataForLogC(context, probeInfo.label, result, ConfigJobHelper.lastLocation, signalStrengthsMap, serviceStateMap);
            }

            long currentUsedBytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
            // The cast to float happens before dividing, so fractions are kept. 3,145,728 bytes
            // gives 3.0 and 524,288 bytes gives 0.5. Only mobile counters are read, so traffic
            // over Wi-Fi counts as zero.
            usedMb = ((float)(currentUsedBytes - startUsedBytes) / 1024) / 1024;

            Logger2.logMessage("ProbeCommandsManager:RunCommand():: getMobileRxBytes = " + TrafficStats.getMobileRxBytes() + " | getMobileTxBytes = " + TrafficStats.getMobileTxBytes() + " | finishUsedBytes = " + currentUsedBytes);
            Logger2.logMessage("ProbeCommandsManager:RunCommand():: UsedMb = " + usedMb);

            return result;
        } catch (Exception ex) {
            NetworkUtils.sendTestStatusMessage(context, false);
            Logger2.logExceptionLegacy(ex);
            Logger2.logThrowableWithMessage(ex, "ProbeCommandsManager:RunCommand");

            return "|" + error + "RunCommandCrash: " + ex.getMessage();
        }
    }

    /**
     * Describes only the first registered cell. Returns null when the list is null or empty, and
     * an empty map when no cell is registered or the first registered type is not handled here. On
     * any Throwable it returns whatever was filled so far. Values are stored as strings, so a null
     * MCC/MNC string becomes "null".
     */
    public static HashMap<String, String> getCellInfoMap(Context context) {
        HashMap<String, String> cellInfoMap = new HashMap<>();

        try {
            TelephonyManager telephonyManager = TelephonyProvider.getInstance().getTelephonyManager(context);
            List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();

            if (allCellInfo == null || allCellInfo.isEmpty()) {
                return null;
            }

            // only the first registered cell is reported
            for (CellInfo cellInfo : allCellInfo) {
                // Unregistered cells are skipped. The first registered cell ends the loop through
                // one of the returns below.
                if (!cellInfo.isRegistered()) continue;

                if (cellInfo instanceof CellInfoGsm) {
                    CellIdentityGsm cellIdentity = ((CellInfoGsm) cellInfo).getCellIdentity();
                    cellInfoMap.put("GSMCID", cellIdentity.getCid() + "");

                    int sdk = android.os.Build.VERSION.SDK_INT;
                    // Fields are read only at the API levels where their getters exist, so older
                    // devices never call a method missing from their platform.
                    if (sdk >= android.os.Build.VERSION_CODES.N) {

                        cellInfoMap.put("GSMBsic", cellIdentity.getBsic() + "");
                        cellInfoMap.put("GSMArfcn", cellIdentity.getArfcn() + "");
                    }
                    cellInfoMap.put("GSMLAC", cellIdentity.getLac() + "");
                    if (sdk >= android.os.Build.VERSION_CODES.P) {
                        cellInfoMap.put("GSMMccStr", cellIdentity.getMccString() + "");
                        cellInfoMap.put("GSMMncStr", cellIdentity.getMncString() + "");
                    }

                    CellSignalStrengthGsm cellSignalStrengthGsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        if (GsmSignalMapper.validBer(cellSignalStrengthGsm.getBitErrorRate()) != null) {
                            cellInfoMap.put("GSMBitErrorRate", cellSignalStrengthGsm.getBitErrorRate() + "");
                        }
                    }

                    // The stored dBm comes from the first source the mapper accepts: getDbm, then
                    // the value converted from the ASU level. When neither is accepted, the key is
                    // left out.
                    if (GsmSignalMapper.validRssi(cellSignalStrengthGsm.getDbm()) != null) {
                        cellInfoMap.put("GSMDbm", cellSignalStrengthGsm.getDbm() + "");
                    } else if (GsmSignalMapper.fromAsu(cellSignalStrengthGsm.getAsuLevel()) != null) {
                        cellInfoMap.put("GSMDbm", GsmSignalMapper.fromAsu(cellSignalStrengthGsm.getAsuLevel()) + "");
                    }

                    if (GsmSignalMapper.validLevel(cellSignalStrengthGsm.getLevel()) != null) {
                        cellInfoMap.put("GSMLevel", cellSignalStrengthGsm.getLevel() + "");
                    }

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        if (GsmSignalMapper.validTimingAdvance(cellSignalStrengthGsm.getTimingAdvance()) != null) {
                            cellInfoMap.put("GSMTimingAdvance", cellSignalStrengthGsm.getTimingAdvance() + "");
                        }
                    }

                    return cellInfoMap;
                } else if (cellInfo instanceof CellInfoCdma) {
                    CellIdentityCdma cellIdentity = ((CellInfoCdma) cellInfo).getCellIdentity();
                    cellInfoMap.put("CDMABasestationID", cellIdentity.getBasestationId() + ""); // CID
                    cellInfoMap.put("CDMABaseLatitude", cellIdentity.getLatitude() + "");
                    cellInfoMap.put("CDMABaseLongitude", cellIdentity.getLongitude() + "");
                    cellInfoMap.put("CDMANetworkID", cellIdentity.getNetworkId() + "");
                    cellInfoMap.put("CDMASystemID", cellIdentity.getSystemId() + "");

                    CellSignalStrengthCdma cellSignalStrengthCdma = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                    // CDMA 1x dBm is tried first, then EV-DO, then the generic getDbm. All three
                    // go under the same key, so the consumer cannot tell which source was used.
                    if (CdmaSignalMapper.validDbm(cellSignalStrengthCdma.getCdmaDbm()) != null) {
                        cellInfoMap.put("CDMACdmaDbm", cellSignalStrengthCdma.getCdmaDbm() + "");
                    } else if (CdmaSignalMapper.validDbm(cellSignalStrengthCdma.getEvdoDbm()) != null) {
                        cellInfoMap.put("CDMACdmaDbm", cellSignalStrengthCdma.getEvdoDbm() + "");
                    } else if (CdmaSignalMapper.validDbm(cellSignalStrengthCdma.getDbm()) != null) {
                        cellInfoMap.put("CDMACdmaDbm", cellSignalStrengthCdma.getDbm() + "");
                    }

                    if (CdmaSignalMapper.validEcio(cellSignalStrengthCdma.getCdmaEcio()) != null) {
                        cellInfoMap.put("CDMACdmaEcio", cellSignalStrengthCdma.getCdmaEcio() + "");
                    } else if (CdmaSignalMapper.validEcio(cellSignalStrengthCdma.getEvdoEcio()) != null) {
                        cellInfoMap.put("CDMACdmaEcio", cellSignalStrengthCdma.getEvdoEcio() + "");
                    }

                    if (CdmaSignalMapper.validSnr(cellSignalStrengthCdma.getEvdoSnr()) != null) {
                        cellInfoMap.put("CDMAEvdoSnr", cellSignalStrengthCdma.getEvdoSnr() + "");
                    }

                    if (CdmaSignalMapper.validLevel(cellSignalStrengthCdma.getCdmaLevel()) != null) {
                        cellInfoMap.put("CDMALevel", cellSignalStrengthCdma.getCdmaLevel() + "");
                    } else if (CdmaSignalMapper.validLevel(cellSignalStrengthCdma.getEvdoLevel()) != null) {
                        cellInfoMap.put("CDMALevel", cellSignalStrengthCdma.getEvdoLevel() + "");
                    } else if (CdmaSignalMapper.validLevel(cellSignalStrengthCdma.getLevel()) != null) {
                        cellInfoMap.put("CDMALevel", cellSignalStrengthCdma.getLevel() + "");
                    }

                    return cellInfoMap;
                } else if (cellInfo instanceof CellInfoLte) {
                    CellIdentityLte cellIdentity = ((CellInfoLte) cellInfo).getCellIdentity();
                    int sdk = android.os.Build.VERSION.SDK_INT;

                    if (sdk >= android.os.Build.VERSION_CODES.P) {
                        cellInfoMap.put("LTEBandwidth", cellIdentity.getBandwidth() + "");
                        cellInfoMap.put("LTEMccString", cellIdentity.getMccString() + "");
                        cellInfoMap.put("LTEMncString", cellIdentity.getMncString() + "");
                    }

                    cellInfoMap.put("LTECid", cellIdentity.getCi() + ""); // CI
                    cellInfoMap.put("LTEPCI", cellIdentity.getPci() + "");

                    cellInfoMap.put("LTETAC", cellIdentity.getTac() + "");

                    if (sdk >= android.os.Build.VERSION_CODES.N) {
                        cellInfoMap.put("LTEEarfcn", cellIdentity.getEarfcn() + "");
                    }

                    CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) cellInfo).getCellSignalStrength();
                    // On devices before O getRsrp is not called, so the chain starts at getDbm.
                    if (sdk >= android.os.Build.VERSION_CODES.O && LteSignalMapper.validRsrp(cellSignalStrengthLte.getRsrp()) != null) {
                        cellInfoMap.put("LTERsrp", cellSignalStrengthLte.getRsrp() + "");
                    } else if (LteSignalMapper.validRsrp(cellSignalStrengthLte.getDbm()) != null) {
                        cellInfoMap.put("LTERsrp", cellSignalStrengthLte.getDbm() + "");
                    } else if (LteSignalMapper.fromAsu(cellSignalStrengthLte.getAsuLevel()) != null) {
                        cellInfoMap.put("LTERsrp", LteSignalMapper.fromAsu(cellSignalStrengthLte.getAsuLevel()) + "");
                    }

                    if (LteSignalMapper.validTimingAdvance(cellSignalStrengthLte.getTimingAdvance()) != null) {
                        cellInfoMap.put("LTETimingAdvance", cellSignalStrengthLte.getTimingAdvance() + "");
                    }

                    if (LteSignalMapper.validLevel(cellSignalStrengthLte.getLevel()) != null) {
                        cellInfoMap.put("LTELevel", cellSignalStrengthLte.getLevel() + "");
                    }

                    if (sdk >= android.os.Build.VERSION_CODES.O) {
                        if (LteSignalMapper.validCqi(cellSignalStrengthLte.getCqi()) != null) {
                            cellInfoMap.put("LTECqi", cellSignalStrengthLte.getCqi() + "");
                        }

                        if (LteSignalMapper.validRsrq(cellSignalStrengthLte.getRsrq()) != null) {
                            cellInfoMap.put("LTERsrq", cellSignalStrengthLte.getRsrq() + "");
                        }

                        // RSSNR is divided by 10 with integer division before both the check and
                        // the stored value. For example, 135 is stored as 13 and -35 as -3,
                        // because the division truncates toward zero.
                        if (LteSignalMapper.validRssnr(cellSignalStrengthLte.getRssnr() / 10) != null) {
                            cellInfoMap.put("LTERssnr", cellSignalStrengthLte.getRssnr() / 10 + "");
                        }
                    }

                    if (sdk >= android.os.Build.VERSION_CODES.Q && LteSignalMapper.validRssi(cellSignalStrengthLte.getRssi()) != null) {
                        cellInfoMap.put("LTERssi", cellSignalStrengthLte.getRssi() + "");
                    }

                    return cellInfoMap;
                }
                // WCDMA needs no SDK gate. NR and TD-SCDMA are handled only from Q, where their
                // CellInfo classes first exist.
                int sdk = android.os.Build.VERSION.SDK_INT;

                if (cellInfo instanceof CellInfoWcdma) {

                    CellIdentityWcdma cellIdentity = ((CellInfoWcdma) cellInfo).getCellIdentity();

                    cellInfoMap.put("WCDMACID", cellIdentity.getCid() + "");
                    cellInfoMap.put("WCDMALAC", cellIdentity.getLac() + "");
                    cellInfoMap.put("WCDMAPSC", cellIdentity.getPsc() + "");

                    if (sdk >= android.os.Build.VERSION_CODES.P) {
                        cellInfoMap.put("WCDMAMccString", cellIdentity.getMccString() + "");
                        cellInfoMap.put("WCDMAMncString", cellIdentity.getMncString() + "");
                    }
                    if (sdk >= android.os.Build.VERSION_CODES.N) {
                        cellInfoMap.put("WCDMAUARFCN", cellIdentity.getUarfcn() + "");
                    }

                    CellSignalStrengthWcdma cellSignalStrengthWcdma = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                    if (WcdmaSignalMapper.validRscp(cellSignalStrengthWcdma.getDbm()) != null) {
                        cellInfoMap.put("WCDMARscp", cellSignalStrengthWcdma.getDbm() + "");
                    } else if (WcdmaSignalMapper.fromAsu(cellSignalStrengthWcdma.getAsuLevel()) != null) {
                        cellInfoMap.put("WCDMARscp", WcdmaSignalMapper.fromAsu(cellSignalStrengthWcdma.getAsuLevel()) + "");
                    }

                    if (WcdmaSignalMapper.validLevel(cellSignalStrengthWcdma.getLevel()) != null) {
                        cellInfoMap.put("WCDMALevel", cellSignalStrengthWcdma.getLevel() + "");
                    }

                    return cellInfoMap;
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    if (cellInfo instanceof CellInfoNr) {
                        // CellInfoNr.getCellIdentity and getCellSignalStrength return base types,
                        // hence these casts.
                        CellIdentityNr cellIdentity = (CellIdentityNr) ((CellInfoNr) cellInfo).getCellIdentity();
                        cellInfoMap.put("NrNci", cellIdentity.getNci() + "");
                        cellInfoMap.put("NrArfcn", cellIdentity.getNrarfcn() + "");
                        cellInfoMap.put("NrPci", cellIdentity.getPci() + "");
                        cellInfoMap.put("NrTac", cellIdentity.getTac() + "");
                        cellInfoMap.put("NrMccString", cellIdentity.getMccString() + "");
                        cellInfoMap.put("NrMncString", cellIdentity.getMncString() + "");

                        CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) ((CellInfoNr) cellInfo).getCellSignalStrength();

                        if (NrSignalMapper.validRsrp(cellSignalStrengthNr.getCsiRsrp()) != null) {
                            cellInfoMap.put("NrCsiRsrp", cellSignalStrengthNr.getCsiRsrp() + "");
                        }

                        if (NrSignalMapper.validCsiRsrq(cellSignalStrengthNr.getCsiRsrq()) != null) {
                            cellInfoMap.put("NrCsiRsrq", cellSignalStrengthNr.getCsiRsrq() + "");
                        }

                        if (NrSignalMapper.validCsiSinr(cellSignalStrengthNr.getCsiSinr()) != null) {
                            cellInfoMap.put("NrCsiSinr", cellSignalStrengthNr.getCsiSinr() + "");
                        }

                        // SS-RSRP is taken from the first accepted source: getSsRsrp, then getDbm,
                        // then the ASU conversion.
                        if (NrSignalMapper.validRsrp(cellSignalStrengthNr.getSsRsrp()) != null) {
                            cellInfoMap.put("NrSsRsrp", cellSignalStrengthNr.getSsRsrp() + "");
                        } else if (NrSignalMapper.validRsrp(cellSignalStrengthNr.getDbm()) != null) {
                            cellInfoMap.put("NrSsRsrp", cellSignalStrengthNr.getDbm() + "");
                        } else if (NrSignalMapper.fromAsu(cellSignalStrengthNr.getAsuLevel()) != null) {
                            cellInfoMap.put("NrSsRsrp", NrSignalMapper.fromAsu(cellSignalStrengthNr.getAsuLevel()) + "");
                        }

                        if (NrSignalMapper.validSsRsrq(cellSignalStrengthNr.getSsRsrq()) != null) {
                            cellInfoMap.put("NrSsRsrq", cellSignalStrengthNr.getSsRsrq() + "");
                        }

                        if (NrSignalMapper.validSsSinr(cellSignalStrengthNr.getSsSinr()) != null) {
                            cellInfoMap.put("NrSsSinr", cellSignalStrengthNr.getSsSinr() + "");
                        }

                        return cellInfoMap;
                    } else if (cellInfo instanceof CellInfoTdscdma) {
                        CellIdentityTdscdma cellIdentity = ((CellInfoTdscdma) cellInfo).getCellIdentity();
                        cellInfoMap.put("TdscdmaCid", cellIdentity.getCid() + "");
                        cellInfoMap.put("TdscdmaCpid", cellIdentity.getCpid() + "");
                        cellInfoMap.put("TdscdmaLac", cellIdentity.getLac() + "");
                        cellInfoMap.put("TdscdmaUarfcn", cellIdentity.getUarfcn() + "");
                        cellInfoMap.put("TdscdmaMccString", cellIdentity.getMccString() + "");
                        cellInfoMap.put("TdscdmaMncString", cellIdentity.getMncString() + "");

                        CellSignalStrengthTdscdma cellSignalStrengthTdscdma = ((CellInfoTdscdma) cellInfo).getCellSignalStrength();
                        if (TdscdmaSignalMapper.validRscp(cellSignalStrengthTdscdma.getRscp()) != null) {
                            cellInfoMap.put("TdscdmaRscp", cellSignalStrengthTdscdma.getRscp() + ""); // Received Signal Code Power in dBm
                        } else if (TdscdmaSignalMapper.validRscp(cellSignalStrengthTdscdma.getDbm()) != null) {
                            cellInfoMap.put("TdscdmaRscp", cellSignalStrengthTdscdma.getDbm() + "");
                        }

                        if (TdscdmaSignalMapper.validLevel(cellSignalStrengthTdscdma.getLevel()) != null) {
                            cellInfoMap.put("TdscdmaLevel", cellSignalStrengthTdscdma.getLevel() + "");
                        }

                        return cellInfoMap;

                    }
                }
                // Any other registered type, or NR/TD-SCDMA below Q, ends here with an empty map.
                // Later cells are not examined.
                return cellInfoMap;
            }
        } catch (Throwable t) {
            // A partial map is returned rather than null, so callers can see which keys were
            // filled before the failure.
            Logger2.logThrowableWithMessage(t, "GetCellIdentity() -> " + t.getMessage());
            Logger2.logExceptionLegacy(new Exception(t));
            return cellInfoMap;
        }

        return cellInfoMap;
    }

    /**
     * Builds the logc JSON for one run and always sends it. If a step throws, the message is
     * stored under "ERROR" and the partial object is sent anyway.
     */
    public static void prepareDataForLogC(Context context, String probeCommand, String probeResult, Location actualLocation, HashMap<Long, String> signalStrengthsMap, HashMap<Long, String> serviceStateMap) {
        Logger2.logMessage("ProbeCommandsManager:prepareDataForLogC - START");

        JSONObject dataObject = new JSONObject();

        try {
            // With no cached fix, this blocks for up to 8000 ms. The fix can still be null, in
            // which case Location is omitted and country and city come from a null location.
            if (actualLocation == null) {
                actualLocation = LocationUtils.requestSyncOneTimeLocation2(context, 8000L);
            }

            String osVersion = android.os.Build.VERSION.RELEASE;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                osVersion = osVersion + "-" + Build.VERSION.SECURITY_PATCH;
            }

            String countryLocationCode = LocationUtils.getCountryCode2(context, actualLocation);
            String cityNameByLocation = LocationUtils.getCityName(context, actualLocation, true);
            String deviceInfo = android.os.Build.MANUFACTURER + "|" + android.os.Build.MODEL;
            String packageName = context.getPackageName();
            String advId = getAdId(context);
            String wifiRssi = getWifiRssi(context);
            String bssid = ProbeCommands.getNetworkType(context);

            TelephonyManager telephonyManager = TelephonyProvider.getInstance().getCurrentTelephonyManager(context);

            Boolean isCharging = NetworkUtils.isCharging2(context);
            if (isCharging != null)
                dataObject.put("Charging", isCharging ? 1 : 0);
            String connectionType = NetworkUtils.getConnectionType(context, telephonyManager);
            if (actualLocation != null) {
                JSONObject locationObj = new JSONObject();
                locationObj.put("Latitude", NetworkUtils.roundDouble(actualLocation.getLatitude(), 5));
                locationObj.put("Longitude", NetworkUtils.roundDouble(actualLocation.getLongitude(), 5));
                locationObj.put("Accuracy", NetworkUtils.roundDouble(actualLocation.getAccuracy(), 2));
                locationObj.put("Provider", actualLocation.getProvider());
                locationObj.put("Altitude", NetworkUtils.roundDouble(actualLocation.getAltitude(), 5));
                locationObj.put("Speed", NetworkUtils.roundDouble(actualLocation.getSpeed(), 2));
                dataObject.put("Location", locationObj);
            }


            if (countryLocationCode != null && !countryLocationCode.isEmpty()) {
                dataObject.put("CountryCodeL", countryLocationCode);
            }

            if (cityNameByLocation != null && !cityNameByLocation.isEmpty()) {
                dataObject.put("CityName", cityNameByLocation);
            }

            if (advId != null && !advId.isEmpty()) {
                dataObject.put("AdID", advId);
            }

            if (wifiRssi != null && !wifiRssi.isEmpty()) {
                dataObject.put("WifiRSSI", wifiRssi);
            }

            Integer wifiLinkSpeed = ProbeCommands.getLinkSpeed2(context);
            if (wifiLinkSpeed != null) {
                dataObject.put("WifiLinkSpeed", wifiLinkSpeed);
            }

            if (!bssid.isEmpty()) {
                dataObject.put("BSSID", bssid);
            }

            try {
                Integer indoorProbability = IndoorOutdoorHelper.getInstance().getIndoorProbability();
                if (indoorProbability != null) {
                    dataObject.put("IndoorProbability", indoorProbability);
                }
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
            }

            // When the GDPR check applies to the location's country, "NONE" is sent in place of
            // the stored unique id.
            String uniqueIdToSend = Gdpr.isGdprForCountry(context, countryLocationCode) ? "NONE" : PreferencesUtils.getInstance(context).getUniqueId();

            String customerTag = PreferencesUtils.getInstance(context).getCustomerTag();
            if (customerTag != null && !customerTag.isEmpty()) {
                dataObject.put("CustomerTag", customerTag);
            }

            String customerId = PreferencesUtils.getInstance(context).getCustomerId();
            if (customerId != null && !customerId.isEmpty()) {
                dataObject.put("CustomerID", customerId);
            }

            try {
                // probeResult is replaced before the body is parsed. A malformed PNT body is
                // therefore dropped from CommandResult and also not added as "PNT".
                String[] splitPnt = splitPntData(probeResult);

                String keyPnt = splitPnt[1];
                probeResult = splitPnt[0];

                if (keyPnt != null && !keyPnt.isEmpty()) {
                    dataObject.put("PNT", new JSONObject(keyPnt));
                }
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
            }

            JSONObject subscriptionsJsonMap = TelephonyProvider.getSubscriptionInfo(context);
            if (subscriptionsJsonMap != null && subscriptionsJsonMap.length() > 0) {
                Integer usedDataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
                // Subscriptions are keyed "subId_<id>". The state and strength maps are attached
                // only to the subscription used for default data.
                if (usedDataSubId != null && subscriptionsJsonMap.has("subId_" + usedDataSubId)) {
                    JSONObject usedSubscriptionForInternet = (JSONObject) subscriptionsJsonMap.get("subId_" + usedDataSubId);

                    try {
                        if (!serviceStateMap.isEmpty()) {
                            HashMap<Long, String> localMap = new HashMap<>(serviceStateMap);
                            JSONObject serviceStateMapJson = NetworkUtils.mapToJson(localMap);
                            usedSubscriptionForInternet.put("ServiceStateMap", serviceStateMapJson);
                        }
                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                        Logger2.logException(ex);
                    }

                    try {
                        if (!signalStrengthsMap.isEmpty()) {
                            HashMap<Long, String> localMap = new HashMap<>(signalStrengthsMap);
                            JSONObject signalStrengthsMapJson = NetworkUtils.mapToJson(localMap);
                            usedSubscriptionForInternet.put("SignalStrengthsMap", signalStrengthsMapJson);
                        }
                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                        Logger2.logException(ex);
                    }
                }

                // The nested subscription object was modified in place above, so the attached maps
                // are included here.
                dataObject.put("Subscriptions", subscriptionsJsonMap);
            }

            Integer defaultSubId = TelephonyProvider.getInstance().getDefaultSubId();
            if (defaultSubId != null) {
                dataObject.put("DefaultSubId", defaultSubId);
            }

            Integer defaultDataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
            if (defaultDataSubId != null) {
                dataObject.put("DefaultDataSubId", defaultDataSubId);
            }

            Integer phoneCount = TelephonyProvider.getInstance().getPhoneCount(context);
            if (phoneCount != null) {
                dataObject.put("PhoneCount", phoneCount);
            }

            dataObject.put("Timestamp", System.currentTimeMillis());
            dataObject.put("Brand", android.os.Build.BRAND);
            dataObject.put("Device", android.os.Build.DEVICE);
            dataObject.put("Hardware", android.os.Build.HARDWARE);
            dataObject.put("BuildId", android.os.Build.ID);
            dataObject.put("ActiveConnection", connectionType);
            dataObject.put("DeviceInfo", deviceInfo);
            dataObject.put("PackageName", packageName);
            dataObject.put("CommandResult", probeResult);
            dataObject.put("CommandName", probeCommand);
            dataObject.put("UniqueID", uniqueIdToSend);
            dataObject.put("Version", "4.2.154|" + getAppVersionName(context));
            // Formatted as "<SDK_INT>|<RELEASE>", e.g. "33|13". "OS" carries the release followed
            // by the security patch.
            dataObject.put("OSVersion", android.os.Build.VERSION.SDK_INT + "|" + android.os.Build.VERSION.RELEASE);
            if (osVersion != null && !osVersion.isEmpty()) {
                dataObject.put("OS", osVersion);
            }

            String probeLoginParams = PreferencesUtils.getInstance(context).getProbeLoginParams();

            if (!probeLoginParams.isEmpty()) {
                String[] splits;
                String[] params;

                // Login params are CRLF-separated "key=value" lines, split at the first "=" only.
                // So "City=A=B" yields City "A=B". Only four keys are copied.
                splits = probeLoginParams.split(Pattern.quote("\r\n"));
                for (int i = 0; i < splits.length; i++) {
                    params = splits[i].split(Pattern.quote("="), 2);
                    if (params.length == 2 && (params[0].equals("AsnID") || params[0].equals("City") || params[0].equals("CountryCode") || params[0].equals("NetworkName"))) {
                        dataObject.put(params[0], params[1]);
                    }
                }
            }
        } catch (Exception ex) {
            try {
                dataObject.put("ERROR", ex.getMessage());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        }

        // Sent even after an exception above, with whatever fields were already present.
        sendToLogC(context, dataObject, 0);
    }

    /**
     * Posts with 5 s connect and read timeouts and retries recursively while retryCount < 3, which
     * makes four attempts in total. "Retry" is overwritten on each attempt. After the fourth
     * failure the object is stored in the database, but only if it has a Location.
     */
    public static void sendToLogC(Context context, JSONObject dataObject, int retryCount) {
        HttpURLConnection connection = null;
        int responseCode = -1;

        try {
            dataObject.put("Retry", String.valueOf(retryCount));
            dataObject = NetworkUtils.escapeJsonValues(dataObject);

            String urlBase = AppConfig.getInstance(context).baseUrl;
            // A non-null config string replaces the configured base URL entirely.
            String encKey = ConfigUtils.getConfigString(context);
            if (encKey != null) {
                urlBase = encKey;
            }

            // Returning here skips both the retry and the backup logic below.
            if (urlBase.contains("probe-logger.example") && !AppConfig.getInstance(context).permissionGranted) {
                Logger2.logMessage("ProbeCommandsManager::sendToLogC - permission denied");
                return;
            }
            Logger2.logMessage("ProbeCommandsManager:sendToLogC: URL -> " + urlBase + "/logc");

            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urlBase + "/logc").openConnection());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // A chunk length of 0 selects the default chunk size, so the body length need not be
            // known in advance.
            connection.setChunkedStreamingMode(0);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            //Send request
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());

            String json = dataObject.toString();
            json = json.replace("\\\\u", "\\u");
            Logger2.logMessage("ProbeCommandsManager:" + "! -> sendToLogC: Prepared data -> " + json);

            wr.writeBytes(json);
            wr.flush();
            wr.close();

            //Get Response
            responseCode = connection.getResponseCode();
            Logger2.logMessage("ProbeCommandsManager:sendToLogC:" + "Response:" + connection.getResponseMessage());
            Logger2.logMessage("ProbeCommandsManager:sendToLogC:" + "Retry:" + retryCount + ":" + responseCode);
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Only 200 counts as delivered. Any other code, including other 2xx or the -1 left by an
        // exception, is retried.
        if (responseCode == 200) {
            DebugLogger.getInstance().saveSnapshot(context, DebugLogger.DebugEvent.LOG_C_SENT_RESULT, null);
            DebugLogger.getInstance().incrementDebugCounter(context, DebugCounters.CounterType.SENT_LOG_C);
        }

        if (responseCode != 200 && retryCount < 3) {
            Logger2.logMessage("ProbeCommandsManager:sendToLogC:" + "Retry:" + (retryCount + 1) + ":" + responseCode);
            sendToLogC(context, dataObject, retryCount + 1);
        } else if (responseCode != 200 && retryCount == 3) {
            if (dataObject.has("Location")) {
                try {
                    Logger2.logMessage("! ProbeCommandsManager::sendToLogC:BACKUP! -> " + dataObject.toString());
                    dataObject.put("Backup", System.currentTimeMillis());

                    BackupData backupData = new BackupData();
                    backupData.timestamp = System.currentTimeMillis();
                    backupData.type = "logC";
                    backupData.data = dataObject.toString();
                    AppDatabase.getInstance(context).getBackupDao().insert(backupData);

                    DebugLogger.getInstance().saveSnapshot(context, DebugLogger.DebugEvent.LOG_C_BACKUP_RESULT, null);
                    DebugLogger.getInstance().incrementDebugCounter(context, DebugCounters.CounterType.DB_LOG_C);

                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                    Logger2.logExceptionLegacy(ex);
                }
            }
        }
    }

    /**
     * Resends one stored logc payload in a single attempt with 60 s timeouts. The text is not
     * escaped again and no Retry field is written. Returns true only on 200.
     */
    public static boolean sendBackupToLogC(Context context, String data) {
        Logger2.logMessage("ProbeCommandsManager:SendBackupToLogc - START");
        HttpURLConnection connection = null;
        boolean isSent = false;
        int responseCode = -1;
        try {
            String urlBase = AppConfig.getInstance(context).baseUrl;
            String encKey = ConfigUtils.getConfigString(context);
            if (encKey != null) {
                urlBase = encKey;
            }

            if (urlBase.contains("probe-logger.example") && !AppConfig.getInstance(context).permissionGranted) {
                Logger2.logMessage("ProbeCommandsManager::sendBackupToLogC - permission denied");
                return isSent;
            }
            Logger2.logMessage("ProbeCommandsManager:SendBackupToLogc: URL -> " + urlBase + "/logc");

            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urlBase + "/logc").openConnection());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setChunkedStreamingMode(0);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);

            //Send request
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());

            String json = data;
            json = json.replace("\\\\u", "\\u");
            Logger2.logMessage("ProbeCommandsManager:" + "! -> SendBackupToLogc: Prepared data -> " + json);

            wr.writeBytes(json);
            wr.flush();
            wr.close();

            //Get Response
            responseCode = connection.getResponseCode();
            Logger2.logMessage("ProbeCommandsManager:SendBackupToLogc:" + "Response:" + responseCode);

            if (responseCode == 200) {
                isSent = true;
                DebugLogger.getInstance().saveSnapshot(context, DebugLogger.DebugEvent.LOG_C_SENT_RESULT_FROM_DB, null);
                DebugLogger.getInstance().incrementDebugCounter(context, DebugCounters.CounterType.SENT_LOG_C);
            }
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logExceptionLegacy(ex);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return isSent;
    }

    /**
     * Cuts the "|PNT=[PNT_START]...[PNT_END]" block out of a command result. Returns [result
     * without the block, block body]. For "a|PNT=[PNT_START]{"x":1}[PNT_END]|b" it gives ["a|b",
     * "{"x":1}"]. With no markers it gives [data, null].
     */
    public static String[] splitPntData(String data) {
        String[] datum = new String[2];
        datum[0] = data;
        String initialTrigger = "|PNT=[PNT_START]";
        String endTrigger = "[PNT_END]";
        try {
            if (data.contains(initialTrigger) || data.contains(endTrigger)) {
                int startIndex = data.indexOf(initialTrigger);
                // The end index points just past "[PNT_END]", so the removed substring includes
                // both markers and the leading "|PNT=".
                int endIndex = data.indexOf(endTrigger) + endTrigger.length();

                String result = data.substring(startIndex, endIndex);
                // replace removes every occurrence of the block text, not only the first one.
                datum[0] = data.replace(result, "");
                datum[1] = result.replace(initialTrigger, "").replace("[PNT_END]", "");
            }
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
        }

        return datum;
    }

    /**
     * Registers a signal listener on a helper thread with its own Looper and polls once a second
     * for up to about 10 s. Returns the first reading's text without the "SignalStrength: "
     * prefix, or null if none arrived or it was empty.
     */
    public static String getSignalStrengthString(Context appContext) {
        String result = null;
        try {
            final SignalStrength[] signalStrengthResult = new SignalStrength[]{null};
            final Looper[] helperLooper = new Looper[]{null};
            Thread tempThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Looper.prepare();
                        helperLooper[0] = Looper.myLooper();
                        TelephonyManager tempTelephonyManager = TelephonyProvider.getInstance().getTelephonyManager(appContext);

                        PhoneStateListener listener = new PhoneStateListener() {
                            @Override
                            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                                try {
                                    Logger2.logMessage("GetSignalStrengthString()::onSignalStrengthsChanged -> " + signalStrength.toString());
                                    signalStrengthResult[0] = signalStrength;

                                    // The listener is removed after the first reading. Only this
                                    // helper thread's looper is quit, never the main one.
                                    boolean isUiThread = Looper.getMainLooper().getThread() == Thread.currentThread();
                                    tempTelephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                                    if (Looper.myLooper() != null && !isUiThread) {
                                        Looper.myLooper().quit();
                                    }
                                } catch (Exception ex) {
                                    Logger2.logMessage("@ GetSignalStrengthString::onSignalStrengthsChanged() -> " + ex.getMessage());
                                    Logger2.logExceptionLegacy(ex);
                                }
                            }
                        };

                        tempTelephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                        Looper.loop();//must be after listen function
                        tempTelephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
                    } catch (Exception ex) {
                        Logger2.logMessage("@ GetSignalStrengthString::tempThread() -> " + ex.getMessage());
                        Logger2.logExceptionLegacy(ex);
                    }
                }
            });
            // The caller's thread does not join the helper thread; it only polls the shared array
            // below.
            tempThread.start();

            // wait up to 10 seconds for a reading
            for (int i = 0; i < 10; i++) {
                Logger2.logMessage("GetSignalStrengthString:waiting -> " + i);
                NetworkUtils.sleepQuietly(1000L);
                if (signalStrengthResult[0] != null) {
                    break;
                }
            }

            if (signalStrengthResult[0] == null && helperLooper[0] != null) {
                helperLooper[0].quit();
            }

            if (signalStrengthResult[0] == null) {
                return result;
            }

            String preparedResult = signalStrengthResult[0].toString();
            if (preparedResult.isEmpty()) {
                return result;
            }

            result = preparedResult.replace("SignalStrength: ", "");
        } catch (Throwable t) {
            Logger2.logThrowableWithMessage(t, "GetSignalStrengthString() -> " + t.getMessage());
            Logger2.logExceptionLegacy(new Exception(t));
        }

        return result;
    }

    /**
     * Parses "provider=" (default "SkyHook") and "timeout=" in seconds (default 5). "Passive"
     * selects the passive helper and any other value the main one. Returns "lat|lon|accuracy".
     * With no fix in time, or a non-numeric timeout, the catch branch returns error text.
     */
    public static String getLocationString(Context context, String probeCommand) {
        String locationResult = "";
        LocationRequester locationHelper = null;

        try {
            String[] splits = probeCommand.split(Pattern.quote("|"));

            String serviceProvider = "SkyHook";
            int timeout = 5;
            for (int i = 0; i < splits.length; i++) {
                if (splits[i].startsWith("provider=")) {
                    serviceProvider = splits[i].substring("provider=".length());
                } else if (splits[i].startsWith("timeout=")) {
                    timeout = Integer.parseInt(splits[i].substring("timeout=".length()));
                }
            }
            if (serviceProvider.contentEquals("Passive")) {
                locationHelper = LocationHelperFactory.createByType(context, "SC_PASSIVE");
            } else {
                locationHelper = LocationHelperFactory.createByType(context, "SC_MAIN");
            }

            final Location[] oneTimeLocation = new Location[]{null};
            locationHelper.requestLocation(new LocationCallback() {
                @Override
                public void onFailed(String error) {
                    Logger2.logMessage("@ ProbeCommandsManager::GetLocation:requestOneTimeLocation:onFailed: " + error);
                }

                @Override
                public void onNewLocation(Location location) {
                    oneTimeLocation[0] = location;
                }
            });

            int durationInSeconds = timeout;
            int milSeconds = 1000;
            // Checks once per second. A timeout of 0 reads the result without waiting.
            for (int j = 0; j < durationInSeconds; j++) {
                if (oneTimeLocation[0] != null) {
                    break;
                }
                Thread.sleep(milSeconds);
            }
            // Dereferences the fix directly, so a missing fix lands in the catch below.
            locationResult = oneTimeLocation[0].getLatitude() + "|" + oneTimeLocation[0].getLongitude() + "|" + oneTimeLocation[0].getAccuracy();
        } catch (Exception ex) {
            Logger2.logException(ex);
            locationResult = ErrorUtils.appendError(ex, new StringBuilder().append("").append("|ERROR="), ex, "ProbeCommandsManager:GetLocation");
        }

        return locationResult;
    }

    /**
     * Every other term contains "SPEEDTEST", so the first test alone decides the answer. A label
     * containing ROUTERSPEEDTEST also counts as a speed test.
     */
    public static boolean isSpeedTestCommand(String probeCommand) {
        return probeCommand.contains("SPEEDTEST") ||
                probeCommand.contains("NETFLIXSPEEDTEST") ||
                probeCommand.contains("NETFLIXDLSPEEDTEST") ||
                probeCommand.contains("CUSTOMSPEEDTEST") ||
                probeCommand.contains("SPEEDTESTJSON") ||
                probeCommand.contains("SPEEDTESTCLIENT");
    }

    /**
     * Returns the RSSI in dBm as a string. Returns null when Wi-Fi is not connected or no WifiInfo
     * is available.
     */
    public static String getWifiRssi(Context context) {
        if (!NetworkUtils.isWifiConnected(context)) {
            return null;
        }
        String result = null;
        WifiInfo wifiInfo = NetworkUtils.getWifiInfo(context);
        if (wifiInfo != null) {
            result = wifiInfo.getRssi() + "";
        }
        return result;
    }

    /**
     * Returns null when GDPR applies at the current location, when there is no config, when the
     * config disables the ad id, when the lookup fails, or when limited ad tracking is on.
     */
    public static String getAdId(Context context) {
        String adId = null;

        try {
            if (Gdpr.isGdprAtLocation(context, null)) {
                Logger2.logMessage("GetAdId:: Ad id does not allow because of " + "GDPR reason");
                return adId;
            }

            Config config = ConfigUtils.getConfigForCaller(context, null, NetworkUtils.getCallerMethodName());
            if (config == null) {
                return adId;
            }

            if (!config.isSendAdID()) {
                return adId;
            }
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            return adId;
        }

        AdvertisingIdClient.Info adInfo = null;

        try {
            // This Play services call blocks and must not run on the main thread. Any failure is
            // logged and leaves adInfo null.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e) {
            Logger2.logThrowable(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            Logger2.logThrowable(e);
        } catch (GooglePlayServicesRepairableException e) {
            Logger2.logThrowable(e);
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        if (adInfo != null && !adInfo.isLimitAdTrackingEnabled()) {
            adId = adInfo.getId();
        }
        return adId;
    }

    /**
     * Returns "-" when the lookup throws. The version name itself may also be null.
     */
    public static String getAppVersionName(Context appContext) {
        String result = "-";
        try {
            Context context = appContext.getApplicationContext();
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (Throwable t) {
            Logger2.logThrowable(t);
            Logger2.logExceptionLegacy(new Exception(t));
        }

        return result;
    }

    /**
     * Returns "-" when the lookup throws.
     */
    public static String getAppPackageName(Context appContext) {
        String result = "-";
        try {
            Context context = appContext.getApplicationContext();
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;

        } catch (Throwable t) {
            Logger2.logThrowable(t);
            Logger2.logExceptionLegacy(new Exception(t));
        }

        return result;
    }

    /**
     * Blocks until the UPnP discovery thread finishes. Uses the gateway device, else the first
     * device found. Returns "" when nothing is found or on error. Otherwise returns
     * "|RouterFriendlyName=..|RouterModelName=..|RouterModelNumber=..|RouterManufacturer=.." after
     * escapeUnicode.
     */
    public static String getRouterInfo(Context context) {
        String routerInfo = "";

        try {
            UpnpDiscoverThread discoverer = new UpnpDiscoverThread(context);
            discoverer.start();
            discoverer.join();

            SsdpDevice device = discoverer.getGatewayDevice(context);
            if (device == null) {
                device = discoverer.getFirstDevice();
            }
            if (device != null) {
                routerInfo = "|RouterFriendlyName=" + device.friendlyName +
                        "|RouterModelName=" + device.modelName +
                        "|RouterModelNumber=" + device.modelNumber +
                        "|RouterManufacturer=" + device.manufacturer;
            }
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logExceptionLegacy(ex);
            return "";
        }

        return NetworkUtils.escapeUnicode(routerInfo);
    }
}
