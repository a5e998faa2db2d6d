/*
 * Entry point the fragment's Hilt component is cast to for injecting a SearchFragment.
 */
package app.dialogs;

import com.gartedex.ui.locations.ui.search.SearchFragment;

public interface SearchFragmentInjector {
    void inject(SearchFragment searchFragment);
}
