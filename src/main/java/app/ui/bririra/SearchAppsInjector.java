/*
 * Declares the hook through which the generated component injects SearchAppsFragment;
 * BaseSearchAppsFragment.inject calls it.
 */
package app.ui.bririra;

import com.gartedex.ui.settings.ui.advanced.bririra.search.SearchAppsFragment;

public interface SearchAppsInjector {
    void injectSearchApps(SearchAppsFragment searchAppsFragment);
}
