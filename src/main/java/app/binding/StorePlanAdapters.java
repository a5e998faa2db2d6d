package app.binding;

import android.view.View;
import android.widget.TextView;

import app.store.StorePlan;

/**
 * Binding adapters of the store plan row (row_purchase_plan): the selected plan is highlighted, and
 * the title, name and price texts come from the plan. A null plan clears the texts and the state.
 */
public final class StorePlanAdapters {
    private StorePlanAdapters() {
    }

    /** Marks the exclusive card and the duration text of the selected plan as activated. */
    public static void setPlanActivated(View view, StorePlan item) {
        view.setActivated(item != null && item.isSelected());
    }

    /** Marks the card and its texts of the selected plan as selected. */
    public static void setPlanSelected(View view, StorePlan item) {
        view.setSelected(item != null && item.isSelected());
    }

    /** The title shows the introductory price. */
    public static void setPlanTitle(TextView view, StorePlan item) {
        view.setText(item != null ? item.getIntroductoryPrice() : null);
    }

    /** The price shows the discounted price. */
    public static void setPlanPrice(TextView view, StorePlan item) {
        view.setText(item != null ? item.getDiscountedPrice() : null);
    }

    /** The subtitle shows the plan's name. */
    public static void setPlanName(TextView view, StorePlan item) {
        view.setText(item != null ? item.getName() : null);
    }
}
