/*
 * Abstract binding that keeps a RelativeLayout container and its text label for subclasses and
 * callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeContainerBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView label;

    /**
     * Forwards the component, root and observed-field count to the base class before storing the
     * two views.
     */
    public RelativeContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RelativeLayout container, ImageView image, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }

}
