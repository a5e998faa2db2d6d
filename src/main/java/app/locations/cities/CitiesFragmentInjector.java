/*
 * Injection target that CitiesBaseFragment casts its component to and calls once.
 */
package app.locations.cities;

import com.gartedex.ui.locations.ui.cities.CitiesFragment;

public interface CitiesFragmentInjector {
    void inject(CitiesFragment citiesFragment);
}
