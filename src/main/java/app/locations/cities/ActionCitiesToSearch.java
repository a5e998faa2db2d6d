/*
 * Describes one navigation action from the cities screen to the search screen, carrying a country
 * and a via string; getActionId names the action and getArguments packs both values into a Bundle
 * under the keys "country" and "via".
 */
package app.locations.cities;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.gartedex.core.atom.bpc.AtomBPCLocations;
import com.gartedex.huawei.free.vpn.proxy.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionCitiesToSearch implements NavDirections {
    public final AtomBPCLocations country;
    public final String via;

    public ActionCitiesToSearch(AtomBPCLocations country, String via) {
        this.country = country;
        this.via = via;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionCitiesToSearch)) {
            return false;
        }
        ActionCitiesToSearch actionCitiesToSearch = (ActionCitiesToSearch) obj;
        if (!Intrinsics.areEqual(this.country, actionCitiesToSearch.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.via, actionCitiesToSearch.via)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Both fields must be non-null here; the result is 31 times the country hash plus the via
        // hash, built from the same two fields that equals compares.
        return (this.country.hashCode() * 31) + this.via.hashCode();
    }

    public String toString() {
        return "ActionCitiesFragmentToSearchFragment(country=" + this.country + ", via=" + this.via + ')';
    }

    public int getActionId() {
        return R.id.action_citiesFragment_to_searchFragment;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The type test is on the class, not the value, so the same branch is taken on every call:
        // Parcelable first, then Serializable, else it throws.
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
}
