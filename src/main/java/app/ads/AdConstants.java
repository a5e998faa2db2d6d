package app.ads;

import android.content.Context;

/**
 * The SDK's flags, each under its own key in the flags the server sends (type code 1). This build
 * gets none, so each one holds its plain default (0, false or null) unless the "google_ads_flags"
 * preferences say otherwise.
 */
public final class AdConstants {
    public static final ConfigFlag<Long> stateExpiryMillis = ConfigFlag.ofLong(1, "state_expiry_millis", 0L);
    public static final ConfigFlag<Long> REFRESH_TIMEOUT_MILLIS = ConfigFlag.ofLong(1, "refresh_timeout_millis", 0L);
    public static final ConfigFlag<Boolean> OPT_OUT_NEW_TASK = new BooleanFlag(1, "opt_out_new_task", false);
    public static final ConfigFlag<Boolean> ADJUST_INTENT = new BooleanFlag(1, "adjust_intent", false);
    public static final ConfigFlag<Boolean> videoCompleteFlag = new BooleanFlag(1, "video_complete", false);

    /** Opens the stored flag values for this app. */
    public static void initialize(Context context) {
        AdConfig.getInstance().initialize(context);
    }
}
