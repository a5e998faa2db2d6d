/*
 * Navigation directions that carry one chosen location as the "country" argument of the
 * search-to-cities action. The navigation component reads the action id from getActionId and the
 * argument bundle from getArguments. Equality and hashing depend only on that location, so two
 * instances holding equal locations compare equal.
 */
package app.dialogs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.huawei.free.vpn.proxy.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;


public final class ActionSearchFragmentToCitiesFragment implements NavDirections {
    public final AtomBPC.Location country;

    public ActionSearchFragmentToCitiesFragment(AtomBPC.Location location) {
        this.country = location;
    }

    @Override
    public int getActionId() {
        return R.id.action_searchFragment_to_citiesFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionSearchFragmentToCitiesFragment)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.country, (Object) ((ActionSearchFragmentToCitiesFragment) obj).country);
    }

    @Override
    public int hashCode() {
        return this.country.hashCode();
    }

    @Override
    public String toString() {
        return "ActionSearchFragmentToCitiesFragment(country=" + this.country + ')';
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check runs on the declared class, not the value, so every call takes the same
        // branch. Parcelable is tried first even when the class is also Serializable.
        if (Parcelable.class.isAssignableFrom(AtomBPC.Location.class)) {
            bundle.putParcelable("country", this.country);
        } else if (Serializable.class.isAssignableFrom(AtomBPC.Location.class)) {
            bundle.putSerializable("country", (Serializable) (Object) this.country);
        } else {
            throw new UnsupportedOperationException((AtomBPC.Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }
}
