/*
 * Receives telephony callbacks and copies call state, data connection state, service state details
 * and per-technology signal readings into the shared PhoneState monitor, which
 * ListenerTimeoutThread watches. Each signal update stamps lastServiceTime and calls resetValues,
 * then stores only readings that the matching mapper accepts. On API 29 and later it reads the
 * typed CellSignalStrength list; on older releases it reads legacy SignalStrength getters, chosen
 * by monitor.networkType. Exceptions inside each callback's try are logged rather than passed on.
 */
package app.signal;

import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import app.signal.wcdma.WcdmaSignalMapper;

import app.signal.gsm.GsmSignalMapper;

import app.signal.nr.NrSignalMapper;

import app.signal.nr.TdscdmaSignalMapper;

import app.signal.cdma.CdmaSignalMapper;
import app.signal.lte.LteSignalMapper;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;

import java.util.List;
import java.util.Objects;

public class SignalListener extends PhoneStateListener
{
    // #region FIELDS:final
    public final PhoneState monitor;
    // #endregion FIELDS
    
    // #region constructors
    public SignalListener(PhoneState monitor)
    {
        // The no-argument PhoneStateListener constructor binds callbacks to the calling thread's
        // Looper, so this is built on the looper thread that SignalLooperThread prepares.
        super();
        
        // #region FIELDS:final:init
        this.monitor = monitor;
        // #endregion FIELDS:final:init
    }
    // #endregion constructors
    
    // #region methods:public
    @Override
    public void onCallStateChanged(int state, String phoneNumber)
    {
        super.onCallStateChanged(state, phoneNumber);
        // A null monitor throws here, outside the try, so that exception leaves the callback
        // instead of being logged; the data connection and service state callbacks open with the
        // same check.
        Objects.requireNonNull(monitor);
        System.currentTimeMillis();
        try
        {
            // Stores the raw call-state constant as delivered, with no mapping, and refreshes no
            // timestamp that the watchdog reads.
            monitor.lastCallState = state;
        }
        catch (Exception ex)
        {
            Logger2.logThrowable(ex);
        }
    }
    
    @Override
    public void onDataConnectionStateChanged(int state)
    {
        super.onDataConnectionStateChanged(state);
        Objects.requireNonNull(monitor);
        System.currentTimeMillis();
        try
        {
            // Stores the raw data connection state constant; like the call state, it refreshes no
            // watchdog timestamp.
            monitor.lastDataConnection = state;
        }
        catch (Exception ex)
        {
            Logger2.logThrowable(ex);
        }
    }
    
