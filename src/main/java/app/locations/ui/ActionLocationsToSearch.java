/*
 * Navigation Component direction from the locations screen to the search screen, carrying a
 * collection of locations and a via label. Both go into the argument Bundle under country and via,
 * and equals, hashCode and toString are built from the same two fields.
 */
package app.locations.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.gartedex.core.atom.bpc.AtomBPCLocations;
import com.gartedex.huawei.free.vpn.proxy.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionLocationsToSearch implements NavDirections {
    /**
     * Holds the whole location collection for the search screen, despite the singular key.
     */
    public final AtomBPCLocations country;
    /**
     * Label of where search was opened from; NavigationClickListener passes Countries.
     */
    public final String via;

    public ActionLocationsToSearch(AtomBPCLocations country, String via) {
        this.country = country;
        this.via = via;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is tried before Serializable; a class with neither throws
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(AtomBPCLocations.class)) {
            bundle.putParcelable("country", this.country);
        } else if (Serializable.class.isAssignableFrom(AtomBPCLocations.class)) {
            bundle.putSerializable("country", this.country);
        } else {
            throw new UnsupportedOperationException(AtomBPCLocations.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        bundle.putString("via", this.via);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_locationsFragment_to_searchFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionLocationsToSearch)) {
            return false;
        }
        ActionLocationsToSearch actionLocationsToSearch = (ActionLocationsToSearch) obj;
        if (!Intrinsics.areEqual(this.country, actionLocationsToSearch.country)) {
            return false;
        }
        return Intrinsics.areEqual(this.via, actionLocationsToSearch.via);
    }

    @Override
    public int hashCode() {
        // Combined as 31 * countryHash + viaHash; for example hashes 2 and 5 give 62 + 5 = 67.
        int countryHash = this.country.hashCode() * 31;
        return this.via.hashCode() + countryHash;
    }

    @Override
    public String toString() {
        return "ActionLocationsFragmentToSearchFragment(country=" + this.country + ", via=" + this.via + ")";
    }
}
