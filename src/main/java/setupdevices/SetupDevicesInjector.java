package setupdevices;

import com.gartedex.ui.setupdevices.SetUpDevicesActivity;

/**
 * Implemented by the activity component that HiltSetUpDevicesActivity casts its generated
 * component to.
 */
public interface SetupDevicesInjector {
    void inject(SetUpDevicesActivity setUpDevicesActivity);
}
