package app.dialogs;

import androidx.lifecycle.Observer;

import app.connect.AuthState;

import com.gartedex.ui.locations.ui.search.SearchFragment;

/**
 * Forwards each emitted auth state to the fragment with its view model. A non-AuthState value
 * fails the cast.
 */
public final class SearchResultObserver implements Observer {
    public final SearchFragment fragment;

    public SearchResultObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchFragment searchFragment = this.fragment;
        AuthState authState = (AuthState) obj;
        searchFragment.handleAuthState(authState, searchFragment.getViewModel());
    }
}
