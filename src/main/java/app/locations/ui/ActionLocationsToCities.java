/*
 * Navigation Component direction from the locations screen to the cities screen, carrying one
 * country location as its only argument. getArguments packs the location into a Bundle under the
 * key country, and equals compares only that location, so two directions with the same country are
 * equal.
 */
package app.locations.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.huawei.free.vpn.proxy.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionLocationsToCities implements NavDirections {
    public final AtomBPC.Location country;

    public ActionLocationsToCities(AtomBPC.Location location) {
        this.country = location;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The Bundle method is chosen from the argument's class at runtime: Parcelable first, then
        // Serializable. A class implementing neither makes getArguments throw
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(AtomBPC.Location.class)) {
            bundle.putParcelable("country", this.country);
        } else if (Serializable.class.isAssignableFrom(AtomBPC.Location.class)) {
            bundle.putSerializable("country", (Serializable) (Object) this.country);
        } else {
            throw new UnsupportedOperationException(AtomBPC.Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        // Resolves to the generated action id, which the NavController looks up in the navigation
        // graph.
        return R.id.action_locationsFragment_to_citiesFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionLocationsToCities)) {
            return false;
        }
        ActionLocationsToCities actionLocationsToCities = (ActionLocationsToCities) obj;
        return Intrinsics.areEqual(this.country, actionLocationsToCities.country);
    }

    @Override
    public int hashCode() {
        // Hashes only country, matching equals.
        return this.country.hashCode();
    }

    @Override
    public String toString() {
        return "ActionLocationsFragmentToCitiesFragment(country=" + this.country + ")";
    }
}
