/*
 * Abstract holder for a settings card that keeps the four views of the layout and the two bound
 * values. A subclass implements the setters, which mark the values dirty and request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import api.response.ActionType;
import api.response.SettingItem;

public abstract class CardItemBinding extends ViewDataBinding {
    /**
     * Assigning this field directly sets no dirty bit, so the views are not refreshed; setItem
     * does both.
     */
    public SettingItem item;

    /**
     * Compared by reference with the item's action type to decide whether the arrow is activated.
     */
    public ActionType.StatusItem statusItem;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ImageView iconView, ImageView arrowIcon, TextView titleText,
                           TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setStatus(@Nullable ActionType.StatusItem status);

    public abstract void setItem(@Nullable SettingItem item);

}
