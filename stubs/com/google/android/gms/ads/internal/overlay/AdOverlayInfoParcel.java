package com.google.android.gms.ads.internal.overlay;

import android.os.IBinder;

import ads.overlay.OpenParams;

import app.ads.AdRequestConfig;
import app.task.AdConfigParcel;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** What an ad overlay is opened with: the intent to open, the binders of its listeners, its settings. */
public class AdOverlayInfoParcel {
    public final OpenParams openParams;
    public final IBinder[] binders;
    public final String[] strings;
    public final boolean flag;
    public final int[] numbers;
    public final AdRequestConfig requestConfig;
    public final AdConfigParcel adConfig;

    public AdOverlayInfoParcel(OpenParams openParams, IBinder binder3, IBinder binder4, IBinder binder5, IBinder binder6,
            String string7, boolean flag8, String string9, IBinder binder10, int number11, int number12, String string13,
            AdRequestConfig requestConfig, String string16, AdConfigParcel adConfig, IBinder binder18) {
        this.openParams = openParams;
        this.binders = new IBinder[] {binder3, binder4, binder5, binder6, binder10, binder18};
        this.strings = new String[] {string7, string9, string13, string16};
        this.flag = flag8;
        this.numbers = new int[] {number11, number12};
        this.requestConfig = requestConfig;
        this.adConfig = adConfig;
    }
}
