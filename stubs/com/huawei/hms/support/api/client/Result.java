/*
 * Stand-in for Huawei's HMS client API, which is not served.
 */
package com.huawei.hms.support.api.client;

public interface Result {
    Status getStatus();
}
