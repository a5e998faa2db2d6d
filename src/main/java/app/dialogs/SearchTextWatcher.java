/*
 * Filters the fragment's location search adapter on every text change, passing the current query
 * or an empty string.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.gartedex.ui.locations.ui.search.SearchFragment;

import app.ui.locations.LocationSearchAdapter;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public SearchTextWatcher(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Null and empty text both become the empty query, which also avoids calling toString on
        // null.
        if (TextUtils.isEmpty(charSequence)) {
            LocationSearchAdapter adapter = this.fragment.getAdapter();
            // Each keystroke builds a new filter from whatever adapter the fragment returns at
            // that moment.
            adapter.new LocationFilter().filter("");
            return;
        }
        LocationSearchAdapter adapter = this.fragment.getAdapter();
        adapter.new LocationFilter().filter(charSequence.toString());
    }
}
