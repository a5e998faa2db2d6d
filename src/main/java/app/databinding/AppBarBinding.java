/*
 * Abstract data-binding base that keeps only the toolbar from the views its subclasses pass in.
 * The static inflate method builds an instance by inflating one fixed layout resource through
 * ViewDataBinding.
 */
package app.databinding;

import android.view.ViewGroup;
import com.gartedex.huawei.free.vpn.proxy.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final Toolbar toolbar;

    public AppBarBinding(Object obj, View view, int localFieldCount, AppBarLayout appBarLayout, RelativeLayout relativeLayout, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.toolbar = toolbar;
    }

    /**
     * Passes a null DataBindingComponent, and attaches the inflated view to root only when
     * attachToRoot is true.
     */
    public static AppBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quick_help, root, attachToRoot, null);
    }
}
