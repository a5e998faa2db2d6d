package app.locations.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.auth.token.DialogClickListener3;
import app.analytics.AnalyticsEvent;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.locations.ui.LocationsFragment;

import dialogs.ChoiceDialogBuilder;
import runtime.Checks;

/**
 * Opens the non-cancelable filter dialog built from the view model's ping flags and the p2p
 * labels.
 */
public final class FilterDialogClickListener implements View.OnClickListener {
    public final LocationsFragment fragment;

    public FilterDialogClickListener(LocationsFragment locationsFragment) {
        this.fragment = locationsFragment;
    }

    @Override
    public final void onClick(View view) {
        LocationsFragment locationsFragment = this.fragment;
        int unsetIndex = LocationsFragment.UNSET_INDEX;
        Checks.checkParameter(locationsFragment, "this$0");
        FragmentActivity activity = locationsFragment.getActivity();
        // A detached fragment has no activity, so the click does nothing.
        if (activity != null) {
            // Copy of the current filter flags, edited by the dialog
            boolean[] checkedItems = {false};
            boolean[] flags = locationsFragment.getViewModel().pingingFlags;
            int length = flags.length;
            int source = 0;
            int destination = 0;
            while (source < length) {
                checkedItems[destination] = flags[source];
                source++;
                destination++;
            }
            ChoiceDialogBuilder builder = new ChoiceDialogBuilder(activity).setTitle(locationsFragment.getString(R.string.des_filter)).setCancelable(false);
            CharSequence[] charSequenceArr = locationsFragment.p2pLabels;
            if (charSequenceArr != null) {
                // The list and DialogClickListener3 share the checkedItems array, so the OK
                // handler reads the choices made in the dialog.
                builder.setMultiChoiceItems(charSequenceArr, checkedItems, NoOpMultiChoiceClickListener.INSTANCE).setPositiveButton(locationsFragment.getString(R.string.okay), new DialogClickListener3(checkedItems, locationsFragment, activity)).setNegativeButton(locationsFragment.getString(de.blinkt.openvpn.R.string.cancel), NoOpDialogClickListener.INSTANCE).create().show();
                // The filter click is tracked only after the dialog is shown.
                locationsFragment.getViewModel().analytics3.sink.track(AnalyticsEvent.ClickFilter.instance);
                return;
            }
            // p2pLabels must be set before the filter button is used, or this throws.
            Checks.throwUninitialized("filters");
            throw null;
        }
    }
}
