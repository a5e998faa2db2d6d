package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartedex.huawei.free.vpn.proxy.R;

/**
 * View binding of activity_troubleshoot: a toolbar, the progress bar shown while the account is
 * checked, and the troubleshoot graph's host below them.
 */
public final class ActivityTroubleshootBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View progressBar;
    public final Toolbar toolbar;

    public ActivityTroubleshootBinding(ConstraintLayout rootView, View progressBar, Toolbar toolbar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ActivityTroubleshootBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_troubleshoot, null, false);
        int id = R.id.progressBar;
        View progressBar = ViewBindings.findChildViewById(root, id);
        if (progressBar != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar != null) {
                return new ActivityTroubleshootBinding((ConstraintLayout) root, progressBar, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
