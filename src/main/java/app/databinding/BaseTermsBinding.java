/*
 * Abstract data-binding base for a form layout. The subclass passes in every view, and this class
 * keeps six of them as public fields: the action button, input field, two dividers, content layout
 * and progress bar. The static inflate method creates an instance from one fixed layout resource.
 */
package app.databinding;

import android.view.ViewGroup;
import com.gartedex.huawei.free.vpn.proxy.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseTermsBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    public final TextInputEditText inputField;

    public static final int DEFAULT_ID = 0;
    public final View dividerView;
    public final View secondDividerView;
    public final ConstraintLayout contentLayout;
    public final ProgressBar progressBar;

    /**
     * Arguments are positional: view2 and view3 become dividerView and secondDividerView,
     * constraintLayout becomes contentLayout, and textInputEditText becomes inputField. A subclass
     * must pass views in this exact order.
     */
    public BaseTermsBinding(Object obj, View view, int localFieldCount,
                            MaterialButton materialButton,
                            TextView textView,
                            TextView textView2,
                            ConstraintLayout constraintLayout,
                            TextInputLayout textInputLayout,

                            TextView textView3,
                            ProgressBar progressBar,
                            ImageView imageView,
                            LinearLayout linearLayout,
                            TextView textView4,
                            TextView textView5,
                            View view2,
                            View view3,
                            TextView textView6,
                            TextInputEditText textInputEditText) {
        super(obj, view, localFieldCount);
        this.actionButton = materialButton;
        this.contentLayout = constraintLayout;

        this.progressBar = progressBar;
        this.dividerView = view2;
        this.secondDividerView = view3;
        this.inputField = textInputEditText;
    }

    /**
     * Inflates with a null DataBindingComponent. With attachToRoot false, root supplies layout
     * parameters only and the view is not added to it.
     */
    public static BaseTermsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup, root, attachToRoot, null);
    }
}
