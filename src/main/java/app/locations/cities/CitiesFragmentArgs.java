/*
 * Navigation arguments for the cities screen, read by fromBundle. It accepts only a present,
 * non-null "country" entry whose Location type is Parcelable or Serializable, and otherwise throws
 * IllegalArgumentException or UnsupportedOperationException.
 */
package app.locations.cities;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.gartedex.core.atom.bpc.AtomBPC.Location;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CitiesFragmentArgs implements NavArgs {
    public final Location country;

    public CitiesFragmentArgs(Location location) {
        this.country = location;
    }

    public static final CitiesFragmentArgs fromBundle(Bundle bundle) {
        Location location;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Lets the Bundle rebuild the app's Location class when it is unmarshalled.
        bundle.setClassLoader(CitiesFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("country")) {
            throw new IllegalArgumentException("Required argument \"country\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(Location.class) && !Serializable.class.isAssignableFrom(Location.class)) {
            throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else if ((location = (Location) bundle.get("country")) != null) {
            return new CitiesFragmentArgs(location);
        } else {
            throw new IllegalArgumentException("Argument \"country\" is marked as non-null but was passed a null value.");
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CitiesFragmentArgs) || !Intrinsics.areEqual(this.country, ((CitiesFragmentArgs) obj).country)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Assumes a non-null country, which fromBundle guarantees but the constructor does not
        // check.
        return this.country.hashCode();
    }

    public String toString() {
        return "CitiesFragmentArgs(country=" + this.country + ')';
    }
}
