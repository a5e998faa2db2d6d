/*
 * Opens the location filter dialog when its view is clicked. The view model's pinging flags are
 * copied into a fresh array that backs a non-cancelable multi-choice list labelled by p2pLabels.
 * OK hands that array to AccountAndFilterDialogListener, while item taps and cancel run no-op
 * listeners. Opening the dialog is reported to analytics.
 */
package app.locations.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.auth.token.AccountAndFilterDialogListener;
import app.analytics.AnalyticsEvent;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.locations.ui.LocationsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FilterDialogClickListener implements View.OnClickListener {
    public final LocationsFragment fragment;

    public FilterDialogClickListener(LocationsFragment locationsFragment) {
        this.fragment = locationsFragment;
    }

    @Override
    public final void onClick(View view) {
        LocationsFragment locationsFragment = this.fragment;
        int unsetIndex = LocationsFragment.UNSET_INDEX;
        Intrinsics.checkNotNullParameter(locationsFragment, "this$0");
        FragmentActivity activity = locationsFragment.getActivity();
        // With no host activity, for example once the fragment is detached, the click does
        // nothing.
        if (activity != null) {
            boolean[] flags = locationsFragment.getViewModel().getPingingFlags();
            // Copy of the current filter flags, edited by the dialog
            boolean[] checkedItems = new boolean[flags.length];
            // Copying keeps ticks that are never confirmed out of the view model's own array; both
            // indices advance together, so this is a plain element-by-element copy.
            int length = flags.length;
            int source = 0;
            int destination = 0;
            while (source < length) {
                checkedItems[destination] = flags[source];
                source++;
                destination++;
            }
            // setCancelable(false) means the dialog closes only through its buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(locationsFragment.getString(R.string.des_filter)).setCancelable(false);
            CharSequence[] charSequenceArr = locationsFragment.p2pLabels;
            // If p2pLabels was never set, the uninitialized-property exception for filters is
            // thrown and no dialog is shown.
            if (charSequenceArr != null) {
                // The list and AccountAndFilterDialogListener share the checkedItems array, so the OK
                // handler reads the choices made in the dialog.
                builder.setMultiChoiceItems(charSequenceArr, checkedItems, NoOpMultiChoiceClickListener.INSTANCE).setPositiveButton(locationsFragment.getString(R.string.okay), new AccountAndFilterDialogListener(checkedItems, locationsFragment, activity)).setNegativeButton(locationsFragment.getString(de.blinkt.openvpn.R.string.cancel), NoOpDialogClickListener.INSTANCE).create().show();
                // The click is tracked only after the dialog is shown.
                locationsFragment.getViewModel().getAnalytics().sink.track(AnalyticsEvent.ClickFilter.INSTANCE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("filters");
            throw null;
        }
    }
}
