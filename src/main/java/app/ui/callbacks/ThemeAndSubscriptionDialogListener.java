/*
 * Dialog click listener serving two screens; the constructor selects the branch and what the extra
 * field holds. In general settings, it applies the theme choice held in an IntRef: it stores the
 * index, refreshes the summary, sets the app-wide night mode, saves it through the view model and
 * tracks a ChangeTheme event. From the in-app purchase screen, it opens QRCodeActivity to show a
 * URL with a store-specific description.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsEvent;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;
import com.gartedex.ui.qr.QRCodeActivity;
import com.gartedex.ui.settings.ui.general.GeneralViewModel;
import com.gartedex.util.AndroidUtils;

import kotlin.jvm.internal.Ref;

import settings.general.GeneralSettingsFragment;

public final class ThemeAndSubscriptionDialogListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final Object extra;
    public final int branch;

    /**
     * checkedItem is read only when the button is clicked, so any change made to element before
     * then is picked up.
     */
    public ThemeAndSubscriptionDialogListener(GeneralSettingsFragment generalsettingsfragment, Ref.IntRef checkedItem) {
        this.branch = 1;
        this.owner = generalsettingsfragment;
        this.extra = checkedItem;
    }

    public ThemeAndSubscriptionDialogListener(InAppPurchaseFragment inapppurchasefragment, String string) {
        this.branch = 0;
        this.owner = inapppurchasefragment;
        this.extra = string;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.branch) {
            case 1: {
                GeneralSettingsFragment settingsFragment = (GeneralSettingsFragment) this.owner;
                Ref.IntRef checkedItem = (Ref.IntRef) this.extra;
                // The index is stored before updateThemeSummary runs and before the switch below
                // reads it back.
                settingsFragment.themeIndex = checkedItem.element;
                settingsFragment.updateThemeSummary();
                String theme;
                // The index maps to a mode: 0 follows the system (mode -1), 1 forces light (mode
                // 1) and 2 forces dark (mode 2). For example, a checked item of 2 sets dark mode
                // and tracks "dark".
                switch (settingsFragment.themeIndex) {
                    default: {
                        // Any other index changes no mode but still tracks a ChangeTheme event
                        // with an empty name.
                        theme = "";
                        break;
                    }
                    case 2: {
                        AppCompatDelegate.setDefaultNightMode(2);
                        settingsFragment.getGeneralViewModel().setThemeMode(2);
                        theme = "dark";
                        break;
                    }
                    case 1: {
                        AppCompatDelegate.setDefaultNightMode(1);
                        settingsFragment.getGeneralViewModel().setThemeMode(1);
                        theme = "light";
                        break;
                    }
                    case 0: {
                        AppCompatDelegate.setDefaultNightMode(-1);
                        settingsFragment.getGeneralViewModel().setThemeMode(-1);
                        // This is the last case, so it leaves the switch without a break.
                        theme = "system";
                    }
                }
                GeneralViewModel model = settingsFragment.getGeneralViewModel();
                model.getAnalytics().sink.track(new AnalyticsEvent.ChangeTheme(theme));
                return;
            }
        }
        Fragment fragment = (InAppPurchaseFragment) this.owner;
        String url = (String) this.extra;
        // The host activity supplies both the resources and startActivity; requireActivity throws
        // if the fragment is detached.
        Context context = fragment.requireActivity();
        Bundle bundle = new Bundle();
        // The same URL is stored under both data and barCodeUrl.
        bundle.putString("data", url);
        // An Amazon device decides which store name is put into the description.
        String description = device.Analytics.INSTANCE.isAmazonDevice(context) ? context.getResources().getString(R.string.manage_subscription, "Amazon Store") : context.getResources().getString(R.string.manage_subscription, "PlayStore");
        bundle.putString("description", description);
        bundle.putString("barCodeUrl", url);
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
