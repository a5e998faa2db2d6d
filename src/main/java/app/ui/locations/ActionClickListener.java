/*
 * Packs two unrelated click behaviours into one listener type, picked by which constructor runs:
 * the constructor stores a kind code and three untyped slots, and onClick casts the slots back
 * according to that code. Kind 0 reports a location row's favourite tap to its adapter. Any other
 * kind asks the troubleshoot view model to open support at a URL and logs the tap.
 */
package app.ui.locations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvent;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.ui.troubleshoot.ui.TroubleShootFragmentViewModel;

import troubleshoot.ui.TroubleShootAction;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    // 0: favourite toggle on a location row, 1: contact support in troubleshooting
    public final int kind;
    /**
     * owner, item and detail hold different types for each kind; the casts in onClick rely on each
     * constructor pairing them with its own kind code.
     */
    public final Object owner;
    public final Object item;
    public final Object detail;

    public ActionClickListener(TroubleShootFragmentViewModel owner, String item, AnalyticsEvent.UnableToConnectEvent detail) {
        this.kind = 1;
        this.owner = owner;
        this.item = item;
        this.detail = detail;
    }

    public ActionClickListener(LocationSectionAdapter owner, AtomBPC.Location item, RecyclerView.ViewHolder detail) {
        this.kind = 0;
        this.owner = owner;
        this.item = item;
        this.detail = detail;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object detail = this.detail;
        Object item = this.item;
        Object owner = this.owner;
        // Only the constructors set kind, and only to 0 or 1, so the default branch handles kind
        // 1.
        switch (kind) {
            case 0:
                LocationSectionAdapter locationSectionAdapter = (LocationSectionAdapter) owner;
                AtomBPC.Location location = (AtomBPC.Location) item;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) detail;
                Intrinsics.checkNotNullParameter(locationSectionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(location, "$item");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                // Passes the location's current favourite flag and the holder's adapter position
                // as read at click time, not at bind time. The holder must be a
                // LocationViewHolder, or the cast throws.
                locationSectionAdapter.getFavoriteListener().invoke(location, location.getFavorite(),
                        ((LocationSectionAdapter.LocationViewHolder) viewHolder).getAdapterPosition());
                return;
            default:
                TroubleShootFragmentViewModel troubleShootFragmentViewModel = (TroubleShootFragmentViewModel) owner;
                String url = (String) item;
                AnalyticsEvent.UnableToConnectEvent unableToConnectEvent = (AnalyticsEvent.UnableToConnectEvent) detail;
                Intrinsics.checkNotNullParameter(troubleShootFragmentViewModel, "this$0");
                Intrinsics.checkNotNullParameter(url, "$url");
                troubleShootFragmentViewModel.actionEvent.setValue(new TroubleShootAction.ContactSupport(url));
                troubleShootFragmentViewModel.trackAction("contact support", unableToConnectEvent);
                return;
        }
    }
}
