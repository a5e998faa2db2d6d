package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

/**
 * Views of activity_locations: the toolbar row, the second row that takes the search bar above the
 * search and sort/filter/ping header, and the host of the locations navigation graph.
 */
public final class LocationsActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TwoRowLayoutBinding twoRowLayout;
    public final Toolbar toolbar;
    public final Button closeButton;
    public final LinearLayout contentLayout;
    public final TextView searchContainer;
    public final LinearLayout headerView;
    public final Button btnSort;
    public final Button btnFilter;
    public final LinearLayout selectionBar;
    public final TextView selectionCount;
    public final Button overlay;
    public final TextView emptyState;

    private LinearLayout row(View root, int id) {
        return root.findViewById(id);
    }

    private LocationsActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.twoRowLayout = new TwoRowLayoutBinding(row(rootView, R.id.two_row_layout), row(rootView, R.id.first_row), row(rootView, R.id.second_row));
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.contentLayout = row(rootView, R.id.content_layout);
        this.searchContainer = rootView.findViewById(R.id.search_container);
        this.headerView = row(rootView, R.id.header_view);
        this.btnSort = rootView.findViewById(R.id.btn_sort);
        this.btnFilter = rootView.findViewById(R.id.btn_filter);
        this.selectionBar = row(rootView, R.id.selection_bar);
        this.selectionCount = rootView.findViewById(R.id.selection_count);
        this.overlay = rootView.findViewById(R.id.overlay);
        this.emptyState = rootView.findViewById(R.id.empty_state);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LocationsActivityBinding inflate(LayoutInflater inflater) {
        return new LocationsActivityBinding((LinearLayout) inflater.inflate(R.layout.activity_locations, null, false));
    }
}
