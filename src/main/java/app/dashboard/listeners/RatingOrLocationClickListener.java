/*
 * One click listener class with three roles, chosen by the constructor used: rating a finished
 * session on the home screen, or passing a click on a favorite or recent location row to its
 * adapter's item click callback. The three Object fields hold different captured values for each
 * role and are cast back in the matching handler, so kind and field contents must stay in step.
 */
package app.dashboard.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.data.inventory.ItemType;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.ui.locations.LocationAdapter;
import app.ui.locations.RecentAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import user.SessionRating;

public final class RatingOrLocationClickListener implements View.OnClickListener {
    // 0: session rating, 1: favorite location, 2: recent location
    public final int kind;
    /**
     * Holds the SessionRating, LocationAdapter or RecentAdapter for kinds 0, 1 and 2 respectively.
     */
    public final Object first;
    /**
     * Holds the rated flag for kind 0 and the clicked location for kinds 1 and 2.
     */
    public final Object second;
    /**
     * Holds the HomeFragment for kind 0 and the row's view holder for kinds 1 and 2.
     */
    public final Object third;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onSessionRatingClick(view);
                return;
            case 1:
                onFavoriteClick(view);
                return;
            // Any kind other than 0 or 1 is handled as a recent-location click.
            default:
                onRecentClick(view);
                return;
        }
    }

    public final void onSessionRatingClick(View view) {
        SessionRating sessionRating = (SessionRating) this.first;
        Ref.BooleanRef rated = (Ref.BooleanRef) this.second;
        HomeFragment homeFragment = (HomeFragment) this.third;
        Intrinsics.checkNotNullParameter(sessionRating, "$sessionRating");
        Intrinsics.checkNotNullParameter(rated, "$rated");
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        sessionRating.setVisible(false);
        // feedback is submitted only once per rating
        if (!rated.element) {
            homeFragment.getViewModel().submitSessionFeedback(sessionRating);
            rated.element = true;
        }
        // Runs on every click, even after feedback was already submitted.
        homeFragment.getViewModel().updateFilterIncluded(sessionRating.getFilterIncluded());
    }

    public RatingOrLocationClickListener(SessionRating sessionRating, Ref.BooleanRef rated, HomeFragment homeFragment) {
        this.kind = 0;
        this.first = sessionRating;
        this.second = rated;
        this.third = homeFragment;
    }

    public final void onFavoriteClick(View view) {
        LocationAdapter locationAdapter = (LocationAdapter) this.first;
        AtomBPC.Location location = (AtomBPC.Location) this.second;
        RecyclerView.ViewHolder holder = (LocationAdapter.LocationViewHolder) this.third;
        Intrinsics.checkNotNullParameter(locationAdapter, "this$0");
        Intrinsics.checkNotNullParameter(location, "$item");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The position is read at click time, so it reflects moves made since binding. It is
        // RecyclerView.NO_POSITION when the holder is no longer bound.
        locationAdapter.getItemClickListener().invoke(location, holder.getAdapterPosition(), ItemType.Favorite.INSTANCE);
    }

    public RatingOrLocationClickListener(LocationAdapter locationAdapter, AtomBPC.Location location, LocationAdapter.LocationViewHolder locationViewHolder) {
        this.kind = 1;
        this.first = locationAdapter;
        this.second = location;
        this.third = locationViewHolder;
    }

    public final void onRecentClick(View view) {
        RecentAdapter recentAdapter = (RecentAdapter) this.first;
        AtomBPC.Location location = (AtomBPC.Location) this.second;
        RecyclerView.ViewHolder holder = (RecentAdapter.RecentLocationViewHolder) this.third;
        Intrinsics.checkNotNullParameter(recentAdapter, "this$0");
        Intrinsics.checkNotNullParameter(location, "$item");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Works as in the favorite case, but the item is tagged as recent for the adapter's
        // callback.
        recentAdapter.getItemClickListener().invoke(location, holder.getAdapterPosition(), ItemType.Recent.INSTANCE);
    }

    public RatingOrLocationClickListener(RecentAdapter recentAdapter, AtomBPC.Location location, RecentAdapter.RecentLocationViewHolder recentLocationViewHolder) {
        this.kind = 2;
        this.first = recentAdapter;
        this.second = location;
        this.third = recentLocationViewHolder;
    }
}
