package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import api.response.ActiveAddon;

/**
 * Shared base for the list-item and card layouts that show one ActiveAddon.
 */
public abstract class SubscriptionItemBinding extends ViewDataBinding {
    /**
     * Holds the last value given to setAddOn. Assigning it directly sets no dirty flag, so the
     * views do not refresh.
     */
    public ActiveAddon state;

    public final ImageView statusIcon;

    public final TextView statusText;

    public final TextView detailText;

    public SubscriptionItemBinding(Object component, View root, int localFieldCount, ImageView statusIcon, TextView statusText, TextView detailText) {
        super(component, root, localFieldCount);
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.detailText = detailText;
    }

    /**
     * Null is allowed: the title is cleared and the status icon hidden.
     */
    public abstract void setAddOn(@Nullable ActiveAddon state);
}
