package activitybase;

import com.gartedex.ui.locations.LocationsActivity;

/**
 * Injects the members of a LocationsActivity.
 */
public interface LocationsActivityInjector {

    /**
     * Called by ActivityInjector at most once per activity, guarded by its injected flag.
     */
    void inject(LocationsActivity activity);
}
