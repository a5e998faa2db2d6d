/*
 * Abstract binding for a dialog with two buttons, a title and a message, plus a TroubleShootGuide
 * that subclasses receive through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import troubleshoot.ui.TroubleShootGuide;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView messageText;
    public final TextView titleText;

    public static final int DEFAULT_ID = 0;
    public TroubleShootGuide viewModel;

    /**
     * Positional: the first button becomes primaryButton and the second secondaryButton, textView
     * becomes the title and textView2 the message.
     */
    public ConfirmDialogBinding(Object obj, View view, int localFieldCount, MaterialButton materialButton, MaterialButton materialButton2, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.titleText = textView;
        this.messageText = textView2;
    }

    /**
     * Implemented by subclasses; viewModel is public and non-final so they can keep the value
     * there.
     */
    public abstract void setViewModel(TroubleShootGuide troubleShootGuide);
}
