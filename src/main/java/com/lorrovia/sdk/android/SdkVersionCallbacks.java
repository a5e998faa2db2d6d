/*
 * One class serves three callback interfaces: a() reports the app's minimum SDK level as text, b()
 * discards exceptions and c() leaves tabs unchanged. The four shared instances behave identically
 * because the constructor ignores its argument.
 */
package com.lorrovia.sdk.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.android.material.tabs.TabLayout;

public final class SdkVersionCallbacks implements ed.g_2.a_2, y8.c_2, com.google.android.material.tabs.c_2.b_2 {
    public static final SdkVersionCallbacks INSTANCE = new SdkVersionCallbacks(0);
    public static final SdkVersionCallbacks SECOND_INSTANCE = new SdkVersionCallbacks(1);
    public static final SdkVersionCallbacks THIRD_INSTANCE = new SdkVersionCallbacks(2);
    public static final SdkVersionCallbacks FOURTH_INSTANCE = new SdkVersionCallbacks(3);

    @Override
    public String a(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null info
        // both yield the empty string.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }

    @Override
    public void b(Exception exc) {
        // Failures are ignored.
    }

    public SdkVersionCallbacks(int i) {}

    @Override
    public void c(TabLayout.g_2 tab, int position) {
        // Tabs keep their default configuration.
    }
}
