/*
 * Decides whether a click may proceed, and reports clicks to tracking URLs. Tracking counts as on
 * when the click sender's options or the config say so. fireUrls prefers the sender, recording the
 * URL with code 3. Without a sender, it substitutes the URL-encoded navigation URL into each
 * configured template and passes the result to o0_2.z. canProceed lets clicks through when
 * tracking is off or forced is set.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.ads.AdsTaskRunner;
import app.ads.Keep2;
import app.ads.PlaybackParcel;
import app.ads.ViewTracker2;

import java.util.List;

@Keep2
public final class ClickTracker {
    public ViewTracker2 clickSender;
    public PlaybackParcel config;
    public final Context context;
    public boolean forced;

    public final boolean isEnabled() {
        ViewTracker2 viewTracker2 = this.clickSender;
        // A null sender falls back to config.enabled alone. The sender's flag is read only after
        // the null check.
        return (viewTracker2 != null && ((AdsTaskRunner) viewTracker2).options.enabled) || this.config.enabled;
    }

    public ClickTracker(Context context, ViewTracker2 clickSender, PlaybackParcel config) {
        this.context = context;
        this.clickSender = clickSender;
        this.config = config;
        // A null config is replaced with a default PlaybackParcel, so a tracker built with null
        // still has a config object to read.
        if (config == null) {
            this.config = new PlaybackParcel();
        }
    }

    public final boolean canProceed() {
        return !isEnabled() || this.forced;
    }

    public final void fireUrls(String str) {
        if (isEnabled()) {
            if (str == null) {
                // A null URL becomes empty, so encoding and recording still run.
                str = "";
            }
            ViewTracker2 viewTracker2 = this.clickSender;
            if (viewTracker2 != null) {
                ((AdsTaskRunner) viewTracker2).record(str, null, 3);
            } else if (this.config.enabled) {
                List<String> list = this.config.urls;
                if (list != null) {
                    for (String str2 : list) {
                        if (!TextUtils.isEmpty(str2)) {
                            // Example: str "a b" encodes to "a%20b", so the template
                            // "x?u={NAVIGATION_URL}" becomes "x?u=a%20b". Empty or null templates
                            // are skipped.
                            String replace = str2.replace("{NAVIGATION_URL}", Uri.encode(str));
                            AdServices.utilities();
                            com.google.android.gms.internal.ads.o0_2.z(this.context, "", replace);
                        }
                    }
                }
            }
        }
    }
}
