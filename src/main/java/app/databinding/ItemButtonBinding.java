/*
 * Abstract data-binding holder for a button item that keeps an icon, a MaterialButton and a label
 * view, all set once in the constructor. It declares no variables or binding logic, so a subclass
 * supplies those.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemButtonBinding extends ViewDataBinding {
    public static final int NONE;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final androidx.appcompat.widget.AppCompatTextView labelView;

    static {
        NONE = 0;
    }

    /**
     * Views are stored as given, so null arguments stay null.
     */
    public ItemButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView iconView, com.google.android.material.button.MaterialButton actionButton, androidx.appcompat.widget.AppCompatTextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.labelView = labelView;
    }
}
