package app.signal;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.TelephonyManager;

import app.config.util.Logger2;
import app.signal.cdma.CdmaSignalMapper;
import app.signal.gsm.GsmSignalMapper;
import app.signal.lte.LteSignalMapper;
import app.signal.nr.NrSignalMapper;
import app.signal.nr.TdscdmaSignalMapper;
import app.signal.wcdma.WcdmaSignalMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One radio cell as the phone sees it: its technology ("Gsm", "Cdma", "Wcdma", "Tdscdma", "Lte",
 * "Nr"), identity, channel and signal. Integer.MAX_VALUE marks an unknown number. Of a serving
 * cell read with collect, cellGroupN holds the neighbour cells whose signal is within N dB of the
 * serving cell's (N = 1 to 25): the more of them, the poorer the serving cell's dominance.
 */
public class ConnectionInfo {

    public String type;
    public long cellId;
    public int channelNumber;
    public int mcc = Integer.MAX_VALUE;
    public int mnc = Integer.MAX_VALUE;
    public String mccText;
    public String mncText;
    public int lac = Integer.MAX_VALUE;
    public int tac = Integer.MAX_VALUE;
    public boolean isDataSim;
    public boolean isCallSim;
    /** Signal in dBm, its level 0 to 4 and its quality (RSRQ, Ec/Io or SINR where the radio has one). */
    public int signalStrength = Integer.MAX_VALUE;
    public int signalLevel = Integer.MAX_VALUE;
    public int signalQuality = Integer.MAX_VALUE;
    public CellSignalStrength signalRaw;
    public String signalDetail;
    public List<ConnectionInfo> cellGroup1 = new ArrayList<>(), cellGroup2 = new ArrayList<>(), cellGroup3 = new ArrayList<>(),
            cellGroup4 = new ArrayList<>(), cellGroup5 = new ArrayList<>(), cellGroup6 = new ArrayList<>(), cellGroup7 = new ArrayList<>(),
            cellGroup8 = new ArrayList<>(), cellGroup9 = new ArrayList<>(), cellGroup10 = new ArrayList<>(), cellGroup11 = new ArrayList<>(),
            cellGroup12 = new ArrayList<>(), cellGroup13 = new ArrayList<>(), cellGroup14 = new ArrayList<>(), cellGroup15 = new ArrayList<>(),
            cellGroup16 = new ArrayList<>(), cellGroup17 = new ArrayList<>(), cellGroup18 = new ArrayList<>(), cellGroup19 = new ArrayList<>(),
            cellGroup20 = new ArrayList<>(), cellGroup21 = new ArrayList<>(), cellGroup22 = new ArrayList<>(), cellGroup23 = new ArrayList<>(),
            cellGroup24 = new ArrayList<>(), cellGroup25 = new ArrayList<>();

    public ConnectionInfo(long cellId, String type, int channelNumber) {
        this.cellId = cellId;
        this.type = type;
        this.channelNumber = channelNumber;
    }

    /** The cells the phone reports, or null when it reports none or may not be asked. */
    public static List<CellInfo> readCellInfo(Context context, TelephonyManager telephonyManager) {
        try {
            return telephonyManager == null ? null : telephonyManager.getAllCellInfo();
        } catch (SecurityException e) {
            Logger2.logThrowable(e);
            return null;
        }
    }

    /** The first registered cell, or null. */
    public static ConnectionInfo pickServing(List<CellInfo> cells) {
        if (cells != null) {
            for (CellInfo cell : cells) {
                if (cell.isRegistered()) {
                    return from(cell);
                }
            }
        }
        return null;
    }

