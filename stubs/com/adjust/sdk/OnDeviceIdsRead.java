/* Stand-in for the Adjust SDK's device id callback (not served). */
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
