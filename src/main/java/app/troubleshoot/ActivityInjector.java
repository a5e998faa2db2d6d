/*
 * Contract through which the generated activity component injects members into a
 * TroubleshootActivity.
 */
package app.troubleshoot;

import com.gartedex.ui.troubleshoot.TroubleshootActivity;

public interface ActivityInjector {
    void inject(TroubleshootActivity troubleshootActivity);
}
