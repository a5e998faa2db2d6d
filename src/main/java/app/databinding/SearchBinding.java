package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartedex.huawei.free.vpn.proxy.R;

/**
 * Views of search_fragment: the result list, and in its place, when nothing matches, the empty
 * state with its request button. The root also serves as the content container.
 */
public final class SearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentContainer;
    public final ProgressBar progressBar;
    public final RecyclerView resultsList;
    public final ScrollView emptyScroll;
    public final Button actionButton;

    public SearchBinding(ConstraintLayout rootView, ProgressBar progressBar, RecyclerView resultsList,
                         ScrollView emptyScroll, Button actionButton) {
        this.rootView = rootView;
        this.contentContainer = rootView;
        this.progressBar = progressBar;
        this.resultsList = resultsList;
        this.emptyScroll = emptyScroll;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SearchBinding bind(View rootView) {
        // id always holds the id being looked up, so the exception names the view that was missing.
        int id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.results_list;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList != null) {
                id = R.id.empty_scroll;
                ScrollView emptyScroll = ViewBindings.findChildViewById(rootView, id);
                if (emptyScroll != null) {
                    id = R.id.action_button;
                    Button actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        return new SearchBinding((ConstraintLayout) rootView, progressBar, resultsList, emptyScroll, actionButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
