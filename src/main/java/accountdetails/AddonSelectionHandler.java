/*
 * Handles a tap on an add-on entry. It calls the activity's member-area URL builder with the fixed
 * port-forwarding path, then records an add-on click from the "profile" screen in the view model's
 * analytics.
 */
package accountdetails;

import api.response.ActiveAddon;
import com.gartedex.ui.accountdetails.AccountDetailsActivity;
import com.gartedex.ui.accountdetails.AccountDetailsViewModel;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddonSelectionHandler extends Lambda<Unit> implements Function1<ActiveAddon, Unit> {
    public final AccountDetailsActivity activity;
    /**
     * Chosen when the handler is built. When true, the analytics interface label is forced to
     * "addon-not-purchased".
     */
    public final boolean addonNotPurchased;

    public AddonSelectionHandler(AccountDetailsActivity accountDetailsActivity, boolean notPurchased) {
        super(1);
        this.activity = accountDetailsActivity;
        this.addonNotPurchased = notPurchased;
    }

    @Override
    public Unit invoke(ActiveAddon activeAddon) {
        ActiveAddon addonItem = (ActiveAddon) activeAddon;
        Intrinsics.checkNotNullParameter(addonItem, "it");
        // The path is the same for every add-on, whatever its slug.
        this.activity.buildMemberAreaUrl("get-port-forwarding-addon", "Account details");
        AccountDetailsViewModel model = this.activity.getViewModel();
        // A purchased add-on reports its subtitle as the interface; an unpurchased one reports the
        // fixed tag instead.
        String selectedInterface = this.addonNotPurchased ? "addon-not-purchased" : addonItem.getSubTitle();
        String addon;
        // The "port_forwarding" slug is reported as "portforwarding"; any other add-on is reported
        // by its title.
        if (Intrinsics.areEqual((Object) addonItem.getSlug(), (Object) "port_forwarding")) {
            addon = "portforwarding";
        } else {
            addon = addonItem.getTitle();
        }
        Objects.requireNonNull(model);
        // This check is on a literal, so it always passes.
        Intrinsics.checkNotNullParameter("profile", "selectedInterfaceScreen");
        Intrinsics.checkNotNullParameter(selectedInterface, "selectedInterface");
        Intrinsics.checkNotNullParameter(addon, "addon");
        model.getAnalytics().trackClickAddOn("profile", selectedInterface, addon);
        return Unit.INSTANCE;
    }
}
