/*
 * Abstract binding for a layout with an email text field; it keeps a reference to the input and
 * offers an inflate shortcut.
 */
package app.databinding;

import com.gartedex.huawei.free.vpn.proxy.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EmailInputBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextInputEditText emailInput;

    static {
        DEFAULT_VALUE = 0;
    }

    public EmailInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextInputLayout errorView, TextInputEditText emailInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
    }

    /**
     * Inflates the comment_dialog_issue layout with no parent, without attaching it, and with the
     * default binding component; the data binding library chooses the concrete class returned.
     */
    public static EmailInputBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.comment_dialog_issue, null, false, null);
    }
}
