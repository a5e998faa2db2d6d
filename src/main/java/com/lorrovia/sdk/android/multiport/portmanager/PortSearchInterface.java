package com.lorrovia.sdk.android.multiport.portmanager;

/**
 * Told the port a scan found open, or that none was.
 */
public interface PortSearchInterface {
    void onScanSuccess(int port);

    void onScanFail();
}
