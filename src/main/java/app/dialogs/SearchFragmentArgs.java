/*
 * Typed holder for the two required arguments of the search screen: a via string and an
 * AtomBPCLocations country. fromBundle rebuilds it from the navigation Bundle. It throws
 * IllegalArgumentException if either key is missing or holds null, so an instance built that way
 * never holds null. Equality, hashing and toString use both fields.
 */
package app.dialogs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.gartedex.core.atom.bpc.AtomBPCLocations;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;


public final class SearchFragmentArgs implements NavArgs {
    public final String via;
    public final AtomBPCLocations country;

    public SearchFragmentArgs(String via, AtomBPCLocations country) {
        this.via = via;
        this.country = country;
    }

    public static final SearchFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader before any read lets the bundle unparcel the app's own classes,
        // such as the country value.
        bundle.setClassLoader(SearchFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("via")) {
            throw new IllegalArgumentException("Required argument \"via\" is missing and does not have an android:defaultValue");
        }
        String via = bundle.getString("via");
        if (via == null) {
            throw new IllegalArgumentException("Argument \"via\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("country")) {
            throw new IllegalArgumentException("Required argument \"country\" is missing and does not have an android:defaultValue");
        }
        // This checks the declared class, so it gives the same answer on every call. It runs
        // before the read, so an unsupported type is reported plainly.
        if (!Parcelable.class.isAssignableFrom(AtomBPCLocations.class)
                && !Serializable.class.isAssignableFrom(AtomBPCLocations.class)) {
            throw new UnsupportedOperationException((AtomBPCLocations.class.getName() +
                    " must implement Parcelable or Serializable or must be an Enum."));
        }
        // bundle.get returns either a parcelable or a serializable value. The cast fails with
        // ClassCastException if the key holds some other type.
        AtomBPCLocations country = (AtomBPCLocations) bundle.get("country");
        if (country == null) {
            throw new IllegalArgumentException("Argument \"country\" is marked as non-null but was passed a null value.");
        }
        return new SearchFragmentArgs(via, country);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchFragmentArgs)) {
            return false;
        }
        SearchFragmentArgs searchFragmentArgs = (SearchFragmentArgs) obj;
        return Intrinsics.areEqual(this.via, searchFragmentArgs.via) && Intrinsics.areEqual(this.country, searchFragmentArgs.country);
    }

    @Override
    public int hashCode() {
        // For example, via "a" hashes to 97, so the result is 97 * 31 + country.hashCode(), which
        // is 3007 + country.hashCode().
        return (this.via.hashCode() * 31) + this.country.hashCode();
    }

    @Override
    public String toString() {
        return "SearchFragmentArgs(via=" + this.via + ", country=" + this.country + ')';
    }
}
