/*
 * Stand-in for Huawei's HMS availability codes, which are not served.
 */
package com.huawei.hms.api;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
