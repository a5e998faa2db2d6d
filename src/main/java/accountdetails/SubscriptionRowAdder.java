/*
 * A callback that receives a set of product ids. It appends a manage subscription row to the
 * activity's list when the user's payment gateway is "playstore" and one id equals the SKU from
 * the user's profile payment gateway. It then tells the adapter about the new last position.
 * DelayedActionRunnable registers it through observeSelection. It always returns Unit.
 */
package accountdetails;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import api.response.LocationItem;
import api.response.PaymentGateway;
import api.response.UserProfileResponse;

import com.gartedex.core.model.LoggedInUser;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.accountdetails.AccountDetailsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class SubscriptionRowAdder extends Lambda implements Function1 {
    public final LoggedInUser user;
    public final AccountDetailsActivity activity;

    @Override
    public Object invoke(Object set) {
        Set<String> productDetails = (Set<String>) set;
        Object matched = null;
        // A null set skips the search, so matched stays null and no row is added.
        if (productDetails != null) {
            LoggedInUser user = this.user;
            Iterator<String> iterator = productDetails.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    String it = iterator.next();
                    // The SKU is looked up again for every id. A missing profile or gateway gives
                    // a null SKU, which matches no id unless the set itself holds null.
                    UserProfileResponse profileData = user.getProfileData();
                    PaymentGateway gateway;
                    String productId;
                    if (profileData != null && (gateway = profileData.getPaymentGateway()) != null) {
                        productId = gateway.getSku();
                    } else {
                        productId = null;
                    }
                    if (Intrinsics.areEqual(it, productId)) {
                        matched = it;
                        break;
                    }
                } else {
                    break;
                }
            }
            matched = (String) matched;
        }
        // Example: a "playstore" user whose SKU is in the set gets one row; another gateway, or no
        // match, adds nothing.
        if (Intrinsics.areEqual(this.user.getPaymentGateway(), "playstore") && matched != null) {
            AccountDetailsActivity activity= this.activity;
            ArrayList<LocationItem> rows = activity.getLocationItems();
            String title = activity.getString(R.string.title_manage_subscription);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_manage_subscription)");
            String description = this.activity.getString(R.string.desc_manage_subscription);
            String subtitle = this.activity.getString(R.string.title_manage_subscription);
            String action = this.activity.getString(R.string.title_manage_subscription);
            // The title string fills title, subtitle and action; only the description text
            // differs.
            rows.add(new LocationItem(title, description, false, subtitle, action, false, false, false, false, false, null, 0, 0, true));
            AccountDetailsActivity current = this.activity;
            RecyclerView.Adapter adapter = current.getAccountDetailsAdapter();
            // The row is added even when there is no adapter yet; only the insert notice is
            // skipped. The notified position is the new size minus one, for example 5 for a list
            // that has grown to 6.
            if (adapter != null) {
                adapter.notifyItemInserted(current.getLocationItems().size() - 1);
            }
        }
        return Unit.INSTANCE;
    }

    public SubscriptionRowAdder(LoggedInUser user, AccountDetailsActivity activity) {
        super(1);
        this.user = user;
        this.activity = activity;
    }
}
