/*
 * Abstract binding that exposes the single text view used to show an error code; subclasses handle
 * the flags and the binding passes.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorCodeBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView errorCodeText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Only the text view is kept, and the count of observed fields goes to the base class.
     */
    public ErrorCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView errorCodeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorCodeText = errorCodeText;
    }

}
