/*
 * Injection hook that ViewBindingFragment casts its generated component to.
 */
package troubleshoot.ui;

import com.gartedex.ui.troubleshoot.ui.TroubleshootFragment;

public interface TroubleShootInjector {
    void injectFragment(TroubleshootFragment troubleshootFragment);
}
