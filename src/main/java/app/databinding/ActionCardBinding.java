/*
 * Abstract data-binding holder for a card with back and close buttons. A subclass passes the
 * inflated views to the constructor, which stores them in final fields next to the base
 * ViewDataBinding state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ActionCardBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    public final ImageButton backButton;
    public final ImageButton closeButton;
    public final MaterialCardView card;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton back
            , ImageButton close
            , MaterialCardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = back;
        this.closeButton = close;
        this.card = card;
    }

}
