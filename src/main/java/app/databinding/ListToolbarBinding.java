/*
 * Abstract binding for a screen with an app bar, a toolbar and a RecyclerView list; it exposes the
 * three views and an inflate helper.
 */
package app.databinding;

import android.view.ViewGroup;
import com.gartedex.huawei.free.vpn.proxy.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ListToolbarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppBarLayout appBar, RecyclerView list, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.list = list;
        this.toolbar = toolbar;
    }

    /**
     * Inflates troubleshoot_list_fragment into the given parent with the default binding
     * component, attaching it only when attachToRoot is true; the library picks the concrete
     * class.
     */
    public static ListToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.troubleshoot_list_fragment, root, attachToRoot, null);
    }
}
