package com.lorrovia.sdk.android;

import app.auth.AccessTokenManager;
import com.lorrovia.sdk.android.wireguard.WireguardStateChangeListener;
import connection.ConnectionStateListener;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import org.strongswan.android.logic.VpnStateService;

public class AtomManager extends AccessTokenManager implements VpnStateService.VpnStateListener, ConnectionStateListener, WireguardStateChangeListener {

    public interface InitializeCallback {
        void onInitialized(AtomManager atomManager);
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time and cannot be read by
     * reflection. It only lets tools check String parameters against these constants, so values
     * still need equals() to compare.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VPNType {

        String OPEN_VPN = "OPEN_VPN";

        String WIRE_GUARD = "WIRE_GUARD";

        String STRONG_SWAN = "STRONG_SWAN";
    }

    /**
     * Same SOURCE-only rule as VPNType: the constants are plain strings, and changing a string's
     * text changes the value callers receive.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VPNStatus {
        String DISCONNECTED = "DISCONNECTED";

        String CONNECTING = "CONNECTING";

        String CONNECTED = "CONNECTED";
    }

    /**
     * Non-static inner class, so each instance is tied to an AtomManager and must be created as
     * atomManager.new TimeTaken(). Fields are public and start at 0.0, so a phase that was never
     * set reads as zero rather than absent.
     */
    public class TimeTaken {

        public double timeTakenToBuildServerQueue;
        public double timeTakenToMultiPortScan;
        public double timeTakenToInitiateCOC;
        public double timeTakenToOptimize;
        public double timeTakenToGetConnectionSpeedResponse;
        public double timeTakenToValidateHost;
        public double timeTakenToCheckInternet;

        public void setTimeTakenToBuildServerQueue(double timeTakenToBuildServerQueue) {
            this.timeTakenToBuildServerQueue = timeTakenToBuildServerQueue;
        }

        public void setTimeTakenToMultiPortScan(double timeTakenToMultiPortScan) {
            this.timeTakenToMultiPortScan = timeTakenToMultiPortScan;
        }

        public void setTimeTakenToInitiateCOC(double timeTakenToInitiateCOC) {
            this.timeTakenToInitiateCOC = timeTakenToInitiateCOC;
        }

        public void setTimeTakenToOptimize(double timeTakenToOptimize) {
            this.timeTakenToOptimize = timeTakenToOptimize;
        }

        public void setTimeTakenToGetConnectionSpeedResponse(double timeTakenToGetConnectionSpeedResponse) {
            this.timeTakenToGetConnectionSpeedResponse = timeTakenToGetConnectionSpeedResponse;
        }

        public void setTimeTakenToValidateHost(double timeTakenToValidateHost) {
            this.timeTakenToValidateHost = timeTakenToValidateHost;
        }

        public void setTimeTakenToCheckInternet(double timeTakenToCheckInternet) {
            this.timeTakenToCheckInternet = timeTakenToCheckInternet;
        }

        public double getTimeTakenToBuildServerQueue() {
            return timeTakenToBuildServerQueue;
        }

        public double getTimeTakenToMultiPortScan() {
            return timeTakenToMultiPortScan;
        }

        public double getTimeTakenToInitiateCOC() {
            return timeTakenToInitiateCOC;
        }

        public double getTimeTakenToOptimize() {
            return timeTakenToOptimize;
        }

        public double getTimeTakenToGetConnectionSpeedResponse() {
            return timeTakenToGetConnectionSpeedResponse;
        }

        public double getTimeTakenToCheckInternet() {
            return timeTakenToCheckInternet;
        }

        public double getTimeTakenToValidateHost() {
            return timeTakenToValidateHost;
        }
    }
}