    @Override
    public void onServiceStateChanged(ServiceState state)
    {
        super.onServiceStateChanged(state);
        Objects.requireNonNull(monitor);
        System.currentTimeMillis();
        try
        {
            // A null state fails here inside the try and is only logged, leaving the previous
            // service fields in place.
            monitor.lastServiceStateStr = state.toString();
            monitor.lastServiceState = state.getState();
            // Duplex mode, channel number and cell bandwidths come from ServiceState getters added
            // in API 28, so on older releases these fields are not touched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                // 1 and 2 match ServiceState's FDD and TDD duplex constants; every other value,
                // including unknown, clears the field to null.
                if (state.getDuplexMode() == 1)
                {
                    monitor.duplexMode = "FDD";
                }
                else if (state.getDuplexMode() == 2)
                {
                    monitor.duplexMode = "TDD";
                }
                else
                {
                    monitor.duplexMode = null;
                }
                // A channel number of -1 is stored as Integer.MAX_VALUE, the marker this class
                // uses for missing readings; for example, -1 becomes 2147483647 while 1850 is kept
                // as 1850.
                monitor.lastChNumber = (state.getChannelNumber() == -1) ? Integer.MAX_VALUE : state.getChannelNumber();
                monitor.cellBandwidths = state.getCellBandwidths();
            }
        }
        catch (Exception ex)
        {
            Logger2.logThrowable(ex);
        }
    }
    
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength)
    {
        super.onSignalStrengthsChanged(signalStrength);
        // The timestamp is set before the try, so even an update that fails to parse refreshes the
        // watchdog's signal timer. resetValues runs before any parsing, so any reading this update
        // does not set keeps whatever resetValues leaves.
        monitor.lastServiceTime = System.currentTimeMillis();
        monitor.resetValues();
        try
        {
            // The full text is kept even when no typed reading below passes validation.
            monitor.lastSignalStrengthStr = signalStrength.toString();
            // getCellSignalStrengths exists from API 29, and its typed entries take the place of
            // the legacy getters used in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                final List<CellSignalStrength> list = signalStrength.getCellSignalStrengths();
                // With one flag per technology, only the first entry of each type in the list is
                // used; a second LTE entry, for example, is skipped.
                boolean isNrInfoObtained = false;
                boolean isLteInfoObtained = false;
                boolean isWcdmaInfoObtained = false;
                boolean isCdmaInfoObtained = false;
                boolean isTdscdmaInfoObtained = false;
                boolean isGsmInfoObtained = false;
                for (CellSignalStrength value : list)
                {
                    if ((value instanceof CellSignalStrengthNr) && 
                       !isNrInfoObtained)
                    {
                        isNrInfoObtained = true;
                        final CellSignalStrengthNr nrSS = (CellSignalStrengthNr)value;
                        // Each valid* call yields null when the mapper rejects the value, and a
                        // rejected value leaves the monitor field as resetValues left it.
                        if (NrSignalMapper.validSsSinr(nrSS.getSsSinr()) != null)
                        {
                            monitor.lastNrSsSinr = nrSS.getSsSinr();
                        }
                        if (NrSignalMapper.validSsRsrq(nrSS.getSsRsrq()) != null)
                        {
                            monitor.lastNrSsRsrq = nrSS.getSsRsrq();
                        }
                        // SS-RSRP falls back to getDbm when it is rejected; both are checked
                        // against the same validRsrp range, which also guards CSI-RSRP below.
                        if (NrSignalMapper.validRsrp(nrSS.getSsRsrp()) != null)
                        {
                            monitor.lastNrSsRsrp = nrSS.getSsRsrp();
                        }
                        else if (NrSignalMapper.validRsrp(nrSS.getDbm()) != null)
                        {
                            monitor.lastNrSsRsrp = nrSS.getDbm();
                        }
                        if (NrSignalMapper.validCsiSinr(nrSS.getCsiSinr()) != null)
                        {
                            monitor.lastNrCsiSinr = nrSS.getCsiSinr();
                        }
                        if (NrSignalMapper.validCsiRsrq(nrSS.getCsiRsrq()) != null)
                        {
                            monitor.lastNrCsiRsrq = nrSS.getCsiRsrq();
                        }
                        if (NrSignalMapper.validRsrp(nrSS.getCsiRsrp()) != null)
                        {
                            monitor.lastNrCsiRsrp = nrSS.getCsiRsrp();
                        }
                        if (NrSignalMapper.validLevel(nrSS.getLevel()) != null)
                        {
                            monitor.lastNrLevel = nrSS.getLevel();
                        }
                    }
                    else if ((value instanceof CellSignalStrengthLte) && 
                            !isLteInfoObtained)
                    {
                        isLteInfoObtained = true;
                        final CellSignalStrengthLte signalLTE = (CellSignalStrengthLte)value;
                        // Raw RSRP and RSRQ are stored before validation, so these fields can hold
                        // values that the validated fields reject.
                        monitor.lastLteRsrpRaw = signalLTE.getRsrp();
                        monitor.lastLteRsrqRaw = signalLTE.getRsrq();
                        if (LteSignalMapper.validRsrp(signalLTE.getRsrp()) != null)
                        {
                            monitor.lastLteRsrp = signalLTE.getRsrp();
                        }
                        else
                        {
                            // When RSRP is rejected, fromAsu converts the ASU level and the result
                            // is validated again; a null from either step stores
                            // Integer.MAX_VALUE, so lastLteRsrp is written on every pass through
                            // this branch.
                            Integer lteRsrp = LteSignalMapper.fromAsu(signalLTE.getAsuLevel());
                            if (lteRsrp != null)
                            {
                                lteRsrp = LteSignalMapper.validRsrp(lteRsrp);
                            }
                            monitor.lastLteRsrp = (lteRsrp == null) ? Integer.MAX_VALUE : lteRsrp;
                        }
                        if (LteSignalMapper.validRsrq(signalLTE.getRsrq()) != null)
                        {
                            monitor.lastLteRsrq = signalLTE.getRsrq();
                        }
                        // RSSNR is divided by 10 with integer division before validation and
                        // storage, truncating toward zero: 125 becomes 12 and -35 becomes -3.
                        if (LteSignalMapper.validRssnr(signalLTE.getRssnr() / 10) != null)
                        {
                            monitor.lastLteRssnr = signalLTE.getRssnr() / 10;
                        }
                        if (LteSignalMapper.validCqi(signalLTE.getCqi()) != null)
                        {
                            monitor.lastLteCqi = signalLTE.getCqi();
                        }
                        if (LteSignalMapper.validRssi(signalLTE.getRssi()) != null)
                        {
                            monitor.lastLteRssi = signalLTE.getRssi();
                        }
                        if (LteSignalMapper.validLevel(signalLTE.getLevel()) != null)
                        {
                            monitor.lastLteLevel = signalLTE.getLevel();
                        }
                        if (LteSignalMapper.validTimingAdvance(signalLTE.getTimingAdvance()) != null)
                        {
                            monitor.lastLteTimingAdvance = signalLTE.getTimingAdvance();
                        }
                    }
                    else if ((value instanceof CellSignalStrengthWcdma) && 
                            !isWcdmaInfoObtained)
                    {
                        isWcdmaInfoObtained = true;
                        final CellSignalStrengthWcdma cellWct = (CellSignalStrengthWcdma)value;
                        // WCDMA RSCP is read from getDbm. The raw value is kept first, and the
                        // same ASU fallback and Integer.MAX_VALUE marker apply as for LTE.
                        monitor.lastWcdmaRscpRaw = cellWct.getDbm();
                        if (WcdmaSignalMapper.validRscp(cellWct.getDbm()) != null)
                        {
                            monitor.lastWcdmaRscp = cellWct.getDbm();
                        }
                        else
                        {
                            Integer wcdmaRscp = WcdmaSignalMapper.fromAsu(cellWct.getAsuLevel());
                            if (wcdmaRscp != null)
                            {
                                wcdmaRscp = WcdmaSignalMapper.validRscp(wcdmaRscp);
                            }
                            monitor.lastWcdmaRscp = (wcdmaRscp == null) ? Integer.MAX_VALUE : wcdmaRscp;
                        }
                    }
                    else if ((value instanceof CellSignalStrengthCdma) && 
                            !isCdmaInfoObtained)
                    {
                        isCdmaInfoObtained = true;
                        final CellSignalStrengthCdma cellCdma = (CellSignalStrengthCdma)value;
                        // CDMA dBm tries the CDMA reading, then EV-DO, then the generic getDbm,
                        // keeping the first one that validDbm accepts; Ecio tries CDMA and then
                        // EV-DO the same way.
                        if (CdmaSignalMapper.validDbm(cellCdma.getCdmaDbm()) != null)
                        {
                            monitor.lastCdmaDbm = cellCdma.getCdmaDbm();
                        }
                        else if (CdmaSignalMapper.validDbm(cellCdma.getEvdoDbm()) != null)
                        {
                            monitor.lastCdmaDbm = cellCdma.getEvdoDbm();
                        }
                        else if (CdmaSignalMapper.validDbm(cellCdma.getDbm()) != null)
                        {
                            monitor.lastCdmaDbm = cellCdma.getDbm();
                        }
                        if (CdmaSignalMapper.validEcio(cellCdma.getCdmaEcio()) != null)
                        {
                            monitor.lastCdmaEcio = cellCdma.getCdmaEcio();
                        }
                        else if (CdmaSignalMapper.validEcio(cellCdma.getEvdoEcio()) != null)
                        {
                            monitor.lastCdmaEcio = cellCdma.getEvdoEcio();
                        }
                        if (CdmaSignalMapper.validSnr(cellCdma.getEvdoSnr()) != null)
                        {
                            monitor.lastEvdoSnr = cellCdma.getEvdoSnr();
                        }
                        if (CdmaSignalMapper.validLevel(cellCdma.getLevel()) != null)
                        {
                            monitor.lastCdmaLevel = cellCdma.getLevel();
                        }
                    }
                    else if ((value instanceof CellSignalStrengthTdscdma) && 
                            !isTdscdmaInfoObtained)
                    {
                        isTdscdmaInfoObtained = true;
                        final CellSignalStrengthTdscdma cellStrength = (CellSignalStrengthTdscdma)value;
                        // TD-SCDMA RSCP falls back to getDbm when rejected and is stored in the
                        // monitor's lastTdscdmaRsrp field.
                        if (TdscdmaSignalMapper.validRscp(cellStrength.getRscp()) != null)
                        {
                            monitor.lastTdscdmaRsrp = cellStrength.getRscp();
                        }
                        else if (TdscdmaSignalMapper.validRscp(cellStrength.getDbm()) != null)
                        {
                            monitor.lastTdscdmaRsrp = cellStrength.getDbm();
                        }
                        if (TdscdmaSignalMapper.validLevel(cellStrength.getLevel()) != null)
                        {
                            monitor.lastTdscdmaLevel = cellStrength.getLevel();
                        }
                    }
                    else if ((value instanceof CellSignalStrengthGsm) && 
                            !isGsmInfoObtained)
                    {
                        isGsmInfoObtained = true;
                        final CellSignalStrengthGsm cstr = (CellSignalStrengthGsm)value;
                        // GSM keeps raw dBm and bit error rate first, then applies the same
                        // validation, ASU fallback and Integer.MAX_VALUE scheme as LTE and WCDMA.
                        monitor.lastGsmRssiRaw = cstr.getDbm();
                        monitor.lastGsmBerRaw = cstr.getBitErrorRate();
                        if (GsmSignalMapper.validRssi(cstr.getDbm()) != null)
                        {
                            monitor.lastGsmRssi = cstr.getDbm();
                        }
                        else
                        {
                            Integer gsmDbm = GsmSignalMapper.fromAsu(cstr.getAsuLevel());
                            if (gsmDbm != null)
                            {
                                gsmDbm = GsmSignalMapper.validRssi(gsmDbm);
                            }
                            monitor.lastGsmRssi = (gsmDbm == null) ? Integer.MAX_VALUE : gsmDbm;
                        }
                        if (GsmSignalMapper.validBer(cstr.getBitErrorRate()) != null)
                        {
                            monitor.lastGsmBer = cstr.getBitErrorRate();
                        }
                        if (GsmSignalMapper.validLevel(cstr.getLevel()) != null)
                        {
                            monitor.lastGsmLevel = cstr.getLevel();
                        }
                        if (GsmSignalMapper.validTimingAdvance(cstr.getTimingAdvance()) != null)
                        {
                            monitor.lastGsmTimingAdvance = cstr.getTimingAdvance();
                        }
                    }
                }
            }
            else
            {
                // Before API 29, getGsmSignalStrength gives an ASU value, which fromAsu converts
                // here; a null conversion becomes Integer.MAX_VALUE, and this one value feeds both
                // the 2G and 3G branches.
                Integer rssi = GsmSignalMapper.fromAsu(signalStrength.getGsmSignalStrength());
                if (rssi == null)
                {
                    rssi = Integer.MAX_VALUE;
                }
                // The branch follows monitor.networkType, which is set outside this class; a type
                // that none of is2G, is3G or is4G accepts stores no readings beyond the text
                // above.
                if (NetworkUtils.is2G(monitor.networkType))
                {
                    monitor.lastGsmRssiRaw = rssi;
                    monitor.lastGsmBerRaw = signalStrength.getGsmBitErrorRate();
                    // Unlike the API 29 path, each 2G field here is always written, holding
                    // Integer.MAX_VALUE when the mapper rejects it; the CDMA values are filled
                    // from this branch as well.
                    monitor.lastGsmRssi = (GsmSignalMapper.validRssi(rssi) == null) ? Integer.MAX_VALUE : rssi;
                    monitor.lastGsmBer = (GsmSignalMapper.validBer(signalStrength.getGsmBitErrorRate()) == null) ? Integer.MAX_VALUE : signalStrength.getGsmBitErrorRate();
                    monitor.lastCdmaDbm = (CdmaSignalMapper.validDbm(signalStrength.getCdmaDbm()) == null) ? Integer.MAX_VALUE : signalStrength.getCdmaDbm();
                    monitor.lastCdmaEcio = (CdmaSignalMapper.validEcio(signalStrength.getCdmaEcio()) == null) ? Integer.MAX_VALUE : signalStrength.getCdmaEcio();
                }
                else if (NetworkUtils.is3G(monitor.networkType))
                {
                    // The 3G branch reuses the GSM-converted value as the WCDMA RSCP and checks it
                    // against the WCDMA range.
                    monitor.lastWcdmaRscpRaw = rssi;
                    if (WcdmaSignalMapper.validRscp(rssi) != null)
                    {
                        monitor.lastWcdmaRscp = rssi;
                    }
                }
                else if (NetworkUtils.is4G(monitor.networkType))
                {
                    try
                    {
                        // LTE getters are hidden before API 29 and are read through reflection
                        final Class<?> cls = signalStrength.getClass();
                        // A missing method throws NoSuchMethodException and a null result throws
                        // on unboxing; both are caught below, which keeps any readings already
                        // stored in the order RSRP, RSRQ, RSSNR, CQI and skips the rest.
                        int strength = (Integer)cls.getMethod("getLteRsrp").invoke(signalStrength);
                        monitor.lastLteRsrpRaw = strength;
                        if (LteSignalMapper.validRsrp(strength) != null)
                        {
                            monitor.lastLteRsrp = strength;
                        }
                        strength = (Integer)cls.getMethod("getLteRsrq").invoke(signalStrength);
                        monitor.lastLteRsrqRaw = strength;
                        if (LteSignalMapper.validRsrq(strength) != null)
                        {
                            monitor.lastLteRsrq = strength;
                        }
                        // This uses the same integer division by 10 as the API 29 RSSNR path; for
                        // example, 87 becomes 8.
                        strength = ((Integer)cls.getMethod("getLteRssnr").invoke(signalStrength)) / 10;
                        if (LteSignalMapper.validRssnr(strength) != null)
                        {
                            monitor.lastLteRssnr = strength;
                        }
                        strength = (Integer)cls.getMethod("getLteCqi").invoke(signalStrength);
                        if (LteSignalMapper.validCqi(strength) != null)
                        {
                            monitor.lastLteCqi = strength;
                        }
                    }
                    catch (Throwable ex)
                    {
                        // Catching Throwable here keeps a reflection failure out of the outer
                        // handler.
                        Logger2.logThrowable(ex);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any other failure is passed to both Logger2 methods, and fields already written
            // before it keep their values.
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        }
    }
    // #endregion methods:public
}
