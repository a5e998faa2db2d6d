/*
 * Base for modules. It keeps the shared core passed to the constructor in a final field and
 * supplies empty lifecycle hooks that subclasses may override.
 */
package analytics.modules;

import android.app.Activity;

public abstract class ModuleBase {
    public final Countly core;

    public ModuleBase(Countly deviceIdInstance) {
        this.core = deviceIdInstance;
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onActivityStarted(Activity activity) {
    }
}
