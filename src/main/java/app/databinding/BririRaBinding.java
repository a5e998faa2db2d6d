package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartedex.huawei.free.vpn.proxy.R;

/**
 * Views of bririra_fragment: the three split-tunnel modes (all apps, only the selected apps, all
 * but the selected apps), the app list of each mode and the loading indicator.
 */
public final class BririRaBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CheckedTextView ctvAllApps;
    public final CheckedTextView ctvAllowedApps;
    public final CheckedTextView ctvDisallowedApps;
    public final FrameLayout contentLayout;
    public final RecyclerView rvAllowedApps;
    public final RecyclerView rvDoNotAllowedApps;
    public final ProgressBar progressBar;

    public BririRaBinding(LinearLayout rootView, CheckedTextView ctvAllApps, CheckedTextView ctvAllowedApps,
                          CheckedTextView ctvDisallowedApps, FrameLayout contentLayout, RecyclerView rvAllowedApps,
                          RecyclerView rvDoNotAllowedApps, ProgressBar progressBar) {
        this.rootView = rootView;
        this.ctvAllApps = ctvAllApps;
        this.ctvAllowedApps = ctvAllowedApps;
        this.ctvDisallowedApps = ctvDisallowedApps;
        this.contentLayout = contentLayout;
        this.rvAllowedApps = rvAllowedApps;
        this.rvDoNotAllowedApps = rvDoNotAllowedApps;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BririRaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bririra_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static BririRaBinding bind(View rootView) {
        // id always holds the id being looked up, so the exception names the view that was missing.
        int id = R.id.ctv_all_apps;
        CheckedTextView ctvAllApps = ViewBindings.findChildViewById(rootView, id);
        if (ctvAllApps != null) {
            id = R.id.ctv_allowed_apps;
            CheckedTextView ctvAllowedApps = ViewBindings.findChildViewById(rootView, id);
            if (ctvAllowedApps != null) {
                id = R.id.ctv_disallowed_apps;
                CheckedTextView ctvDisallowedApps = ViewBindings.findChildViewById(rootView, id);
                if (ctvDisallowedApps != null) {
                    id = R.id.content_layout;
                    FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.rv_allowed_apps;
                        RecyclerView rvAllowedApps = ViewBindings.findChildViewById(rootView, id);
                        if (rvAllowedApps != null) {
                            id = R.id.rv_do_not_allowed_apps;
                            RecyclerView rvDoNotAllowedApps = ViewBindings.findChildViewById(rootView, id);
                            if (rvDoNotAllowedApps != null) {
                                id = R.id.progress_bar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    return new BririRaBinding((LinearLayout) rootView, ctvAllApps, ctvAllowedApps,
                                            ctvDisallowedApps, contentLayout, rvAllowedApps, rvDoNotAllowedApps, progressBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
