/*
 * Handles the confirm button of a connect dialog. It records an AcceptCOCEvent describing the
 * chosen location, interface and screen, the currently connected location and the checkbox state,
 * then asks the fragment to switch location. When the remember box is ticked, it also saves the
 * COC preference as true and records a DisabledConnectedPopUpEvent.
 */
package app.connect;

import android.content.DialogInterface;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.data.analytics.Screen;
import com.gartedex.core.data.inventory.ItemType;

import java.util.Objects;

import analytics.AnalyticsReporter;

import app.analytics.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectClickListener implements DialogInterface.OnClickListener {
    public final ConnectionViewModel viewModel;
    /**
     * May be null; onClick falls back to empty or converted values instead of rejecting a null
     * location.
     */
    public final AtomBPC.Location location;
    public final ItemType selectedInterfaceName;
    public final MaterialCheckBox rememberCheckBox;
    public final Screen selectedScreen;
    public final ConnectionFragment fragment;

    public ConnectClickListener(ConnectionViewModel viewModel, AtomBPC.Location location, ItemType selectedItemName, MaterialCheckBox rememberCheckBox, Screen selectedScreen, ConnectionFragment fragment) {
        this.viewModel = viewModel;
        this.location = location;
        this.selectedInterfaceName = selectedItemName;
        this.rememberCheckBox = rememberCheckBox;
        this.selectedScreen = selectedScreen;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        final MaterialCheckBox remember = this.rememberCheckBox;
        final Screen selectedScreen = this.selectedScreen;
        final ConnectionFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(selectedInterfaceName, "$selectedInterfaceName");
        Intrinsics.checkNotNullParameter(remember, "$remember");
        Intrinsics.checkNotNullParameter(selectedScreen, "$selectedScreen");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Interface and screen go into the event as their toString text.
        final String selectedInterface = selectedInterfaceName.toString();
        // The box is read here for the event and read again for the remember branch, both during
        // the same click.
        final boolean checked = remember.isChecked();
        final String screen = selectedScreen.toString();
        Intrinsics.checkNotNullParameter(selectedInterface, "selectedInterfaceName");
        Intrinsics.checkNotNullParameter(screen, "selectedInterfaceScreen");
        final AnalyticsReporter analytics = viewModel.getAnalytics();
        // The ternary avoids dereferencing a null location before String.valueOf turns the
        // location type into text.
        final String connectVia = String.valueOf((location == null) ? null : location.getLocationType());
        String selectedLocation;
        // Falls back to an empty name when there is no location or it has no name; the connected
        // location below follows the same rule.
        if (location == null || (selectedLocation = location.getName()) == null) {
            selectedLocation = "";
        }
        // Read from the connection prefs before switchLocation runs, so the event reports the
        // location connected at the moment of the click.
        final AtomBPC.Location connected = viewModel.getConnectionPrefs().getConnectedLocation();
        String connectedLocation;
        if (connected == null || (connectedLocation = connected.getName()) == null) {
            connectedLocation = "";
        }
        Objects.requireNonNull(analytics);
        Intrinsics.checkNotNullParameter(connectVia, "connectVia");
        Intrinsics.checkNotNullParameter(selectedInterface, "selectedInterface");
        Intrinsics.checkNotNullParameter(selectedLocation, "selectedLocation");
        Intrinsics.checkNotNullParameter(connectedLocation, "connectedLocation");
        Intrinsics.checkNotNullParameter(screen, "selectedInterfaceScreen");
        analytics.sink.track(new AnalyticsEvent.AcceptCOCEvent(connectVia, selectedInterface, selectedLocation, connectedLocation, checked, screen));
        fragment.switchLocation(location, selectedInterfaceName, viewModel, selectedScreen);
        // Only a ticked box stores the preference and sends the second event.
        if (remember.isChecked()) {
            viewModel.getUserSettings().setCocPreference(true);
            final AnalyticsReporter popupAnalytics = viewModel.getAnalytics();
            Objects.requireNonNull(popupAnalytics);
            // The popup event always carries the literal "popup" as its interface value.
            Intrinsics.checkNotNullParameter("popup", "selectedInterface");
            popupAnalytics.sink.track(new AnalyticsEvent.DisabledConnectedPopUpEvent("popup"));
        }
    }
}