    /** The cells that are not registered. */
    public static List<ConnectionInfo> neighbours(List<CellInfo> cells) {
        List<ConnectionInfo> list = new ArrayList<>();
        if (cells != null) {
            for (CellInfo cell : cells) {
                ConnectionInfo info = cell.isRegistered() ? null : from(cell);
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    /** Every cell of the list that this class can read, serving ones included. */
    public static List<ConnectionInfo> getAllCells(List<CellInfo> cells) {
        List<ConnectionInfo> list = new ArrayList<>();
        if (cells != null) {
            for (CellInfo cell : cells) {
                ConnectionInfo info = from(cell);
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    /** The serving cell with its neighbours grouped by how close their signal comes to it, or null. */
    public static ConnectionInfo collect(Context context, TelephonyManager telephonyManager) {
        List<CellInfo> cells = readCellInfo(context, telephonyManager);
        ConnectionInfo serving = pickServing(cells);
        if (serving == null || serving.signalStrength == Integer.MAX_VALUE) {
            return serving;
        }
        for (ConnectionInfo neighbour : neighbours(cells)) {
            if (neighbour.signalStrength == Integer.MAX_VALUE) {
                continue;
            }
            int gap = Math.max(serving.signalStrength - neighbour.signalStrength, 0);
            for (int n = Math.max(gap, 1); n <= 25; n++) {
                serving.cellGroup(n).add(neighbour);
            }
        }
        return serving;
    }

    public List<ConnectionInfo> cellGroup(int n) {
        switch (n) {
            case 1: return cellGroup1;
            case 2: return cellGroup2;
            case 3: return cellGroup3;
            case 4: return cellGroup4;
            case 5: return cellGroup5;
            case 6: return cellGroup6;
            case 7: return cellGroup7;
            case 8: return cellGroup8;
            case 9: return cellGroup9;
            case 10: return cellGroup10;
            case 11: return cellGroup11;
            case 12: return cellGroup12;
            case 13: return cellGroup13;
            case 14: return cellGroup14;
            case 15: return cellGroup15;
            case 16: return cellGroup16;
            case 17: return cellGroup17;
            case 18: return cellGroup18;
            case 19: return cellGroup19;
            case 20: return cellGroup20;
            case 21: return cellGroup21;
            case 22: return cellGroup22;
            case 23: return cellGroup23;
            case 24: return cellGroup24;
            default: return cellGroup25;
        }
    }

    /** Reads a platform cell; null for a technology it doesn't know. */
    public static ConnectionInfo from(CellInfo cell) {
        ConnectionInfo info;
        if (cell instanceof CellInfoGsm) {
            CellInfoGsm gsm = (CellInfoGsm) cell;
            info = new ConnectionInfo(gsm.getCellIdentity().getCid(), "Gsm", gsm.getCellIdentity().getArfcn());
            info.lac = gsm.getCellIdentity().getLac();
            info.setCodes(gsm.getCellIdentity().getMccString(), gsm.getCellIdentity().getMncString());
            info.signalStrength = orUnknown(GsmSignalMapper.validRssi(gsm.getCellSignalStrength().getDbm()));
        } else if (cell instanceof CellInfoWcdma) {
            CellInfoWcdma wcdma = (CellInfoWcdma) cell;
            info = new ConnectionInfo(wcdma.getCellIdentity().getCid(), "Wcdma", wcdma.getCellIdentity().getUarfcn());
            info.lac = wcdma.getCellIdentity().getLac();
            info.setCodes(wcdma.getCellIdentity().getMccString(), wcdma.getCellIdentity().getMncString());
            info.signalStrength = orUnknown(WcdmaSignalMapper.validRscp(wcdma.getCellSignalStrength().getDbm()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                info.signalQuality = wcdma.getCellSignalStrength().getEcNo();
            }
        } else if (cell instanceof CellInfoTdscdma) {
            CellInfoTdscdma tdscdma = (CellInfoTdscdma) cell;
            info = new ConnectionInfo(tdscdma.getCellIdentity().getCid(), "Tdscdma", tdscdma.getCellIdentity().getUarfcn());
            info.lac = tdscdma.getCellIdentity().getLac();
            info.setCodes(tdscdma.getCellIdentity().getMccString(), tdscdma.getCellIdentity().getMncString());
            info.signalStrength = orUnknown(TdscdmaSignalMapper.validRscp(tdscdma.getCellSignalStrength().getRscp()));
        } else if (cell instanceof CellInfoCdma) {
            CellInfoCdma cdma = (CellInfoCdma) cell;
            info = new ConnectionInfo(cdma.getCellIdentity().getBasestationId(), "Cdma", Integer.MAX_VALUE);
            info.signalStrength = orUnknown(CdmaSignalMapper.validDbm(cdma.getCellSignalStrength().getCdmaDbm()));
            info.signalQuality = orUnknown(CdmaSignalMapper.validEcio(cdma.getCellSignalStrength().getCdmaEcio()));
        } else if (cell instanceof CellInfoLte) {
            CellInfoLte lte = (CellInfoLte) cell;
            info = new ConnectionInfo(lte.getCellIdentity().getCi(), "Lte", lte.getCellIdentity().getEarfcn());
            info.tac = lte.getCellIdentity().getTac();
            info.setCodes(lte.getCellIdentity().getMccString(), lte.getCellIdentity().getMncString());
            info.signalStrength = orUnknown(LteSignalMapper.validRsrp(lte.getCellSignalStrength().getRsrp()));
            info.signalQuality = orUnknown(LteSignalMapper.validRsrq(lte.getCellSignalStrength().getRsrq()));
        } else if (cell instanceof CellInfoNr) {
            CellIdentityNr identity = (CellIdentityNr) cell.getCellIdentity();
            CellSignalStrengthNr strength = (CellSignalStrengthNr) cell.getCellSignalStrength();
            info = new ConnectionInfo(identity.getNci(), "Nr", identity.getNrarfcn());
            info.tac = identity.getTac();
            info.setCodes(identity.getMccString(), identity.getMncString());
            info.signalStrength = orUnknown(NrSignalMapper.validRsrp(strength.getSsRsrp()));
            info.signalQuality = orUnknown(NrSignalMapper.validSsRsrq(strength.getSsRsrq()));
        } else {
            return null;
        }
        info.signalRaw = cell.getCellSignalStrength();
        info.signalDetail = String.valueOf(info.signalRaw);
        info.signalLevel = info.signalRaw.getLevel();
        return info;
    }

    private void setCodes(String mccString, String mncString) {
        mccText = mccString;
        mncText = mncString;
        mcc = number(mccString);
        mnc = number(mncString);
    }

    private static int number(String text) {
        try {
            return text == null ? Integer.MAX_VALUE : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private static int orUnknown(Integer value) {
        return value == null ? Integer.MAX_VALUE : value;
    }

    private Integer strengthOf(String radio) {
        return radio.contentEquals(type) && signalStrength != Integer.MAX_VALUE ? signalStrength : null;
    }

    public Integer getGsmRssi() {
        return strengthOf("Gsm");
    }

    public Integer getWcdmaRscp() {
        return strengthOf("Wcdma");
    }

    public Integer getLteRsrp() {
        return strengthOf("Lte");
    }

    public Integer getNrSsRsrp() {
        return strengthOf("Nr");
    }

    public Integer getLteRsrq() {
        return "Lte".contentEquals(type) && signalQuality != Integer.MAX_VALUE ? signalQuality : null;
    }

    public Integer getNrSsRsrq() {
        return "Nr".contentEquals(type) && signalQuality != Integer.MAX_VALUE ? signalQuality : null;
    }

    /** RSSNR in dB (the platform reports tenths). */
    public Integer getLteRssnr() {
        return signalRaw instanceof CellSignalStrengthLte ? LteSignalMapper.validRssnr(((CellSignalStrengthLte) signalRaw).getRssnr() / 10) : null;
    }

    public Integer getLteCqi() {
        return signalRaw instanceof CellSignalStrengthLte ? LteSignalMapper.validCqi(((CellSignalStrengthLte) signalRaw).getCqi()) : null;
    }

    public Integer getNrSsSinr() {
        return signalRaw instanceof CellSignalStrengthNr ? NrSignalMapper.validSsSinr(((CellSignalStrengthNr) signalRaw).getSsSinr()) : null;
    }

    public JSONObject toJson(boolean skipUnknown) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Type", type);
        if (!skipUnknown || (cellId != Integer.MAX_VALUE && cellId != Long.MAX_VALUE)) {
            json.put("CellID", cellId);
        }
        put(json, "ChNumber", channelNumber, skipUnknown);
        put(json, "MCC", mcc, skipUnknown);
        put(json, "MNC", mnc, skipUnknown);
        put(json, "LAC", lac, skipUnknown);
        put(json, "TAC", tac, skipUnknown);
        put(json, "Signal", signalStrength, skipUnknown);
        put(json, "Level", signalLevel, skipUnknown);
        put(json, "Quality", signalQuality, skipUnknown);
        return json;
    }

    private static void put(JSONObject json, String key, int value, boolean skipUnknown) throws JSONException {
        if (!skipUnknown || value != Integer.MAX_VALUE) {
            json.put(key, value);
        }
    }
}
