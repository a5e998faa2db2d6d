/*
 * Stores service-state and signal-strength reports in the collector's maps, keyed by the current
 * time in milliseconds, with the report's toString as the value. A report is stored only when the
 * MD5 hex of its text differs from the stored hash of the previous kept report of that kind, so
 * consecutive identical reports are dropped.
 */
package app.probe;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;

public class SignalStateListener extends PhoneStateListener {
    public final SignalCollector collector;

    public SignalStateListener(SignalCollector signalCollector) {
        this.collector = signalCollector;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        try {
            if (serviceState != null) {
                String md5Hex = NetworkUtils.md5Hex(serviceState.toString());
                if (!md5Hex.contentEquals(this.collector.lastServiceState)) {
                    // Two reports kept in the same millisecond share a key, and the later one
                    // replaces the earlier.
                    this.collector.serviceStates.put(System.currentTimeMillis(), serviceState.toString());
                    this.collector.lastServiceState = md5Hex;
                }
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }


    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        try {
            if (signalStrength != null) {
                if (!NetworkUtils.md5Hex(signalStrength.toString()).contentEquals(this.collector.lastSignalStrength)) {
                    // The same timestamp keying applies as for service state. The hash stored next
                    // is recomputed from the same text, so it equals the value just compared.
                    this.collector.signalStrengths.put(System.currentTimeMillis(), signalStrength.toString());
                    this.collector.lastSignalStrength = NetworkUtils.md5Hex(signalStrength.toString());
                }
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }
}
