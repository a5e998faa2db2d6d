package app.task;

import app.ads.AppEnvironment;
import app.ads.VersionInfo;
import app.ads.ViewWindowHelperBase;
import app.ads.WebViewCompatImpl;

import com.google.android.gms.internal.ads.o0_2;

/** The SDK's shared services, handed out from one place. */
public final class AdsRuntime {
    private static final o0_2 UTILITIES = new o0_2();
    private static final ViewWindowHelperBase LAYOUT_HELPER = new WebViewCompatImpl();
    /** No app starts the SDK in this build, so it runs with no context of its own. */
    private static final AppEnvironment ENVIRONMENT = new AppEnvironment(null, new VersionInfo());

    private AdsRuntime() {
    }

    public static o0_2 utilities() {
        return UTILITIES;
    }

    public static AppEnvironment getEnvironment() {
        return ENVIRONMENT;
    }

    /** The view helper of the newest platform level the SDK has one for. */
    public static ViewWindowHelperBase getLayoutHelper() {
        return LAYOUT_HELPER;
    }
}
