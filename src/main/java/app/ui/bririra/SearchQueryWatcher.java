/*
 * Forwards every edit of the search field to SearchAppsFragment.filterApps with the current text.
 * Empty text is passed as an empty string. The before and after callbacks only check their
 * argument for null.
 */
package app.ui.bririra;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.gartedex.ui.settings.ui.advanced.bririra.search.SearchAppsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryWatcher implements TextWatcher {
    public final SearchAppsFragment fragment;

    public SearchQueryWatcher(SearchAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Throws if editable is null; otherwise the method does nothing.
        Intrinsics.checkNotNullParameter(editable, "editable");
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // An empty sequence takes the else branch, which passes "", the same string its toString
        // would give; a null sequence has already thrown on the line above.
        if (!TextUtils.isEmpty(charSequence)) {
            // Runs on each change, so the app list is filtered again after every keystroke.
            SearchAppsFragment.filterApps(this.fragment, charSequence.toString());
        } else {
            SearchAppsFragment.filterApps(this.fragment, "");
        }
    }
}
