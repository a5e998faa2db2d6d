/*
 * Abstract data-binding holder for one upgrade plan card. It keeps the card, title, price, save
 * and description views plus the bound UpgradePlan, and leaves setUpgradePlan to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import api.response.UpgradePlan;

public abstract class UpgradePlanBinding extends ViewDataBinding {
    public UpgradePlan mUpgradePlan;
    public final MaterialCardView cardView;
    public final TextView planTitle;
    public final TextView priceView;
    public final TextView saveView;
    public final TextView descriptionView;

    /**
     * In this parameter list descriptionView comes before saveView, so subclasses must pass the
     * two text views in that order.
     */
    public UpgradePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              MaterialCardView cardView, TextView planTitle,
                              TextView priceView, TextView descriptionView, TextView saveView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.planTitle = planTitle;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
        this.saveView = saveView;
    }

    public abstract void setUpgradePlan(UpgradePlan upgradePlan);
}
