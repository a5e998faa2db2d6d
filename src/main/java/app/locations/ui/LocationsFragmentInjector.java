/*
 * Lets HiltBindingFragment inject a LocationsFragment through its generated component.
 */
package app.locations.ui;

import com.gartedex.ui.locations.ui.LocationsFragment;

public interface LocationsFragmentInjector {
    void inject(LocationsFragment foo);
}
