/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.gartedex.huawei.free.vpn.proxy;

public final class BuildConfig {
  public static final String FLAVOR = "huawei";
}
